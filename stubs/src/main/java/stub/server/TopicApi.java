package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Part of the API stand-in server: topics in the seed's groups, their comments and replies, likes.
 * Lists are newest first and paged by id (next_cursor = the last id handed out), so items added
 * meanwhile don't shift the pages. A comment, a reply or a like on someone's topic records a notice
 * for the topic's author. An anonymous topic never shows its author, nor is it listed among them.
 */
public class TopicApi {

    /** Notice types of the topic area (5 is the impression's). */
    public static final int NOTICE_COMMENT = 1;
    public static final int NOTICE_REPLY = 2;
    public static final int NOTICE_LIKE = 3;
    private static final int CHILDS_SHOWN = 3;

    static class Item {
        int id;
        int uid;
        String content;
        long dateline = System.currentTimeMillis();
        final Set<Integer> likers = new HashSet<>();
    }

    static class Topic extends Item {
        int gid;
        boolean anonymous;
        final JSONArray pics = new JSONArray();
    }

    /** parent 0 for a comment on the topic; a reply to a reply keeps the comment as parent and names toUid. */
    static class Comment extends Item {
        int topicId;
        int parent;
        int toUid;
    }

    private final ApiServer server;
    private final List<Topic> topics = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();

    TopicApi(ApiServer server) {
        this.server = server;
        server.feed.topicsToday = this::today;

        server.post("/topic/timeline", request -> {
            int gid = group(request.num("gid")).getIntValue("id");
            return page(filter(topics, topic -> topic.gid == gid), request, topic -> json(topic, request.me));
        });
        server.post("/topic/create", request -> {
            Topic topic = new Topic();
            topic.gid = group(request.num("gid")).getIntValue("id");
            topic.id = server.nextId();
            topic.uid = request.me.id;
            topic.content = request.str("content");
            topic.anonymous = Boolean.parseBoolean(request.opt("is_anonymous"));
            for (Upload upload : request.files("pics")) {
                topic.pics.add(server.store(upload));
            }
            topics.add(0, topic);
            return json(topic, request.me);
        });
        server.post("/topic/detail", request -> json(topic(request.num("id")), request.me));
        server.post("/topic/comment/show", request -> {
            Topic topic = topic(request.num("topic_id"));
            return page(filter(comments, comment -> comment.topicId == topic.id && comment.parent == 0), request,
                    comment -> json(comment, request.me, CHILDS_SHOWN));
        });
        server.post("/topic/comment/create", request -> {
            Topic topic = topic(request.num("topic_id"));
            return json(comment(topic, 0, 0, request, NOTICE_COMMENT), request.me, 0);
        });
        server.post("/topic/comment/reply", request -> {
            Comment to = comment(request.num("id"));
            Topic topic = topic(to.topicId);
            Comment reply = to.parent == 0 ? comment(topic, to.id, 0, request, NOTICE_REPLY)
                    : comment(topic, to.parent, to.uid, request, NOTICE_REPLY);
            return json(reply, request.me, 0);
        });
        server.post("/topic/comment/more", request -> {
            Comment parent = comment(request.num("id"));
            int maxId = request.num("max_id");
            JSONArray more = new JSONArray();
            for (Comment child : filter(comments, child -> child.parent == parent.id && child.id < maxId)) {
                more.add(json(child, request.me, 0));
            }
            return more;
        });
        server.post("/topic/comment/destroy", request -> {
            Comment comment = comment(request.num("id"));
            if (comment.uid != request.me.id) {
                throw new Refused("只能删除自己的评论");
            }
            comments.removeIf(other -> other == comment || other.parent == comment.id);
            return new JSONObject();
        });
        server.post("/like/topic/set_like", request -> {
            Topic topic = topic(request.num("topic_id"));
            like(topic, request.me);
            notice(topic, request.me, NOTICE_LIKE, "赞了你的帖子");
            return new JSONObject();
        });
        server.post("/like/comment/set_like", request -> {
            like(comment(request.num("comment_id")), request.me);
            return new JSONObject();
        });
        server.post("/topic/user_topic", request -> page(listed(server.accountById(request.num("uid"))), request,
                topic -> json(topic, request.me)));
        server.post("/topic/user_reply", request -> {
            int uid = server.accountById(request.num("uid")).id;
            return page(filter(comments, comment -> comment.uid == uid), request, comment -> reply(comment, request.me));
        });
        server.post("/topic/lastest", request -> {
            List<Topic> listed = listed(server.accountById(request.num("uid")));
            JSONObject latest = new JSONObject(true);
            latest.put("topic", listed.isEmpty() ? null : json(listed.get(0), request.me));
            latest.put("count", listed.size());
            return latest;
        });
    }

    /** The seed's group with today's number of topics. */
    public JSONObject group(int gid) {
        for (Object seeded : server.seed.getJSONArray("groups")) {
            if (((JSONObject) seeded).getIntValue("id") == gid) {
                JSONObject group = new JSONObject(true);
                group.putAll((JSONObject) seeded);
                group.put("count", today(gid));
                return group;
            }
        }
        throw new Refused("分组不存在");
    }

    private int today(int gid) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return filter(topics, topic -> topic.gid == gid && topic.dateline >= midnight.getTimeInMillis()).size();
    }

    private Comment comment(Topic topic, int parent, int toUid, Request request, int noticeType) {
        Comment comment = new Comment();
        comment.id = server.nextId();
        comment.uid = request.me.id;
        comment.content = request.str("content");
        comment.topicId = topic.id;
        comment.parent = parent;
        comment.toUid = toUid;
        comments.add(0, comment);
        notice(topic, request.me, noticeType, comment.content);
        return comment;
    }

    private void notice(Topic topic, Account from, int type, String content) {
        if (topic.uid != from.id) {
            server.notice(topic.uid, from.id, type, content, topic.id, topic.content);
        }
    }

    private static void like(Item item, Account me) {
        if (!item.likers.add(me.id)) {
            throw new Refused("你已经赞过了");
        }
    }

    private Topic topic(int id) {
        for (Topic topic : topics) {
            if (topic.id == id) {
                return topic;
            }
        }
        throw new Refused("帖子不存在");
    }

    private Comment comment(int id) {
        for (Comment comment : comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        throw new Refused("评论不存在");
    }

    /** The topics listed under a user's name: not the anonymous ones. */
    private List<Topic> listed(Account user) {
        return filter(topics, topic -> topic.uid == user.id && !topic.anonymous);
    }

    private JSONObject json(Topic topic, Account viewer) {
        JSONObject json = item(topic, viewer);
        json.put("is_anonymous", topic.anonymous);
        if (topic.anonymous) {
            json.remove("user");
        }
        json.put("pics", topic.pics);
        json.put("group", group(topic.gid));
        json.put("comment_count", filter(comments, comment -> comment.topicId == topic.id && comment.parent == 0).size());
        return json;
    }

    /** A comment with its replies, the first childs of them (none when childs is 0). */
    private JSONObject json(Comment comment, Account viewer, int childs) {
        JSONObject json = item(comment, viewer);
        if (comment.toUid != 0) {
            json.put("to_user", server.user.json(server.accounts.get(comment.toUid), viewer));
        }
        List<Comment> replies = filter(comments, child -> child.parent == comment.id);
        json.put("comment_count", replies.size());
        if (childs > 0) {
            JSONArray shown = new JSONArray();
            for (Comment child : replies.subList(0, Math.min(childs, replies.size()))) {
                shown.add(json(child, viewer, 0));
            }
            json.put("childs", shown);
        }
        return json;
    }

    /** One of a user's comments or replies with the topic it was on (null once deleted). */
    private JSONObject reply(Comment comment, Account viewer) {
        JSONObject json = json(comment, viewer, 0);
        List<Topic> on = filter(topics, topic -> topic.id == comment.topicId);
        json.put("topic", on.isEmpty() ? null : json(on.get(0), viewer));
        return json;
    }

    private JSONObject item(Item item, Account viewer) {
        JSONObject json = new JSONObject(true);
        json.put("id", item.id);
        json.put("user", server.user.json(server.accounts.get(item.uid), viewer));
        json.put("content", item.content);
        json.put("pretty_time", ApiServer.prettyTime(item.dateline));
        json.put("like_count", item.likers.size());
        json.put("liked", item.likers.contains(viewer.id));
        return json;
    }

    private static <T> List<T> filter(List<T> items, Predicate<T> keep) {
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if (keep.test(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** A page of items newest first: those below the cursor's id (all when it is 0). */
    private static <T extends Item> JSONObject page(List<T> items, Request request, Function<T, JSONObject> json) {
        int cursor = request.cursor();
        List<T> below = cursor > 0 ? filter(items, item -> item.id < cursor) : items;
        JSONArray list = new JSONArray();
        for (T item : below.subList(0, Math.min(ApiServer.PAGE_SIZE, below.size()))) {
            list.add(json.apply(item));
        }
        JSONObject page = new JSONObject(true);
        page.put("has_next", below.size() > ApiServer.PAGE_SIZE);
        page.put("next_cursor", list.isEmpty() ? 0 : list.getJSONObject(list.size() - 1).getIntValue("id"));
        page.put("data_list", list);
        return page;
    }
}
