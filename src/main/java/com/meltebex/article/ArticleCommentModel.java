/*
 * Fetches one page of comments for a fixed article by posting to the comment list endpoint. The
 * response is parsed from JSON into a has-next flag, the next cursor and a list of comments, and
 * all three are passed to the callback. Failures pass the message through. Either callback is
 * skipped when no callback was given.
 */
package com.meltebex.article;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.base.BaseModel;

import java.util.List;
import java.util.TreeMap;

public class ArticleCommentModel extends BaseModel {

    private OnArticleCommentCallback onArticleCommentCallback;
    /**
     * The article is fixed for this model's lifetime; every request uses its id.
     */
    private Article article;


    public ArticleCommentModel(Context context, OnArticleCommentCallback onArticleCommentCallback,Article article) {
        super(context);
        this.onArticleCommentCallback = onArticleCommentCallback;
        this.article = article;
    }

    public void getData(int nextCursor) {

        TreeMap<String,String> paramsMap = new TreeMap<>();
        paramsMap.put("article_id",String.valueOf(article.getId()));

        // A cursor of zero or below means the first page, so the parameter is left out.
        if (nextCursor > 0) {
            paramsMap.put("next_cursor",String.valueOf(nextCursor));
        }

        // Passing this as the HTTP callback is what routes the response to success or fail below.
        httpManager.postData(context,"/article_comment/show",paramsMap,this);
    }

    @Override
    public void success(String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);
        boolean hasNext = jsonObject.getBoolean("has_next");
        // The cursor is kept exactly as the server sends it and returned to the caller for the
        // next request.
        int nextCursor = jsonObject.getInteger("next_cursor");
        // data_list is read as a string and then parsed into ArticleComment objects.
        List<ArticleComment> articleComments = JSONArray.parseArray(jsonObject.getString("data_list"),ArticleComment.class);

        if (onArticleCommentCallback != null) {
            onArticleCommentCallback.onArticleCommentSuccess(nextCursor,hasNext,articleComments);
        }
    }

    @Override
    public void fail(String msg) {
        if (onArticleCommentCallback != null) {
            onArticleCommentCallback.onArticleCommentFail(msg);
        }
    }

    public interface OnArticleCommentCallback {
        void onArticleCommentSuccess(int nextCursor, boolean hasNext, List<ArticleComment> articleComments);

        void onArticleCommentFail(String msg);
    }

    public interface OnActicleCommentPostCallback {

    }
}
