package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API stand-in server: impressions (a relation, up to 5 tag words of which at most 3 the
 * writer's own, a message), one per writer for a user; the user's impression tags with their counts; the
 * invitation to friends to write one. Users carry impressions_count, impressed (by the viewer) and
 * impression (the latest, as JSON text; null when none).
 */
public class ImpressionApi {

    private final ApiServer server;
    /** Impressions by the impressed account's id, newest first: id, uid, from, relation, tags, content, dateline. */
    private final Map<Integer, List<JSONObject>> impressions = new HashMap<>();

    ImpressionApi(ApiServer server) {
        this.server = server;

        server.post("/impression/timeline", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject impression : of(server.accountById(request.num("uid")).id)) {
                JSONObject row = new JSONObject(true);
                Account writer = server.accountById(impression.getIntValue("from"));
                row.put("avatar", writer.profile.getString("avatar"));
                row.put("nickname", writer.profile.getString("nickname"));
                row.put("relation", impression.getString("relation"));
                row.put("tags", impression.getJSONArray("tags"));
                row.put("content", impression.getString("content"));
                rows.add(row);
            }
            return ApiServer.page(rows, request);
        });
        server.post("/impression/create", request -> {
            Account user = server.accountById(request.num("uid"));
            String relation = request.str("relation");
            List<String> tags = Arrays.asList(request.str("tags").split(","));
            if (user == request.me) {
                throw new Refused("不能给自己贴标签");
            }
            for (JSONObject impression : of(user.id)) {
                if (impression.getIntValue("from") == request.me.id) {
                    throw new Refused("你已经贴过了！");
                }
            }
            if (tags.size() > 5) {
                throw new Refused("只能贴5个哦");
            }
            int own = 0;
            for (String tag : tags) {
                if (tag.trim().isEmpty()) {
                    throw new Refused("请认真填写哦");
                }
                own += seedWord(tag) ? 0 : 1;
            }
            if (own > 3) {
                throw new Refused("最多只能添加3个自定义标签");
            }
            JSONObject impression = new JSONObject(true);
            impression.put("id", server.nextId());
            impression.put("uid", user.id);
            impression.put("from", request.me.id);
            impression.put("relation", relation);
            impression.put("tags", new JSONArray(new ArrayList<Object>(tags)));
            impression.put("content", request.opt("content"));
            impression.put("dateline", System.currentTimeMillis());
            of(user.id).add(0, impression);
            server.notice(user.id, request.me.id, 5, "给你贴了标签：" + String.join("，", tags), 0, null);
            return new JSONObject();
        });
        server.post("/impression/tags", request -> {
            int uid = server.accountById(request.num("uid")).id;
            JSONObject answer = new JSONObject(true);
            answer.put("count", of(uid).size());
            answer.put("tags", tags(uid));
            return answer;
        });
        server.post("/invite/verify", request -> {
            for (String uid : request.str("uids").split(",")) {
                Account friend = server.accountById(Integer.parseInt(uid.trim()));
                server.todo(friend.id, request.me.id, 1, "邀请你给ta贴个标签，帮ta完成认证");
            }
            return new JSONObject();
        });
        server.user.fillers.add((shown, viewer, json) -> {
            List<JSONObject> list = of(shown.id);
            boolean impressed = false;
            for (JSONObject impression : list) {
                impressed |= viewer != null && impression.getIntValue("from") == viewer.id;
            }
            json.put("impressions_count", list.size());
            json.put("impressed", impressed);
            json.put("impression", list.isEmpty() ? null : list.get(0).toJSONString());
        });
    }

    /** The impressions of a user, newest first (the live list). */
    public List<JSONObject> of(int uid) {
        return impressions.computeIfAbsent(uid, key -> new ArrayList<>());
    }

    /** The user's impression tags, [{tag, count}], most given first. */
    public JSONArray tags(int uid) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject impression : of(uid)) {
            for (Object tag : impression.getJSONArray("tags")) {
                counts.merge((String) tag, 1, Integer::sum);
            }
        }
        JSONArray tags = new JSONArray();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(entry -> {
            JSONObject tag = new JSONObject(true);
            tag.put("tag", entry.getKey());
            tag.put("count", entry.getValue());
            tags.add(tag);
        });
        return tags;
    }

    private boolean seedWord(String word) {
        for (Object tag : server.seed.getJSONArray("tags")) {
            if (((JSONObject) tag).getString("word").equals(word)) {
                return true;
            }
        }
        return false;
    }
}
