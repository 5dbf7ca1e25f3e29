/*
 * Fetches one page of a user's article timeline and passes the parsed page to a listener.
 * getArticleList posts the uid, plus a cursor when one is given, to the timeline path with this
 * model as the handler. success reads has_next, next_cursor and data_list from the reply and
 * forwards them, and fail forwards the message.
 */
package com.meltebex.article;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.base.BaseModel;

import java.util.List;
import java.util.TreeMap;

public class ArticleModel  extends BaseModel{

    public ArticleModel(Context context,OnArticleCallback onArticleCallback) {
        super(context);
        this.onArticleCallback = onArticleCallback;
    }

    public void getArticleList(String uid, int nextCursor){
        TreeMap<String,String> treeMap=new TreeMap<String,String>();
        treeMap.put("uid",uid);
        // A cursor of zero or less means the first page, so next_cursor is left out of the
        // request.
        if (nextCursor>0){
            treeMap.put("next_cursor",String.valueOf(nextCursor));
        }
        httpManager.postData(context,"/article/timeline",treeMap,this);
    }

    @Override
    public void success(String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);
        boolean hasNext=jsonObject.getBoolean("has_next");
        int nextCursor=jsonObject.getInteger("next_cursor");
        List<Article> articles = JSONArray.parseArray(jsonObject.getString("data_list"),Article.class);
        // With no listener the parsed page is dropped.
        if (onArticleCallback!=null){
            onArticleCallback.onArticleSuccess(nextCursor,hasNext,articles);
        }
    }

    @Override
    public void fail(String msg) {
        if (onArticleCallback!=null){
            onArticleCallback.onArticleFail(msg);
        }
    }
    private OnArticleCallback onArticleCallback;
    public interface OnArticleCallback{
        void onArticleSuccess(int nextCursor,boolean hasNext, List<Article> articles);
        void onArticleFail(String msg);
    }
}
