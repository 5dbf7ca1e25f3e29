/*
 * Fetches the list of new friends. getNewFriends posts an empty parameter set to /friendship/new
 * with this model as the HTTP callback, and success or fail forward the parsed users or the error
 * message to the listener given at construction.
 */
package com.meltebex.user;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.meltebex.base.BaseModel;
import com.meltebex.user.entity.UserInfo;

import java.util.List;
import java.util.TreeMap;

public class NewFriendModel extends BaseModel {

    private OnNewFriendCallback onNewFriendCallback;

    public NewFriendModel(Context context, OnNewFriendCallback onNewFriendCallback) {
        super(context);
        this.onNewFriendCallback = onNewFriendCallback;
    }

    public void getNewFriends() {
        TreeMap<String, String> params = new TreeMap<>();
        httpManager.postData(context, "/friendship/new", params, this);
    }


    @Override
    public void success(String data) {
        // The response body is parsed directly as a JSON array of users, and with a null listener
        // both results are dropped.
        List<UserInfo> userInfoList = JSONArray.parseArray(data, UserInfo.class);
        if (onNewFriendCallback != null) {
            onNewFriendCallback.onNewFriendSuccess(userInfoList);
        }

    }

    @Override
    public void fail(String msg) {
        if (onNewFriendCallback != null) {
            onNewFriendCallback.onNewFriendFail(msg);
        }

    }

    public interface OnNewFriendCallback {
        void onNewFriendSuccess(List<UserInfo> userInfoList);

        void onNewFriendFail(String msg);
    }
}
