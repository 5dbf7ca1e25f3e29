/*
 * Shows an apology screen after a crash and uploads the crash details it was given as the screen
 * is destroyed. initValue reads the ExceptionInfo from the launching intent before initView fills
 * the text and the title bar. back(), post() when online, and any key press all clear the activity
 * stack, open ActivityWelcom and finish. The upload then happens in onDestroy, only when the
 * network is up, with a JSON report built by getSendExceptionParam and posted by sendException.
 */
package com.meltebex.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.utils.comment.AppManager;
import com.meltebex.utils.comment.FileUtil;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.exception.ExceptionInfo;
import com.meltebex.utils.http.AsyncHttpClientManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 异常上报界面
 */
public class ActivityCrashReport extends BaseActivity {


    @Bind(R.id.view_erro_txt)
    TextView viewErroTxt;
    @Bind(R.id.view_erro)
    LinearLayout viewErro;


    /**
     * Never null after initValue, which falls back to an empty ExceptionInfo when the intent
     * carries none.
     */
    private ExceptionInfo mException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValue();
        initView();
    }

    @OnClick(R.id.toobar_left_layout)
    void back() {
        // Closes every tracked activity before starting the welcome screen, so the crashed
        // session's screens are not left behind.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(ActivityCrashReport.this, ActivityWelcom.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_crush_report;
    }


    @OnClick(R.id.toobar_right_text)
    void post() {
        // Offline, the tap does nothing and the screen stays; online, it leaves like back(), and
        // onDestroy does the upload.
        if (Utils.isNetworkAvailable(this)) {
            AppManager.getAppManager().finishAllActivity();
            Intent intent = new Intent(ActivityCrashReport.this, ActivityWelcom.class);
            startActivity(intent);
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, not only back, and returns true so the system does not handle it
        // further.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(ActivityCrashReport.this, ActivityWelcom.class);
        startActivity(intent);
        this.finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Sending here covers each exit path above, since each one ends in finish(); with no
        // network nothing is sent.
        if (Utils.isNetworkAvailable(this)) {
            sendException(getSendExceptionParam());
        }
        super.onDestroy();
    }

    public void initView() {
        viewErro.setVisibility(View.VISIBLE);
        String softName = getResources().getString(R.string.app_name);
        String summar = " _(:з」∠)_  " + softName + "遇到问题需要关闭。我们对此引起的不便表示抱歉。我们已经创建了一个错误报告，您可以将其发送给我们以帮助我们改善" + softName + "的用户体验。我们对此深表感谢！";
        viewErroTxt.setText(summar);
        initTitleBarWithRightTxt("找到ta", "提交");

    }

    public void initValue() {
        mException = (ExceptionInfo) getIntent().getSerializableExtra("exception");
        if (mException == null) {
            mException = new ExceptionInfo();
        }
    }

    private String getSendExceptionParam() {
        HashMap<String, String> param = new HashMap<String, String>();

        param.put("system", mException.getSystem());
        param.put("manufacturer", mException.getManufacturer());
        param.put("model", mException.getModel());
        param.put("radio", mException.getRadio());
        // Divides the crash time by 1000, turning milliseconds into seconds; for an integer time
        // of 12345678 this sends "12345".
        param.put("dateline", (mException.getCrashTime() / 1000) + "");
        param.put("email", mException.getEmail());
        param.put("description", mException.getDescription());
        param.put("versionName", Utils.getVersion(this));
        param.put("versionCode", Utils.getVersionCode(this));
        String exceptionContent = "";
        // With no log path, or if reading the file fails, the report's message stays an empty
        // string instead of stopping the upload.
        if (!TextUtils.isEmpty(mException.getCrashLogPath())) {
            try {
                exceptionContent = FileUtil.readFile(new File(mException.getCrashLogPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        param.put("message", exceptionContent);
        // The whole map becomes one JSON string, which sendException then wraps as the value of a
        // single "message" form field.
        return new JSONObject(param).toString();
    }


    private void sendException(String message) {

        Map<String, String> par = new HashMap<>();
        par.put("message", message);

        String url = "/app/crash";

        // Posts the form parameters to a relative path and decodes the reply as UTF-8 JSON; both
        // callbacks only defer to the defaults, so the result is ignored.
        AsyncHttpClientManager.post(ActivityCrashReport.this, url, new RequestParams(par),
                new JsonHttpResponseHandler("utf-8") {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);

                    }
                });
    }
}
