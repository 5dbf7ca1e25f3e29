package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API stand-in server: follows, friends, new and mutual friends, homepage visitors and the
 * invites to join or to write an impression. Two accounts are friends when they follow each other or when
 * one's address book holds the other's mobile; friends of a friend are second-degree relations. Address
 * books hold {id, name, mobile, invited} entries by their owner's mobile (the app has no upload of its own,
 * they are added with {@link #contact}).
 */
public class FriendApi {

    private final ApiServer server;
    /** Follows as {follower id, followed id}, oldest first. */
    public final List<int[]> follows = new ArrayList<>();
    /** Visited id → visitor id → {visitor, dateline, unread}, oldest first; one record per visitor. */
    public final Map<Integer, LinkedHashMap<Integer, JSONObject>> visits = new HashMap<>();
    /** Owner mobile → address book entries. */
    public final Map<String, List<JSONObject>> contacts = new HashMap<>();

    FriendApi(ApiServer server) {
        this.server = server;

        server.post("/friendship/create", request -> {
            Account shown = server.accountById(request.num("uid"));
            if (shown == request.me) {
                throw new Refused("不能关注自己");
            }
            if (!follows(request.me.id, shown.id)) {
                follows.add(new int[]{request.me.id, shown.id});
            }
            return new JSONObject();
        });
        server.post("/friendship/destroy", request -> {
            int uid = server.accountById(request.num("uid")).id;
            if (!follows.removeIf(follow -> follow[0] == request.me.id && follow[1] == uid)) {
                throw new Refused("你还没有关注ta");
            }
            return new JSONObject();
        });
        server.post("/friendship/following", request ->
                ApiServer.page(users(followList(request.num("uid", request.me.id), 0), request.me), request));
        server.post("/friendship/followers", request ->
                ApiServer.page(users(followList(request.num("uid", request.me.id), 1), request.me), request));
        server.post("/friendship/friends", request -> users(friends(request.me), request.me));
        server.post("/friendship/new", request -> {
            List<Account> list = new ArrayList<>();
            for (Account other : server.accounts.values()) {
                if (other.complete && degree(request.me, other) > 0) {
                    list.add(0, other);
                }
            }
            return users(list, request.me);
        });
        server.post("/friendship/in_common", request -> {
            Account shown = server.accountById(request.num("uid"));
            JSONArray beans = new JSONArray();
            for (Account common : common(request.me, shown)) {
                JSONObject bean = new JSONObject(true);
                bean.put("id", common.id);
                bean.put("name", remark(request.me, common));
                bean.put("user", server.user.json(common, request.me));
                bean.put("invited", false);
                beans.add(bean);
            }
            beans.addAll(sharedContacts(request.me, shown));
            return beans;
        });
        server.post("/invite/join", request -> {
            int id = request.num("id");
            for (JSONObject entry : book(request.me.mobile)) {
                if (entry.getIntValue("id") == id) {
                    entry.put("invited", true);
                    System.out.println("[邀请短信] " + entry.getString("mobile") + "：你的朋友"
                            + request.me.profile.getString("nickname") + "邀请你加入找到ta");
                    return new JSONObject();
                }
            }
            throw new Refused("联系人不存在");
        });
        server.post("/invite/impress", request -> {
            for (String uid : request.str("uids").split(",")) {
                server.todo(server.accountById(Integer.parseInt(uid.trim())).id, request.me.id, 1, "快来给我贴个标签吧");
            }
            return new JSONObject();
        });
        server.post("/visit/timeline", request -> {
            List<JSONObject> list = new ArrayList<>();
            LinkedHashMap<Integer, JSONObject> mine = visits.get(request.me.id);
            if (mine != null) {
                list.addAll(mine.values());
            }
            Collections.reverse(list);
            JSONObject page = ApiServer.page(list, request);
            JSONArray items = new JSONArray();
            for (Object record : page.getJSONArray("data_list")) {
                JSONObject visit = (JSONObject) record;
                JSONObject item = new JSONObject(true);
                item.put("pretty_time", ApiServer.prettyTime(visit.getLongValue("dateline")));
                item.put("user", server.user.json(server.accountById(visit.getIntValue("visitor")), request.me));
                item.put("dateline", visit.getLongValue("dateline"));
                item.put("unread", visit.getBooleanValue("unread"));
                visit.put("unread", false);
                items.add(item);
            }
            page.put("data_list", items);
            return page;
        });

        server.user.detailViewed.add((shown, viewer) -> {
            LinkedHashMap<Integer, JSONObject> seen = visits.computeIfAbsent(shown.id, id -> new LinkedHashMap<>());
            JSONObject visit = new JSONObject(true);
            visit.put("visitor", viewer.id);
            visit.put("dateline", System.currentTimeMillis());
            visit.put("unread", true);
            seen.remove(viewer.id);
            seen.put(viewer.id, visit);
        });
        server.user.fillers.add((shown, viewer, json) -> {
            json.put("followers_count", followList(shown.id, 1).size());
            json.put("following", follows(viewer.id, shown.id));
            json.put("remark", remark(viewer, shown));
            int degree = degree(viewer, shown);
            if (degree > 0) {
                List<Account> common = common(viewer, shown);
                JSONObject person = new JSONObject(true);
                if (!common.isEmpty()) {
                    JSONObject user = new JSONObject(true);
                    for (String name : new String[]{"nickname", "avatar", "gender"}) {
                        user.put(name, common.get(0).profile.get(name));
                    }
                    user.put("id", common.get(0).id);
                    person.put("user", user);
                }
                JSONObject relation = new JSONObject(true);
                relation.put("degree", degree);
                relation.put("count", common.size() + sharedContacts(viewer, shown).size());
                relation.put("person", person);
                json.put("relation", relation.toJSONString());
            }
        });
    }

    /** Adds a name and mobile to the address book of the owner's mobile. */
    public synchronized JSONObject contact(String owner, String name, String mobile) {
        JSONObject entry = new JSONObject(true);
        entry.put("id", server.nextId());
        entry.put("name", name);
        entry.put("mobile", mobile);
        entry.put("invited", false);
        book(owner).add(entry);
        return entry;
    }

    private List<JSONObject> book(String mobile) {
        return contacts.computeIfAbsent(String.valueOf(mobile), key -> new ArrayList<>());
    }

    private JSONObject entry(Account owner, String mobile) {
        for (JSONObject entry : book(owner.mobile)) {
            if (entry.getString("mobile").equals(mobile)) {
                return entry;
            }
        }
        return null;
    }

    public boolean follows(int follower, int followed) {
        for (int[] follow : follows) {
            if (follow[0] == follower && follow[1] == followed) {
                return true;
            }
        }
        return false;
    }

    /** Whom the account follows (side 0) or who follows it (side 1), newest first. */
    private List<Account> followList(int id, int side) {
        List<Account> list = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i)[side] == id) {
                list.add(server.accountById(follows.get(i)[1 - side]));
            }
        }
        return list;
    }

    private boolean friends(Account a, Account b) {
        return a != b && (follows(a.id, b.id) && follows(b.id, a.id)
                || entry(a, b.mobile) != null || entry(b, a.mobile) != null);
    }

    private List<Account> friends(Account account) {
        List<Account> list = new ArrayList<>();
        for (Account other : server.accounts.values()) {
            if (friends(account, other)) {
                list.add(other);
            }
        }
        return list;
    }

    /** Friends of both. */
    private List<Account> common(Account a, Account b) {
        List<Account> list = friends(a);
        list.retainAll(friends(b));
        list.remove(a);
        list.remove(b);
        return list;
    }

    /** 1 for friends, 2 for friends of a friend, 0 for none (and for oneself). */
    private int degree(Account viewer, Account shown) {
        if (viewer == shown) {
            return 0;
        }
        return friends(viewer, shown) ? 1 : common(viewer, shown).isEmpty() ? 0 : 2;
    }

    /** The name the viewer's address book gives the shown account, else "互相关注" between followers of each other. */
    private String remark(Account viewer, Account shown) {
        JSONObject entry = entry(viewer, shown.mobile);
        if (entry != null) {
            return entry.getString("name");
        }
        return viewer != shown && follows(viewer.id, shown.id) && follows(shown.id, viewer.id) ? "互相关注" : null;
    }

    /** The viewer's address book entries that the shown account's book holds too and that have no account. */
    private JSONArray sharedContacts(Account viewer, Account shown) {
        JSONArray list = new JSONArray();
        for (JSONObject entry : book(viewer.mobile)) {
            String mobile = entry.getString("mobile");
            if (entry(shown, mobile) != null && !hasAccount(mobile)) {
                JSONObject bean = new JSONObject(true);
                bean.put("id", entry.getIntValue("id"));
                bean.put("name", entry.getString("name"));
                bean.put("invited", entry.getBooleanValue("invited"));
                list.add(bean);
            }
        }
        return list;
    }

    private boolean hasAccount(String mobile) {
        for (Account account : server.accounts.values()) {
            if (mobile.equals(account.mobile)) {
                return true;
            }
        }
        return false;
    }

    private JSONArray users(List<Account> list, Account viewer) {
        JSONArray users = new JSONArray();
        for (Account account : list) {
            users.add(server.user.json(account, viewer));
        }
        return users;
    }
}
