/*
 * Shows a bundled HTML page from the app's assets in a web view below a titled bar.
 */
package com.meltebex.common.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import com.meltebex.R;
import com.meltebex.base.BaseActivity;

/**
 * 关于
 */
public class ActivityAbout extends BaseActivity {

    @Bind(R.id.activity_about_webview)
    WebView activityAboutWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Needs activityAboutWebview bound during super.onCreate, or these calls throw; JavaScript is
     * enabled for the page and zoom is turned off.
     */
    protected void initView() {
        initTitleBar("关于");
        activityAboutWebview.getSettings().setJavaScriptEnabled(true);
        activityAboutWebview.getSettings().setSupportZoom(false);
        activityAboutWebview.loadUrl("file:///android_asset/html/about.html");
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }
}
