/*
 * Full-screen splash that waits for WelcomePresenter to choose a destination, then after
 * minShowtime opens the home page, the YinDao pager or the main page and finishes itself. Each
 * choice is a delayed Handler message whose what code picks the target. onDestroy removes any
 * pending message so none fires after the screen is gone.
 */
package com.meltebex.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.YinDaoPagerActivity;
import com.meltebex.common.presenter.WelcomePresenter;
import com.meltebex.common.view.IWelcomeView;

public class ActivityWelcom extends BaseActivity implements IWelcomeView {

    /**
     * 2000 ms, counted from when the presenter calls a go method, not from onCreate.
     */
    private long minShowtime = 2000;
    private WelcomePresenter welcomePresenter;
    /**
     * Codes 0, 1 and 2 match goHome, goYinDao and goMain; any other code starts nothing but still
     * finishes the screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    launchActivity(ActivityHomePage.class);
                    break;
                case 1:
                    launchActivity(YinDaoPagerActivity.class);
                    break;
                case 2:
                    launchActivity(ActivityMainPage.class);
                    break;
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar tinting is turned off before the window is made full screen.
        setStatusBarTintEnable(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        welcomePresenter = new WelcomePresenter(this, this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so no launch can happen after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void goHome() {
        handler.sendEmptyMessageDelayed(0, minShowtime);
    }

    @Override
    public void goYinDao() {
        handler.sendEmptyMessageDelayed(1, minShowtime);
    }

    @Override
    public void goMain() {
        handler.sendEmptyMessageDelayed(2, minShowtime);
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
