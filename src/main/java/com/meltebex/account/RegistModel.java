/*
 * Runs registration in two requests. getVerifyCode asks the server to text a code and reports
 * through OnVerifyCallback. regist sends mobile, password and code, with the model itself as
 * callback. A successful reply goes to LoginModel.saveSession, so the account is stored and logged
 * into chat just as after a login. OnRegistCallback fires only when that chat login finishes.
 */
package com.meltebex.account;

import android.content.Context;

import com.meltebex.base.BaseModel;
import com.meltebex.utils.http.HttpManager;

import java.util.TreeMap;

/**
 * 注册：/account/sms_regist 发验证码，/account/regist 注册，成功后像登录一样保存会话
 */
public class RegistModel extends BaseModel {

    private OnVerifyCallback onVerifyCallback;
    private OnRegistCallback onRegistCallback;
    private String mobile;
    private String password;

    public RegistModel(Context context, OnVerifyCallback onVerifyCallback, OnRegistCallback onRegistCallback) {
        super(context);
        this.onVerifyCallback = onVerifyCallback;
        this.onRegistCallback = onRegistCallback;
    }

    public void getVerifyCode(String mobile) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        // A separate callback keeps verification results out of success and fail below, which
        // belong to regist.
        httpManager.postDataNoSort(context, "/account/sms_regist", params, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                onVerifyCallback.verifySuccess();
            }

            @Override
            public void fail(String msg) {
                onVerifyCallback.verifyFailed(msg);
            }
        });
    }

    public void regist(String phone, String pwd, String code) {
        // Stored for success, which receives only the response body.
        mobile = phone;
        password = pwd;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", phone);
        params.put("password", pwd);
        params.put("code", code);
        httpManager.postDataNoSort(context, "/account/regist", params, this);
    }

    @Override
    public void success(String data) {
        // Both outcomes of the chat login are passed on as registration results.
        LoginModel.saveSession(context, mobile, password, data, new LoginModel.OnLoginCallback() {
            @Override
            public void success() {
                onRegistCallback.registSuccess();
            }

            @Override
            public void fail(String msg) {
                onRegistCallback.registFailed(msg);
            }
        });
    }

    @Override
    public void fail(String msg) {
        // An HTTP failure ends here, with nothing saved and no chat login.
        onRegistCallback.registFailed(msg);
    }

    public interface OnVerifyCallback {
        void verifySuccess();

        void verifyFailed(String msg);
    }

    public interface OnRegistCallback {
        void registSuccess();

        void registFailed(String msg);
    }
}
