/*
 * Loads the current user's questions from a caller-given path, posting no parameters. success
 * reads unread_count and the asks array from the reply. It passes the count and the list to the
 * listener, then sends the count again through setUnreadCount, in that order. fail forwards the
 * message.
 */
package com.meltebex.ask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.base.BaseModel;

import java.util.List;
import java.util.TreeMap;

public class MyQuestionModel extends BaseModel {
    public MyQuestionModel(Context context,OnMyQuestionCallBack onMyQuestionCallBack) {
        super(context);
        this.onMyQuestionCallBack=onMyQuestionCallBack;
    }

    public void getQuestionList(String url) {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        httpManager.postData(context, url, treeMap, this);
    }

    @Override
    public void success(String data) {
        JSONObject jsonObject= JSONObject.parseObject(data);
        // getIntValue yields 0 when unread_count is absent, so a missing count reads as no unread
        // items.
        int unread=jsonObject.getIntValue("unread_count");
        List<UserQuestion> questions = JSONArray.parseArray(jsonObject.getString("asks"),UserQuestion.class);
        if(onMyQuestionCallBack!=null){
            onMyQuestionCallBack.success(unread,questions);
            onMyQuestionCallBack.setUnreadCount(unread);
        }
    }

    @Override
    public void fail(String msg) {
        if(onMyQuestionCallBack!=null){
            onMyQuestionCallBack.fail(msg);
        }
    }

    private OnMyQuestionCallBack onMyQuestionCallBack;
    public interface OnMyQuestionCallBack{
        void success(int unread, List<UserQuestion> questions);
        void fail(String msg);
        void setUnreadCount(int unread);
    }
}
