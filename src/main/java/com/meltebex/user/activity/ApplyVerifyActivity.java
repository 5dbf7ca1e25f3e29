/*
 * Verification-request screen for the user passed in the "user" extra. It shows how many
 * impressions that user has, and the apply action works only from nine upward. Tapping the
 * impressions row opens FriendCritiqueActivity with the same user. Tapping the button posts to
 * /verify/apply and reports the outcome in a toast.
 */
package com.meltebex.user.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.http.HttpManager;

public class ApplyVerifyActivity extends BaseActivity {

    @Bind(R.id.activity_apply_verify_yinxiang_count)
    TextView activityApplyVerifyYinxiangCount;
    @Bind(R.id.activity_apply_verify_yinxiang_lay)
    LinearLayout activityApplyVerifyYinxiangLay;
    @Bind(R.id.activity_apply_verify_btn)
    Button activityApplyVerifyBtn;

    private UserInfo userInfo;
    private HttpManager httpManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        httpManager = new HttpManager();
        init();
        // The count is read once from the intent's user and nothing here updates it; a user with 5
        // impressions shows 已完成5个 and a gray button, while 9 or more gives the button colour.
        activityApplyVerifyYinxiangCount.setText("已完成" + userInfo.getImpressions_count() + "个");
        if (userInfo.getImpressions_count() < 9) {
            activityApplyVerifyBtn.setBackgroundResource(R.color.gray_text);
        } else {
            activityApplyVerifyBtn.setBackgroundResource(R.color.button);
        }
    }


    private void init() {
        initTitleBar("申请认证");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_verify;
    }

    @OnClick(R.id.activity_apply_verify_yinxiang_lay)
    void goYinxiang() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", userInfo);
        // The same UserInfo object is handed on under the same "user" key this screen reads.
        launchActivity(FriendCritiqueActivity.class, bundle);
    }

    @OnClick(R.id.activity_apply_verify_btn)
    void applyVerifyBtn() {
        // Same threshold as the button colour: with 8 impressions a tap does nothing, with 9 it
        // posts.
        if (userInfo.getImpressions_count() >= 9) {
            postVerify();
        }
    }

    public void postVerify(){
        // No parameters are passed, and both callbacks only show a toast; the count text and the
        // button stay as they are either way.
        httpManager.postData(this, "/verify/apply", null, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                ApplyVerifyActivity.this.showToast("认证成功");
            }

            @Override
            public void fail(String msg) {
                ApplyVerifyActivity.this.showToast("认证失败");
            }
        });
    }
}
