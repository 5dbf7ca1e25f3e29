/*
 * Shows a game's web page in a WebView and offers a share sheet for Sina, QQ and two WeChat
 * targets that differ only in a boolean flag. onCreate reads the GameItem from the intent extra
 * "game", sets up the title bar, the share SDK clients and the WebView, then loads the game URL
 * with taid, timestamp and an MD5 sign appended. A share starts either from the toolbar button,
 * which builds a GameShare from the GameItem, or from page JavaScript calling
 * window.meltebex.shareToWX. The JSON from that call is posted to the handler and shown only if
 * the current page has the game's scheme and host. Each sheet button gets its own
 * ShareOnClickListener, which routes by view id and then dismisses the sheet.
 */
package com.meltebex.game;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.utils.comment.MD5Util;
import com.meltebex.utils.comment.ShareUtil;
import com.meltebex.utils.comment.Utils;

/**
 * Shows a game page in a WebView and lets the user share it.
 */
public class ActivityGameDetail extends BaseActivity {


    /**
     * The launching intent must supply this; onCreate, init and share read it without a null
     * check.
     */
    private GameItem gameItem;

    @Bind(R.id.activity_game_web)
    WebView activityGameWeb;

    // Receives share requests from the page's JavaScript and shows the share dialog on the UI thread
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // 0 is the code that shareToWX posts. The handler is created while the activity is
            // constructed on the main thread, so this check runs there, where WebView.getUrl may
            // be called. The origin is checked against whatever page is loaded when the message is
            // handled.
            if (msg.what == 0 && isGameOrigin(activityGameWeb.getUrl())) {
                showDialog((GameShare) msg.obj);
            }
        }
    };

    // Only pages from the game's own scheme and host may open the share dialog
    private boolean isGameOrigin(String pageUrl) {
        // A null page URL, a missing game or a missing game URL all give false.
        if (pageUrl == null || gameItem == null || gameItem.getUrl() == null) {
            return false;
        }
        // Only scheme and host are compared, ignoring letter case; path, query and port play no
        // part. So an https game on host A accepts any https page on host A, but not the same host
        // over http.
        Uri page = Uri.parse(pageUrl);
        Uri game = Uri.parse(gameItem.getUrl());
        return game.getHost() != null && game.getHost().equalsIgnoreCase(page.getHost())
                && game.getScheme() != null && game.getScheme().equalsIgnoreCase(page.getScheme());
    }
    /**
     * The share helper and both SDK clients are created in onCreate and used by
     * ShareOnClickListener and shareToQQ.
     */
    ShareUtil mShareUtil;

    private IWXAPI api;

    Tencent mTencent;

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);
        mShareUtil = new ShareUtil();
        // Both clients are created before any share sheet can open, because every share path
        // depends on them.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        gameItem = (GameItem) getIntent().getSerializableExtra("game");
        init();
        // This replaces the whole default user-agent string with this fixed value.
        activityGameWeb.getSettings().setUserAgentString("meltebex");
        // Starts the page at 50 percent scale; wide viewport and overview mode below fit the page
        // width to the screen.
        activityGameWeb.setInitialScale(50);
        // Pages reach this object as window.meltebex. On API 17 and later only methods annotated
        // @JavascriptInterface are callable.
        activityGameWeb.addJavascriptInterface(new JavaScriptObject(getApplication()), "meltebex");
        // The interface and JavaScript are both set up before loadUrl, so the first page can call
        // window.meltebex.
        activityGameWeb.getSettings().setJavaScriptEnabled(true);
        activityGameWeb.getSettings().setUseWideViewPort(true);
        activityGameWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        activityGameWeb.getSettings().setLoadWithOverviewMode(true);
        activityGameWeb.getSettings().setSupportZoom(false);
        activityGameWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        activityGameWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        activityGameWeb.setWebViewClient(new WebViewClient());

        long time = System.currentTimeMillis();
        // sign = MD5 of user id, timestamp and access token
        StringBuffer str = new StringBuffer();
        // The pieces are joined with no separators. For example, id 7, time 1000 and token T are
        // hashed as "taid=7timestamp=1000T", and the URL then gets ?taid=7&timestamp=1000&sign=
        // followed by that hash.
        str.append("taid=" + AccountInfoConfig.getId(this));
        str.append("timestamp=" + time);
        str.append(AccountInfoConfig.getAccess_token(this));

        String md5str = MD5Util.getMD5(str.toString());
        // The same id and time value go into both the hash and the query string.
        String url = gameItem.getUrl() + "?taid=" + AccountInfoConfig.getId(this) + "&timestamp=" + time + "&sign=" + md5str;
        activityGameWeb.loadUrl(url);
    }

    /**
     * Titles the screen with the game's name, or with a fixed fallback string when the name is
     * empty. It then shows the inherited right-hand toolbar button with the "more" icon.
     */
    private void init() {
        if (!TextUtils.isEmpty(gameItem.getName())) {
            initTitleBar(gameItem.getName());
        } else {
            initTitleBar("\u6e38\u620f");
        }

        toolBarRightLay.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.ic_more);
        rightImg.setVisibility(View.VISIBLE);
    }

    /**
     * Shares the game itself: name, description and URL come from the GameItem, and the image is
     * the current account's avatar.
     */
    @OnClick(R.id.toolbar_delete)
    void share() {

        GameShare gameShare = new GameShare();

        gameShare.setTitle(gameItem.getName());
        gameShare.setDesc(gameItem.getDescription());
        gameShare.setImgUrl(AccountInfoConfig.getAvatar(this));
        gameShare.setLink(gameItem.getUrl());

        showDialog(gameShare);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_game;
    }

    /**
     * Builds a new bottom share sheet on each call; nothing is cached between calls.
     */
    public void showDialog(final GameShare gameShare) {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_share, null);
        View cancelBtn = view.findViewById(R.id.share_choose_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView item_share_cancel_img = (ImageView) view.findViewById(R.id.item_share_cancel_img);
        TextView item_share_cancel_txt = (TextView) view.findViewById(R.id.item_share_cancel_txt);
        View item_share_bottom = view.findViewById(R.id.item_share_bottom);
        View item_share_cancel = view.findViewById(R.id.item_share_cancel);
        View item_share_divider = view.findViewById(R.id.item_share_divider);

        final View item_share_sina = view.findViewById(R.id.item_share_sina);
        final View item_share_friend = view.findViewById(R.id.item_share_friend);
        final View item_share_wechat = view.findViewById(R.id.item_share_wechat);
        final View item_share_qq = view.findViewById(R.id.item_share_qq);

        // The divider and bottom section are hidden. The cancel item still gets a share listener,
        // whose id matches no case, so it only dismisses the sheet.
        item_share_divider.setVisibility(View.GONE);
        item_share_bottom.setVisibility(View.GONE);
        item_share_cancel.setOnClickListener(new ShareOnClickListener(dialog, gameShare));
        item_share_sina.setOnClickListener(new ShareOnClickListener(dialog, gameShare));
        item_share_friend.setOnClickListener(new ShareOnClickListener(dialog, gameShare));
        item_share_qq.setOnClickListener(new ShareOnClickListener(dialog, gameShare));
        item_share_wechat.setOnClickListener(new ShareOnClickListener(dialog, gameShare));

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Places the sheet near the bottom: y is the display height minus the height_48 dimension.
        // For example, a 1920 px display and a 144 px dimension give y = 1776.
        lp.y = getWindowManager().getDefaultDisplay().getHeight() - getResources().getDimensionPixelSize(R.dimen.height_48);

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the changed x, y, width and height to the sheet's window before it is shown.
        dialog.onWindowAttributesChanged(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * One listener per button, each holding the same sheet and GameShare, so a tap can both share
     * and close that sheet.
     */
    class ShareOnClickListener implements View.OnClickListener {

        private Dialog dialog = null;
        private GameShare gameShare = null;

        public ShareOnClickListener(Dialog dialog, GameShare gameShare) {
            this.dialog = dialog;
            this.gameShare = gameShare;
        }

        @Override
        public void onClick(View v) {
            // The clicked view's id picks the target; any id not listed falls to default and only
            // dismisses the sheet.
            switch (v.getId()) {
                case R.id.item_share_wechat:
                    // WeChat targets get the image URL returned by Utils.getImgUrl with "s"; Sina
                    // and QQ get the raw image URL.
                    mShareUtil.shareWX(api, ActivityGameDetail.this, false, Utils.getImgUrl(gameShare.getImgUrl(), "s"), gameShare.getLink(), gameShare.getTitle(), gameShare.getDesc());

                    break;
                case R.id.item_share_friend:
                    mShareUtil.shareWX(api, ActivityGameDetail.this, true, Utils.getImgUrl(gameShare.getImgUrl(), "s"), gameShare.getLink(), gameShare.getTitle(), gameShare.getDesc());

                    break;
                case R.id.item_share_sina:

                    // Sina failures are logged and shown as a failed share; the dialog is still
                    // dismissed below.
                    try {
                        mShareUtil.shareSina(ActivityGameDetail.this, gameShare.getTitle(), gameShare.getDesc(), gameShare.getLink(), gameShare.getImgUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("\u5206\u4eab\u5931\u8d25\u8bf7\u91cd\u8bd5");
                    }
                    break;
                case R.id.item_share_qq:
                    shareToQQ(gameShare);
                    break;
                default:
                    break;
            }

            // The sheet closes after every branch, including a caught Sina error and the cancel
            // item.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }


    /**
     * Fills the QQ share bundle from the GameShare, using the default share type with a title,
     * summary, link, image and app name. Each outcome reported by the IUiListener shows a toast.
     */
    public void shareToQQ(final GameShare shareModel) {

        final Bundle params = new Bundle();
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("appName", "\u627e\u5230ta");
        params.putString("targetUrl", shareModel.getLink());
        params.putString("summary", shareModel.getDesc());
        params.putString("imageUrl", shareModel.getImgUrl());
        params.putString("title", shareModel.getTitle());

        mTencent.shareToQQ(this, params, new IUiListener() {

            @Override
            public void onCancel() {

                showToast("\u53d6\u6d88\u5206\u4eab");
            }

            @Override
            public void onComplete(Object arg0) {

                showToast("\u5206\u4eab\u6210\u529f");
            }

            @Override
            public void onError(UiError arg0) {

                showToast("\u5206\u4eab\u5931\u8d25\u8bf7\u91cd\u8bd5");
            }
        });

    }

    /**
     * Exposed to pages as window.meltebex; its methods are called on the WebView's JavaBridge
     * thread, not the UI thread.
     */
    public class JavaScriptObject {

        Context mContxt;

        public JavaScriptObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        public void fun2(String name) {
        }

        /**
         * Called from the page's JavaScript with a JSON share description.
         */
        @JavascriptInterface
        public void shareToWX(String json) {
            // fastjson maps the page's JSON fields onto GameShare. Because this runs off the UI
            // thread, the result is handed to the handler rather than shown here.
            GameShare gameShare = JSONObject.parseObject(json, GameShare.class);

            Message msg = new Message();
            msg.what = 0;
            msg.obj = gameShare;

            // Message code 0 is the only code the handler acts on.
            handler.sendMessage(msg);
        }

    }

}
