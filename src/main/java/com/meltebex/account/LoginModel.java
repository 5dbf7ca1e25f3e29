/*
 * Sends mobile and password to the server, then on a good reply stores the returned session
 * through AccountInfoConfig and logs into the Easemob chat service with the returned id and
 * im_password. The model is itself the HTTP callback for login, so the credentials wait in fields
 * between login and success. saveSession is static and shared with RegistModel. Callers hear
 * success only after the chat login has succeeded.
 */
package com.meltebex.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.meltebex.base.BaseModel;

import java.util.TreeMap;

/**
 * 登录：/account/login，保存账号和会话，再登录聊天，聊天登录成功后才算登录成功
 */
public class LoginModel extends BaseModel {

    private OnLoginCallback onLoginCallback;
    /**
     * Kept from the last login call because success(data) receives only the response body.
     */
    private String username;
    private String password;

    public LoginModel(Context context, OnLoginCallback onLoginCallback) {
        super(context);
        this.onLoginCallback = onLoginCallback;
    }

    public void login(String phone, String pwd) {
        username = phone;
        password = pwd;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", phone);
        params.put("password", pwd);
        // Passing this routes the reply to success or fail below.
        httpManager.postDataNoSort(context, "/account/login", params, this);
    }

    @Override
    public void success(String data) {
        saveSession(context, username, password, data, onLoginCallback);
    }

    @Override
    public void fail(String msg) {
        // A failed HTTP request is reported directly; no prefs are written and no chat login is
        // tried.
        onLoginCallback.fail(msg);
    }

    /**
     * 保存账号和服务器给的会话（expires_in 为毫秒），再登录聊天；回调在主线程
     */
    static void saveSession(Context context, String mobile, String pwd, String data, final OnLoginCallback callback) {
        // Missing fields become null for the getString values and 0 for expires_in and gender,
        // which is what fastjson's getString, getLongValue and getIntValue return.
        JSONObject session = JSON.parseObject(data);
        AccountInfoConfig.setUsername(context, mobile);
        AccountInfoConfig.setPassword(context, pwd);
        AccountInfoConfig.setId(context, session.getString("id"));
        AccountInfoConfig.setAccess_token(context, session.getString("access_token"));
        AccountInfoConfig.setExpiresIn(context, session.getLongValue("expires_in"));
        // The login time comes from the device clock, not from the server reply.
        AccountInfoConfig.setLastLoginTime(context, System.currentTimeMillis());
        AccountInfoConfig.setIMPwd(context, session.getString("im_password"));
        AccountInfoConfig.setGender(context, session.getIntValue("gender"));
        AccountInfoConfig.setNickname(context, session.getString("nickname"));
        AccountInfoConfig.setAvatar(context, session.getString("avatar"));
        // Chat callbacks are re-posted through this main-looper Handler before they reach the
        // caller.
        final Handler handler = new Handler(Looper.getMainLooper());
        // All prefs are written before this call, so they stay saved even when onError reports a
        // failure.
        EMChatManager.getInstance().login(session.getString("id"), session.getString("im_password"), new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.success();
                    }
                });
            }

            @Override
            public void onError(int code, final String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.fail(message);
                    }
                });
            }

            // Progress updates are ignored.
            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public interface OnLoginCallback {
        void success();

        void fail(String msg);
    }
}
