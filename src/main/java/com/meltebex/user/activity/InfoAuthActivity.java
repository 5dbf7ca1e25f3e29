/*
 * Shows a user's impressions count and lets them ask others to tag them through a bottom sheet of
 * share targets. onCreate sets up the share helper, the WeChat API handle and the Tencent
 * instance, reads the UserInfo passed under "user" and then fills the screen. The verify button
 * opens the sheet, and one listener class handles its items. Each item either launches
 * InviteActivity with the same user or shares a link built from the user id to WeChat, QQ or Sina.
 * QQ results come back through onActivityResult, which hands them to the Tencent instance.
 */
package com.meltebex.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.ShareUtil;

public class InfoAuthActivity extends BaseActivity {

    @Bind(R.id.toobar_left_img)
    ImageView toobarLeftImg;
    @Bind(R.id.toobar_left_text)
    TextView toobarLeftText;
    @Bind(R.id.toobar_left_layout)
    LinearLayout toobarLeftLayout;
    @Bind(R.id.toobar_center_text)
    TextView toobarCenterText;
    @Bind(R.id.toobar_right_text)
    TextView toobarRightText;
    @Bind(R.id.toobar)
    RelativeLayout toobar;
    private UserInfo userInfo;

    @Bind(R.id.activity_info_auth_count)
    TextView activityInfoAuthCount;
    private IWXAPI api;
    ShareUtil mShareUtil;
    Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareUtil = new ShareUtil();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // userInfo must be read before init, which dereferences it for the count, and before any
        // share, which reads its id and avatar.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        init();
    }

    private void init() {
        initTitleBar("个人资料认证");
        // Concatenating with an empty string makes the argument a String whatever type the count
        // has, so setText displays it as text.
        activityInfoAuthCount.setText(userInfo.getImpressions_count() + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Tencent instance deliver the outcome of a QQ share to the
        // IUiListener given in shareToQQ.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_infoauth;
    }

    @OnClick(R.id.activity_info_auth_button)
    void auth() {
        showDialog();
    }

    /**
     * Builds a full-width sheet from view_dialog_auth. The cancel item dismisses it, and each of
     * the five share items gets its own ShareOnClickListener, which tells them apart by view id.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_auth, null);
        View cancelBtn = view.findViewById(R.id.share_choose_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View shareZdt = view.findViewById(R.id.item_share_zdt);

        View sina = view.findViewById(R.id.item_share_sina);

        View shareFriend = view.findViewById(R.id.item_share_friend);

        View shareWechat = view.findViewById(R.id.item_share_wechat);

        View shareQQ = view.findViewById(R.id.item_share_qq);

        sina.setOnClickListener(new ShareOnClickListener());

        shareZdt.setOnClickListener(new ShareOnClickListener());
        shareFriend.setOnClickListener(new ShareOnClickListener());
        shareQQ.setOnClickListener(new ShareOnClickListener());
        shareWechat.setOnClickListener(new ShareOnClickListener());

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is the display height minus the height_48 dimension; for example, a 1920-pixel display
        // and a 144-pixel dimension give y = 1776. The width fills the screen and the height wraps
        // the content.
        wl.y = getWindowManager().getDefaultDisplay().getHeight() - getResources().getDimensionPixelSize(R.dimen.height_48);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Dispatches on the clicked view's id; an id not listed falls through the switch and does
     * nothing.
     */
    class ShareOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The link is rebuilt from the current user's id on every click, in the same form
            // shareToQQ builds it.
            String targetUrl = "http://zdt.example/" + userInfo.getId() + "/impressions";
            switch (v.getId()) {
                case R.id.item_share_zdt:
                    Bundle bundle = new Bundle();
                    // InviteActivity reads its user from the same "user" key, so the key must
                    // match on both sides.
                    bundle.putSerializable("user", userInfo);
                    launchActivity(InviteActivity.class, bundle);
                    break;
                case R.id.item_share_friend:
                    // The friend and WeChat items call shareWX with the same link, title and text
                    // and differ only in the boolean third argument.
                    mShareUtil.shareWX(api, InfoAuthActivity.this, true, targetUrl, "Hi，给你眼中的我贴个标签", "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我");
                    break;
                case R.id.item_share_wechat:
                    mShareUtil.shareWX(api, InfoAuthActivity.this, false, targetUrl, "Hi，给你眼中的我贴个标签", "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我");
                    break;
                case R.id.item_share_qq:
                    shareToQQ();
                    break;
                case R.id.item_share_sina:
                    // Any exception from the Sina share is caught, printed and shown as a failed
                    // share.
                    try {
                        mShareUtil.shareSina(InfoAuthActivity.this, "Hi，给你眼中的我贴个标签", "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我", targetUrl, userInfo.getAvatar());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("分享失败请重试");
                    }
                    break;
            }
        }
    }

    /**
     * Packs the QQ share into a Bundle holding the default share type, app name, title, summary,
     * link and the user's avatar as the image. The listener turns error, completion and
     * cancellation into three different toasts.
     */
    public void shareToQQ() {
        String targetUrl = "http://zdt.example/" + userInfo.getId() + "/impressions";
        Bundle params = new Bundle();
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("appName", "找到ta");
        params.putString("summary", "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我");
        params.putString("title", "Hi，给你眼中的我贴个标签");
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", userInfo.getAvatar());
        mTencent.shareToQQ(this, params, new IUiListener() {

            @Override
            public void onError(UiError e) {
                showToast("分享失败请重试");
            }

            @Override
            public void onComplete(Object response) {
                showToast("分享成功");
            }

            @Override
            public void onCancel() {
                showToast("取消分享");
            }
        });
    }
}
