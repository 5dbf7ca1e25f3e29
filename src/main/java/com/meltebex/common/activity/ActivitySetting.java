/*
 * Settings screen whose rows open the about and password screens, start a feedback chat, clear the
 * image disk cache, check for an update, share the app or log out. onCreate builds the share
 * helper and the WeChat and QQ API objects before any row can be tapped, and the share listener
 * reads all three later. The update check posts to the server and hands the JSON reply to
 * parserUpdateInfo, which either shows a toast or opens an update dialog that can start
 * AppUpdateService. Sharing opens a bottom dialog whose four items route through
 * ShareOnClickListener to Sina Weibo, two WeChat targets or QQ.
 */
package com.meltebex.common.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.igexin.sdk.PushManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.account.activity.ModifyPasswordActivity;
import com.meltebex.app.service.AppUpdateService;
import com.meltebex.base.BaseActivity;
import com.meltebex.chat.ChatActivity;
import com.meltebex.utils.comment.AppManager;
import com.meltebex.utils.comment.Config;
import com.meltebex.utils.comment.ShareUtil;
import com.meltebex.utils.http.AsyncHttpClientManager;

import org.apache.http.Header;
import org.json.JSONObject;

public class ActivitySetting extends BaseActivity {
    ShareUtil mShareUtil;
    private IWXAPI api; // weixin share
    Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareUtil = new ShareUtil();
        // The false argument turns off the SDK's signature check; this one instance is passed to
        // both WeChat share calls.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        // Bound to the application context, while shareToQQ still passes this activity when it
        // shares.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        init();
    }

    private void init() {
        initTitleBar("设置");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @OnClick(R.id.activity_setting_app_about)
    void about() {
        launchActivity(ActivityAbout.class);
    }

    @OnClick(R.id.activity_setting_account)
    void goAccount() {
        launchActivity(ModifyPasswordActivity.class);
    }

    @OnClick(R.id.activity_setting_app_share)
    void shareApp() {
        showDialog();
    }

    @OnClick(R.id.activity_setting_feedback)
    void feedBack() {
        Bundle bundle = new Bundle();
        // The uid put in the bundle is the fixed value 10000, not the signed-in user's id, so
        // every feedback chat opens with that same uid.
        bundle.putInt("uid", 10000);
        launchActivity(ChatActivity.class, bundle);
    }

    @OnClick(R.id.activity_setting_clean)
    void clean() {
        // Only the disk cache is cleared; bitmaps already held in ImageLoader's memory cache stay
        // until they are evicted.
        ImageLoader.getInstance().clearDiskCache();
        showToast("缓存已清理");
    }

    @OnClick(R.id.activity_setting_app_check)
    void checkVersion() {
        getUpdateVersion();
    }

    @OnClick(R.id.activity_setting_app_logout)
    void logOut() {
        // Order matters: the chat session ends, auto login is switched off so the next start does
        // not sign in again, push is stopped, every activity AppManager tracks (this one included)
        // is finished, and the home page is started last, after finishAllActivity has run.
        EMChatManager.getInstance().logout();
        AccountInfoConfig.changeAutoLogin(this, false);
        PushManager.getInstance().stopService(getApplicationContext());
        AppManager.getAppManager().finishAllActivity();
        launchActivity(ActivityHomePage.class);
    }

    private void getUpdateVersion() {
        // No request parameters are sent. onFailure only calls super, so a network or server error
        // shows the user nothing, not even a toast.
        AsyncHttpClientManager.post(getApplicationContext(), "/app/version", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                parserUpdateInfo(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Example: {"ret":1,"errorcode":0,"data":{"link":"L","force":1}} opens a non-cancelable dialog
     * for L. A null data, an empty or missing link, or any exception shows the "latest version"
     * toast. A reply with ret 0 shows nothing at all.
     */
    private void parserUpdateInfo(JSONObject jsonObject) {
        try {
            int ret = jsonObject.getInt("ret");
            int errocode = jsonObject.getInt("errorcode");
            // Only a nonzero ret together with a zero errorcode is read further; any other pair
            // falls through silently.
            if (ret != 0 && errocode == 0) {
                if (jsonObject.isNull("data")) {
                    showToast("当前是最新版本");
                } else {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // force, link and notes are optional and default to 0, "" and "", so a data
                    // object that has no link counts as no update.
                    int force = 0;
                    if (data.has("force")) {
                        force = data.getInt("force");
                    }
                    String link = "";
                    if (data.has("link")) {
                        link = data.getString("link");
                    }
                    String notes = "";
                    if (data.has("notes")) {
                        notes = data.getString("notes");
                    }
                    if (TextUtils.isEmpty(link)) {
                        showToast("当前是最新版本");
                    } else {
                        showDialog(notes, link, force);
                    }
                }
            }
        } catch (Exception e) {
            // This catches a missing ret or errorcode, a data value that is not an object, and a
            // null response (the NullPointerException), and treats each one as "up to date".
            showToast("当前是最新版本");
        }
    }

    /**
     * Confirming starts AppUpdateService with the update action and passes the link as
     * "downloadUrl". Cancelling a forced update (force == 1) closes the app, as on the main page;
     * any other update is just closed.
     */
    private void showDialog(String message, final String link, final int force) {

        // Every AlertDialog button dismisses the dialog after its listener runs, so even a forced
        // update dialog closes once the download service has been started.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent i = new Intent(getApplicationContext(), AppUpdateService.class);
                i.setAction("com.meltebex.update.down");
                i.putExtra("downloadUrl", link);
                startService(i);
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only exactly 1 counts as forced; any other force value behaves like 0 and just
                // closes the dialog.
                if (force == 1) {
                    AppManager.getAppManager().finishAllActivity();
                }
            }
        });
        // With empty notes the dialog shows only the title and the two buttons.
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        AlertDialog alert = builder.create();
        // A forced dialog ignores the back key and outside touches, so it can be left only through
        // its two buttons.
        if (force == 1) {
            alert.setCancelable(false);
        }
        alert.show();

    }

    /**
     * 对话框形式分享
     */
    public void showDialog() {
        // Builds the share sheet from view_dialog_auth in the CustomDialog style; the cancel item
        // only dismisses it.
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_auth, null);
        View cancelBtn = view.findViewById(R.id.share_choose_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The auth item is hidden, and the item_share_zdt slot is reused for Sina Weibo by
        // swapping its icon and label; its click case in ShareOnClickListener calls shareSina.
        view.findViewById(R.id.item_share_aouth).setVisibility(View.GONE);
        View shareZdt = view.findViewById(R.id.item_share_zdt);
        ImageView img = (ImageView) view.findViewById(R.id.item_share_zdt_img);
        TextView txt = (TextView) view.findViewById(R.id.item_share_zdt_txt);

        img.setImageResource(R.mipmap.ic_share_sina);
        txt.setText("新浪微博");

        View shareFriend = view.findViewById(R.id.item_share_friend);
        View shareWechat = view.findViewById(R.id.item_share_wechat);
        View shareQQ = view.findViewById(R.id.item_share_qq);
        // Each item gets a new listener instance, but the class holds no state, so this works the
        // same as one shared listener.
        shareZdt.setOnClickListener(new ShareOnClickListener());
        shareFriend.setOnClickListener(new ShareOnClickListener());
        shareQQ.setOnClickListener(new ShareOnClickListener());
        shareWechat.setOnClickListener(new ShareOnClickListener());
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is the display height minus the height_48 dimension, for example 1920 − 144
        // = 1776 px. It is applied relative to the window gravity that the dialog style sets.
        wl.y = getWindowManager().getDefaultDisplay().getHeight() - getResources().getDimensionPixelSize(R.dimen.height_48);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // getAttributes returns the window's own parameter object, so the edits above are already
        // in place when show runs.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 分享到QQ
     */
    public void shareToQQ() {

        // The same download address appears both here as the click target and inside the summary
        // text.
        String targetUrl = "http://www.app-download.example";
        Bundle params = new Bundle();
        // Default type makes an image-and-text share: title, summary and target link, with
        // Config.logoUrl as the picture.
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("appName", "找到ta");
        params.putString("summary", "Hi，我正在使用【找到ta】推荐给你，帮你找到靠谱的ta！免费下载:http://www.app-download.example");// 描述
        params.putString("title", " 找到ta");// 标题
        params.putString("targetUrl", targetUrl);// 本插件点击后按钮要跳入的网页链接
        params.putString("imageUrl", Config.logoUrl);
        // The callbacks only show a toast for cancel, success or error; none of them changes any
        // state.
        mTencent.shareToQQ(this, params, new IUiListener() {

            @Override
            public void onCancel() {
                showToast("取消分享");
            }

            @Override
            public void onComplete(Object response) {
                showToast("分享成功");

            }

            @Override
            public void onError(UiError e) {
                showToast("分享失败请重试");
            }
        });
    }


    /**
     * Inner class, so it can reach mShareUtil, api and shareToQQ of the enclosing activity. It
     * picks the target by the clicked view's id, and only the Sina branch catches exceptions and
     * reports them with a toast.
     */
    class ShareOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String targetUrl = "http://www.app-download.example";
            switch (v.getId()) {
                case R.id.item_share_zdt: {
                    try {
                        // The signed-in account's avatar from AccountInfoConfig is passed as the
                        // image for the Weibo post.
                        mShareUtil.shareSina(ActivitySetting.this, "找到ta", "Hi，我正在使用【找到ta】推荐给你，帮你找到靠谱的ta！免费下载:http://www.app-download.example", targetUrl,
                                AccountInfoConfig.getAvatar(ActivitySetting.this));
                    } catch (Exception e) {
                        showToast("分享失败请重试");
                    }
                    break;
                }
                case R.id.item_share_friend: {
                    // The two WeChat branches differ only in this boolean passed to shareWX; the
                    // link, title and text are the same.
                    mShareUtil.shareWX(api, ActivitySetting.this, true, targetUrl, "找到ta",
                            "Hi，我正在使用【找到ta】推荐给你，帮你找到靠谱的ta！免费下载:http://www.app-download.example");
                    break;
                }
                case R.id.item_share_wechat: {
                    mShareUtil.shareWX(api, ActivitySetting.this, false, targetUrl, "找到ta",
                            "Hi，我正在使用【找到ta】推荐给你，帮你找到靠谱的ta！免费下载:http://www.app-download.example");
                    break;
                }
                case R.id.item_share_qq:
                    shareToQQ();
                    break;
                // Ids that are not listed fall here; the cancel item never does, because it has
                // its own dismiss listener.
                default:
                    break;
            }
        }
    }
}
