/*
 * Fetches the questions a given user has received, posting that user's id to the
 * received-questions path with this model as handler. The reply body is parsed as a JSON array of
 * questions and handed to the listener, and failures pass the message along.
 */
package com.meltebex.ask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.base.BaseModel;
import com.meltebex.user.entity.UserInfo;

import java.util.List;
import java.util.TreeMap;

public class UserQuestionModel extends BaseModel {
    private UserInfo userInfo;
    public UserQuestionModel(Context context,UserInfo userInfo,OnUserQuestionCallBack onUserQuestionCallBack) {
        super(context);
        this.userInfo=userInfo;
        this.onUserQuestionCallBack=onUserQuestionCallBack;
    }

    public void getQuestionList(){
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        // The id comes from the UserInfo given at construction, so each instance always queries
        // the same user.
        treeMap.put("uid",String.valueOf(userInfo.getId()));
        httpManager.postData(context, "/ask/user_received", treeMap, this);
    }

    @Override
    public void success(String data) {
        List<UserQuestion> questions = JSONArray.parseArray(data,UserQuestion.class);
        if(onUserQuestionCallBack!=null){
            onUserQuestionCallBack.success(questions);
        }
    }

    @Override
    public void fail(String msg) {
        if(onUserQuestionCallBack!=null){
            onUserQuestionCallBack.fail(msg);
        }
    }

    public interface OnUserQuestionCallBack{
        void success(List<UserQuestion> questions);
        void fail(String msg);
    }
    private OnUserQuestionCallBack onUserQuestionCallBack;
}
