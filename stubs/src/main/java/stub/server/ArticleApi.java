/*
 * Serves the seed's articles from memory, sorted newest first by dateline, together with
 * per-article comment lists that exist only while the server runs. Comments are stored raw and
 * shaped for the app by json, which nests the parent recursively from allComments. Because of
 * that, a reply still shows its parent after the parent has been removed from its article's list.
 * Reply and destroy accept only comments still in that list, and destroy also requires the caller
 * to be the comment's author.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API stand-in server: the love guide articles (seed "articles") and their comments and
 * replies. Opening an article's first comment page counts as a view.
 */
public class ArticleApi {

    private final ApiServer server;
    /** The seed's articles, newest first, each with view_count kept here. */
    public final List<JSONObject> articles = new ArrayList<>();
    /** Live comments of each article, newest first. */
    public final Map<Integer, List<JSONObject>> comments = new HashMap<>();
    /** Every comment ever made, deleted ones too, so replies keep showing what they answered. */
    private final Map<Integer, JSONObject> allComments = new HashMap<>();

    ArticleApi(ApiServer server) {
        this.server = server;
        for (Object seeded : server.seed.getJSONArray("articles")) {
            JSONObject article = (JSONObject) seeded;
            article.put("view_count", 0);
            articles.add(article);
            comments.put(article.getIntValue("id"), new ArrayList<>());
        }
        articles.sort((a, b) -> Long.compare(b.getLongValue("dateline"), a.getLongValue("dateline")));

        server.post("/article/timeline", request -> {
            request.str("uid");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject article : articles) {
                JSONObject json = new JSONObject(true);
                json.putAll(article);
                json.put("pretty_time", ApiServer.prettyTime(article.getLongValue("dateline")));
                json.put("comment_count", comments.get(article.getIntValue("id")).size());
                list.add(json);
            }
            return ApiServer.page(list, request);
        });
        server.post("/article_comment/show", request -> {
            JSONObject article = article(request.num("article_id"));
            if (request.cursor() == 0) {
                article.put("view_count", article.getIntValue("view_count") + 1);
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject comment : comments.get(article.getIntValue("id"))) {
                list.add(json(comment, request.me));
            }
            return ApiServer.page(list, request);
        });
        server.post("/article_comment/create", request -> comment(request, null));
        server.post("/article_comment/reply", request -> {
            JSONObject parent = allComments.get(request.num("to_comment_id"));
            if (parent == null || !comments.get(parent.getIntValue("article_id")).contains(parent)) {
                throw new Refused("评论不存在");
            }
            return comment(request, parent);
        });
        server.post("/article_comment/destroy", request -> {
            JSONObject comment = allComments.get(request.num("id"));
            if (comment == null || !comments.get(comment.getIntValue("article_id")).contains(comment)) {
                throw new Refused("评论不存在");
            }
            if (comment.getIntValue("uid") != request.me.id) {
                throw new Refused("只能删除自己的评论");
            }
            comments.get(comment.getIntValue("article_id")).remove(comment);
            return new JSONObject();
        });
    }

    private JSONObject article(int id) {
        for (JSONObject article : articles) {
            if (article.getIntValue("id") == id) {
                return article;
            }
        }
        throw new Refused("文章不存在");
    }

    /** A new comment by the caller on article_id, answering parent when not null. */
    private JSONObject comment(Request request, JSONObject parent) {
        JSONObject article = article(request.num("article_id"));
        JSONObject comment = new JSONObject(true);
        comment.put("id", server.nextId());
        comment.put("article_id", article.getIntValue("id"));
        comment.put("uid", request.me.id);
        comment.put("content", request.str("content"));
        comment.put("parent_id", parent == null ? 0 : parent.getIntValue("id"));
        comment.put("dateline", System.currentTimeMillis());
        allComments.put(comment.getIntValue("id"), comment);
        comments.get(article.getIntValue("id")).add(0, comment);
        return json(comment, request.me);
    }

    /** A comment as the app reads it: id, user, content, pretty_time and the parent comment (or null). */
    private JSONObject json(JSONObject comment, Account viewer) {
        JSONObject json = new JSONObject(true);
        json.put("id", comment.getIntValue("id"));
        json.put("user", server.user.json(server.accountById(comment.getIntValue("uid")), viewer));
        json.put("content", comment.getString("content"));
        json.put("pretty_time", ApiServer.prettyTime(comment.getLongValue("dateline")));
        JSONObject parent = allComments.get(comment.getIntValue("parent_id"));
        json.put("parent", parent == null ? null : json(parent, viewer));
        return json;
    }
}
