/*
 * Lets a signed-in user change their password. savePwd reads the old, new and repeated values and
 * runs checks in a fixed order; the first failing check shows a toast and stops. Only when every
 * check passes does postPwd send both values to the server. On success, the stored password is
 * replaced and the screen closes. onCreate must create httpManager before any submit click reaches
 * postPwd.
 */
package com.meltebex.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;

import java.util.TreeMap;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity{


    @Bind(R.id.activity_modify_pwd_old)
    EditText activityModifyPwdOld;
    @Bind(R.id.activity_modify_pwd_new)
    EditText activityModifyPwdNew;
    @Bind(R.id.activity_modify_pwd_repeat)
    EditText activityModifyPwdRepeat;
    private HttpManager httpManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to be set before the user can tap submit, because postPwd uses it without a
        // null check.
        httpManager = new HttpManager();
        init();
    }

    private void init(){
        initTitleBarWithRightTxt("修改密码", "提交");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_pwd;
    }

    @OnClick(R.id.toobar_right_text)
    void savePwd(){
        String oldPwd, nPwd,rnPwd;
        oldPwd = activityModifyPwdOld.getText().toString();
        nPwd = activityModifyPwdNew.getText().toString();
        rnPwd = activityModifyPwdRepeat.getText().toString();
        if(TextUtils.isEmpty(oldPwd)){
            showToast("请填写旧密码");
            return;
        }
        // The format checks run before the comparison with the stored password and before the
        // match check, so a badly formed new password is reported first.
        if(TextUtils.isEmpty(nPwd)|| !Utils.isPwd(nPwd)){
            showToast("密码必须是6~16位长度的字母数字组成。");
            return;
        }

        if(TextUtils.isEmpty(rnPwd)|| !Utils.isPwd(rnPwd)){
            showToast("密码必须是6~16位长度的字母数字组成。");
            return;
        }

        // The old password is checked on the device against the stored copy, so a wrong entry
        // never reaches the server.
        if(!oldPwd.equals(AccountInfoConfig.getPassword(getApplicationContext()))){
            showToast("旧密码输入错误");
            return;
        }

        // This runs last, so two values that are each well formed but differ (for example "abc123"
        // and "abc124") are caught here.
        if (!nPwd.equals(rnPwd)){
            showToast("2次密码不一致");
            return;
        }
        postPwd(oldPwd, nPwd);
    }

    private void postPwd(String opwd, final String npwd){
        // A TreeMap keeps its keys in sorted order, so new_password is iterated before
        // old_password.
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("old_password",opwd);
        treeMap.put("new_password",npwd);
        httpManager.postData(this, "/user/modify_pwd", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                showToast("密码修改成功");
                // The stored copy is updated only after the server accepts the change, so the
                // check in savePwd later compares against the new value.
                AccountInfoConfig.setPassword(getApplicationContext(), npwd);
                finish();
            }

            @Override
            public void fail(String msg) {
                // On failure the server's message is shown and the screen stays open, so the user
                // can try again.
                showToast(msg);
            }
        });
    }

}
