/*
 * Lets the user edit a monologue text and submit it to the server. init fills the EditText from
 * the "hint" intent extra, or shows a placeholder when the extra is empty. saveData rejects empty
 * input and passes the text to postData, which signs taid, timestamp and monolog and posts them to
 * /user/profile. On a success response it closes the keyboard, broadcasts an UPDATE_USER event on
 * EventBus and finishes; otherwise it only shows a retry toast.
 */
package com.meltebex.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.utils.comment.MD5Util;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.event.UpdateEvent;
import com.meltebex.utils.http.AsyncHttpClientManager;
import com.meltebex.utils.http.ResponseBean;

import de.greenrobot.event.EventBus;

import java.util.Set;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class ModifyMonologueActivity extends BaseActivity {

    @Bind(R.id.activity_userinfo_modify_mono_edit)
    EditText activityUserinfoModifyMonoEdit;
    private String hint;
    private InputMethodManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so back and both response callbacks can close the soft keyboard tied to the
        // EditText.
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        init();
    }

    private void init() {
        hint = getIntent().getStringExtra("hint");
        initTitleBarWithRightTxt("编辑内心独白", "保存");
        // A non-empty extra becomes real text that can be edited or resent unchanged; otherwise
        // the field starts empty with only a placeholder hint.
        if (!TextUtils.isEmpty(hint)) {
            activityUserinfoModifyMonoEdit.setText(hint);
        } else {
            activityUserinfoModifyMonoEdit.setHint("Hi，在这里留下你最真实的独白或最个性签名吧 让那个ta更了解你");
        }
    }

    @OnClick(R.id.toobar_right_text)
    void saveData() {
        final String mono = activityUserinfoModifyMonoEdit.getText().toString();
        // TextUtils.isEmpty tests only length, so whitespace-only text still passes and is posted.
        if (TextUtils.isEmpty(mono)) {
            showToast("请填写");
        } else {
            postData(mono);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_monologue;

    }

    @OnClick(R.id.toobar_left_layout)
    void back() {
        Utils.closeSoftInput(manager, activityUserinfoModifyMonoEdit, false);
        finish();
    }


    private void postData(final String mono) {

        long time = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer();
        // TreeMap iterates keys in ascending order, so the signed string is always monolog, taid,
        // timestamp with no separator between pairs, e.g. monolog=hitaid=7timestamp=1234.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("taid", AccountInfoConfig.getId(this));
        treeMap.put("timestamp", time + "");
        treeMap.put("monolog", mono);
        Set<String> keys = treeMap.keySet();
        // Sign the sorted key=value pairs together with the access token
        for (String key : keys) {
            stringBuffer.append(key);
            stringBuffer.append("=");
            stringBuffer.append(treeMap.get(key));
        }
        // sign is put in only after the loop, so it is not part of its own input. The same map,
        // now with four entries, then becomes the request parameters.
        treeMap.put("sign", MD5Util.getMD5(stringBuffer.toString() + AccountInfoConfig.getAccess_token(this)));
        AsyncHttpClientManager.post(this, "/user/profile", new RequestParams(treeMap), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                ResponseBean responseBean = com.alibaba.fastjson.JSONObject.parseObject(response.toString(), ResponseBean.class);
                int ret = responseBean.getRet();
                int erroCode = Integer.parseInt(responseBean.getErrorcode());
                Utils.closeSoftInput(manager, activityUserinfoModifyMonoEdit, false);
                // Success needs both ret 1 and errorcode 0; any other pair shows the same toast as
                // a network failure and keeps the screen open.
                if (ret == 1 && erroCode == 0) {
                    showToast("提交成功");
                    // Posted before finish so subscribers to UPDATE_USER can reload the user's
                    // data.
                    EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
                    finish();
                } else {
                    showToast("提交失败，请重试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                showToast("提交失败，请重试");
                Utils.closeSoftInput(manager, activityUserinfoModifyMonoEdit, false);
            }
        });
    }
}
