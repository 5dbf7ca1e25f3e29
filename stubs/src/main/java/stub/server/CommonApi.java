package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the API stand-in server: the account's notifications and to-dos (recorded by the other areas
 * through server.notice and server.todo), the photo invite, the verification request and the tag list.
 */
public class CommonApi {

    /** Verification needs this many impressions; fewer is refused with this code. */
    public static final int VERIFY_IMPRESSIONS = 9;
    public static final String NOT_ENOUGH = "10024";

    private final ApiServer server;

    CommonApi(ApiServer server) {
        this.server = server;

        server.post("/notice/list", request -> page(server.notices, request, "topic_id", "topic_content"));
        server.post("/todo/list", request -> page(server.todos, request, "id"));
        server.post("/todo/destroy", request -> {
            int id = request.num("id");
            if (!server.todos.removeIf(todo -> todo.getIntValue("id") == id && todo.getIntValue("uid") == request.me.id)) {
                throw new Refused("待处理事项不存在");
            }
            return new JSONObject();
        });
        server.post("/invite/photo", request -> {
            Account invited = server.accountById(request.num("uid"));
            server.todo(invited.id, request.me.id, 2, "想看看你的照片，快去上传吧");
            return new JSONObject();
        });
        server.post("/verify/apply", request -> {
            if (server.user.json(request.me, request.me).getIntValue("impressions_count") < VERIFY_IMPRESSIONS) {
                throw new Refused(NOT_ENOUGH, "印象标签不足" + VERIFY_IMPRESSIONS + "个，暂时不能认证");
            }
            request.me.profile.put("verified", true);
            return new JSONObject();
        });
        server.post("/tag/list", request -> {
            JSONObject lists = new JSONObject(true);
            for (String category : new String[]{"look", "interest", "character"}) {
                lists.put(category, new JSONArray());
            }
            for (Object tag : server.seed.getJSONArray("tags")) {
                lists.getJSONArray(((JSONObject) tag).getString("category")).add(tag);
            }
            return lists;
        });
    }

    /**
     * The caller's records, newest first, as the app reads them (the sender as user, pretty_time); the
     * records handed out are read from then on.
     */
    private JSONObject page(List<JSONObject> records, Request request, String... fields) {
        List<JSONObject> items = new ArrayList<>();
        List<JSONObject> mine = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject record = records.get(i);
            if (record.getIntValue("uid") == request.me.id) {
                JSONObject item = new JSONObject(true);
                item.put("type", record.get("type"));
                item.put("user", server.user.json(server.accountById(record.getIntValue("from")), request.me));
                item.put("unread", record.get("unread"));
                item.put("pretty_time", ApiServer.prettyTime(record.getLongValue("dateline")));
                item.put("content", record.get("content"));
                for (String field : fields) {
                    item.put(field, record.get(field));
                }
                items.add(item);
                mine.add(record);
            }
        }
        JSONObject page = ApiServer.page(items, request);
        for (JSONObject record : mine.subList(Math.min(Math.max(request.cursor(), 0), mine.size()), page.getIntValue("next_cursor"))) {
            record.put("unread", false);
        }
        return page;
    }
}
