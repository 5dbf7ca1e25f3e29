/*
 * Landing screen that sends the user on to registration or login, both of which need a network
 * connection.
 */
package com.meltebex.common.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.meltebex.R;
import com.meltebex.account.activity.LoginActivity;
import com.meltebex.account.activity.RegistActivity;
import com.meltebex.base.BaseActivity;
import com.meltebex.utils.comment.Utils;

/**
 * 首页面
 */
public class ActivityHomePage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and turns the base class's status bar tint off for this
        // screen.
        setStatusBarTintEnable(false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_homepage;
    }


    @OnClick(R.id.activity_home_regist)
    void goRegist() {
        // Online, the home page finishes once the next screen starts, so back does not return
        // here; offline, a no-network dialog shows and the user stays on this screen.
        if (Utils.isNetworkAvailable(this)) {
            launchActivity(RegistActivity.class);
            finish();
        } else {
            Utils.getNoNetWorkLinkDialog(this);
        }
    }


    @OnClick(R.id.activity_home_login)
    void goLogin() {
        if (Utils.isNetworkAvailable(this)) {
            launchActivity(LoginActivity.class);
            finish();
        } else {
            Utils.getNoNetWorkLinkDialog(this);
        }
    }
}
