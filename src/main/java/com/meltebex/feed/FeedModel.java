/*
 * Requests pages of feed entries from the server and turns each reply into a list of UserInfo for
 * one OnFeedCallback. getUserData asks /feed/user_timeline for one uid, and getData asks
 * /recommend/timeline. Both pass this model to httpManager as the response handler. Replies arrive
 * in success or fail without saying which request they answer.
 */
package com.meltebex.feed;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.base.BaseModel;
import com.meltebex.user.entity.UserInfo;

import java.util.List;
import java.util.TreeMap;

public class FeedModel extends BaseModel {

    private OnFeedCallback onFeedCallback;

    public FeedModel(Context context, OnFeedCallback onFeedCallback) {
        super(context);
        this.onFeedCallback = onFeedCallback;
    }

    public void getUserData(int uid, int nextCursor) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", String.valueOf(uid));
        // A cursor of 0 or less sends no next_cursor at all. To get the following page, pass the
        // next_cursor from the last success.
        if (nextCursor > 0) {
            params.put("next_cursor", String.valueOf(nextCursor));
        }
        httpManager.postData(context, "/feed/user_timeline", params, this);
    }

    public void getData(int nextCursor) {
        TreeMap<String, String> params = new TreeMap<>();
        if (nextCursor > 0) {
            params.put("next_cursor", String.valueOf(nextCursor));
        }
        httpManager.postData(context, "/recommend/timeline", params, this);
    }


    @Override
    public void success(String data) {
        // The reply must hold has_next, next_cursor and data_list. fastjson parses data_list into
        // UserInfo objects, which are handed on together with the cursor for the next call.
        JSONObject jsonObject = JSONObject.parseObject(data);
        boolean hasNext = jsonObject.getBoolean("has_next");
        int nextCursor = jsonObject.getInteger("next_cursor");
        List<UserInfo> userInfos = JSONArray.parseArray(jsonObject.getString("data_list"), UserInfo.class);
        if (onFeedCallback != null) {
            onFeedCallback.onFeedSuccess(nextCursor, hasNext, userInfos);
        }
    }

    @Override
    public void fail(String msg) {
        onFeedCallback.onFeedFail(msg);
    }

    public interface OnFeedCallback {
        void onFeedSuccess(int nextCursor, boolean hasNext, List<UserInfo> userInfos);

        void onFeedFail(String msg);
    }
}
