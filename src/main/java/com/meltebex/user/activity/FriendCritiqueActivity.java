/*
 * Shows one user's impressions: a header built from the user passed in the intent, a list fed by
 * an impression presenter, and an empty state when no impressions come back. onCreate must read
 * the user and build the adapter before initView, which uses both. The presenter is created last
 * and set as the list's scroll listener; it then calls setData and the footer methods back on this
 * view. Whether the shown user is the signed-in account decides the title, the button text and
 * what writeCritique does. For oneself it opens a share sheet to invite others; for anyone else it
 * opens the writing screen and reloads the list when that returns RESULT_OK.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.j256.ormlite.dao.Dao;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.adapter.MyCritiqueAdapter;
import com.meltebex.user.entity.ImpressionBean;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.presenter.IImpressionPresenter;
import com.meltebex.user.view.IImpressionView;
import com.meltebex.utils.comment.ShareUtil;

import java.util.List;

/**
 * 好友印象
 */

public class FriendCritiqueActivity extends BaseActivity implements IImpressionView {

    @Bind(R.id.activity_friend_critique_listview)
    ListView activityFriendCritiqueListview;
    RoundedImageView activityFriendCritiqueAvatar;
    @Bind(R.id.activity_friend_critique_button)
    Button activityFriendCritiqueButton;
    @Bind(R.id.view_loading)
    View loadingView;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    /**
     * Footer row appended to the list: showFooter and hideFooter toggle its visibility, and noData
     * removes it from the list.
     */
    View listFooterView;
    View headerView;
    TextView areaTxt;
    @Bind(R.id.view_empty_txt)
    TextView emptyTxt;
    @Bind(R.id.view_empty_img)
    ImageView emptyImg;
    @Bind(R.id.view_empty_txt1)
    TextView emptyText1;
    ImageView iitemFeedTrendsGenderImg;
    TextView iitemFeedTrendsName;
    TextView itemFeedTrendsAge;
    LinearLayout trendGenderLay;
    private UserInfo userInfo;
    private MyCritiqueAdapter myCritiqueAdapter;
    /**
     * The QQ client here and the WeChat api below are both created in onCreate, before any share
     * sheet can be opened.
     */
    Tencent mTencent;
    ShareUtil mShareUtil;
    /**
     * Used only to turn the user's area id into a display name for the header.
     */
    private Dao<AreaBean, Integer> areaBeanDao;
    private IImpressionPresenter impressionPresenter;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing checks the extra, so the caller must put a UserInfo under "user"; the next lines
        // dereference it at once.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        myCritiqueAdapter = new MyCritiqueAdapter(this);
        myCritiqueAdapter.setUid(userInfo.getId());
        areaBeanDao = getDataBaseHelper().getAreaDao();
        mShareUtil = new ShareUtil();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // init must run before initView, because initView adds listFooterView to the list.
        init();
        initView();
        // The presenter is created only after the list has its header, footer and adapter, then
        // registered so it receives the list's scroll events.
        impressionPresenter = new IImpressionPresenter(this, this, userInfo);
        activityFriendCritiqueListview.setOnScrollListener(impressionPresenter);
    }

    private void init() {
        listFooterView = LayoutInflater.from(this).inflate(R.layout.view_list_footer, null);
    }

    private void initView() {
        // Inflated with no parent and added to the list below as a header, so it scrolls together
        // with the impressions.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_critique_header, null);
        activityFriendCritiqueAvatar = (RoundedImageView) headerView.findViewById(R.id.activity_friend_critique_avatar);
        iitemFeedTrendsName = (TextView) headerView.findViewById(R.id.iitem_feed_trends_name);
        iitemFeedTrendsGenderImg = (ImageView) headerView.findViewById(R.id.iitem_feed_trends_gender_img);
        itemFeedTrendsAge = (TextView) headerView.findViewById(R.id.item_feed_trends_age);
        trendGenderLay = (LinearLayout) headerView.findViewById(R.id.item_trend_gender_lay);
        areaTxt = (TextView) headerView.findViewById(R.id.item_feed_trends_impression_count);
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), activityFriendCritiqueAvatar, getDisplayImageOptions(R.mipmap.ic_default_avatar));
        iitemFeedTrendsName.setText(userInfo.getNickname());
        // Shows the area name resolved from the area id through areaBeanDao.
        areaTxt.setText(getAddress(userInfo.getArea_id(), areaBeanDao));
        // Gender 1 gets the blue backgrounds and male icon; every other value gets the pink set
        // and female icon.
        if (userInfo.getGender() == 1) {
            trendGenderLay.setBackgroundResource(R.drawable.gender_blue_bg);
            areaTxt.setBackgroundResource(R.drawable.impression_blue_bg);
            iitemFeedTrendsGenderImg.setImageResource(R.mipmap.ic_gender_male_white);
        } else {
            trendGenderLay.setBackgroundResource(R.drawable.gender_pink_bg);
            areaTxt.setBackgroundResource(R.drawable.impression_pink_bg);
            iitemFeedTrendsGenderImg.setImageResource(R.mipmap.ic_gender_female_white);
        }
        // The age gets the 岁 suffix, e.g. 25 shows as "25岁".
        itemFeedTrendsAge.setText(userInfo.getAge() + "岁");
        // Header and footer are added before setAdapter; on older Android versions ListView
        // rejects addHeaderView once an adapter is set.
        activityFriendCritiqueListview.addHeaderView(headerView);
        activityFriendCritiqueListview.addFooterView(listFooterView);
        activityFriendCritiqueListview.setAdapter(myCritiqueAdapter);
        activityFriendCritiqueButton.setText("添加印象");
        // The button is hidden once the viewer has already left an impression, which matches
        // writeCritique refusing a second one.
        if (userInfo.isImpressed()) {
            activityFriendCritiqueButton.setVisibility(View.GONE);
        } else {
            activityFriendCritiqueButton.setVisibility(View.VISIBLE);
        }

        // This runs after the impressed check, so on one's own profile the button always ends up
        // visible and becomes an invite button. The stored account id must parse as an int, or
        // parseInt throws NumberFormatException.
        if (userInfo.getId() == Integer.parseInt(AccountInfoConfig.getId(this))) {
            activityFriendCritiqueButton.setVisibility(View.VISIBLE);
            initTitleBar("我的印象");
            activityFriendCritiqueButton.setText("邀请");
        } else {
            initTitleBar("好友印象");
        }
    }

    /**
     * The own-profile test comes first, because that button stays visible even when isImpressed is
     * true. Otherwise an impressed viewer gets a toast, and anyone else opens the writer screen
     * with request code 0; onActivityResult then reloads on RESULT_OK.
     */
    @OnClick({R.id.activity_friend_critique_button, R.id.toobar_right_text})
    void writeCritique() {
        if (userInfo.getId() == Integer.parseInt(AccountInfoConfig.getId(this))) {
            showDialog();
        } else if (userInfo.isImpressed()) {
            showToast("你已经贴过了！");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            launchActivityForResult(WriteCritiqueActivity.class, bundle, 0);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_friendcritique;
    }

    /**
     * Called with the loaded impressions. A non-empty list hides the empty view and the toolbar
     * text and hands the list to the adapter. Null or empty shows the empty view: one's own
     * profile gets the invite text in the toolbar and loses the bottom button, while another
     * user's gets the bottom button instead.
     */
    @Override
    public void setData(List<ImpressionBean> impressionBeans) {
        // The loading view is hidden for any result, empty or not.
        loadingView.setVisibility(View.GONE);
        if (impressionBeans != null && impressionBeans.size() > 0) {
            viewEmpty.setVisibility(View.GONE);
            mToolBarRightTxt.setVisibility(View.GONE);
            myCritiqueAdapter.setCritiqueBeanList(impressionBeans);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            if (userInfo.getId() == Integer.parseInt(AccountInfoConfig.getId(this))) {
                emptyText1.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.mipmap.no_impression);
                mToolBarRightTxt.setText("邀请");
                emptyTxt.setText("还没有人给你贴印象哦~");
                emptyText1.setText("点击邀请让好友给你加一分");
                mToolBarRightTxt.setVisibility(View.VISIBLE);
                mToolBarRightTxt.setTextColor(android.graphics.Color.WHITE);
                activityFriendCritiqueButton.setVisibility(View.GONE);
            } else {
                emptyText1.setVisibility(View.GONE);
                emptyTxt.setText("暂时没有印象");
                activityFriendCritiqueButton.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    public void showFooter() {
        listFooterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFooter() {
        listFooterView.setVisibility(View.GONE);
    }

    /**
     * isShown is true only while the footer and all its ancestors are visible and attached, so
     * after noData detaches it this reports false even though its own visibility may still be
     * VISIBLE.
     */
    @Override
    public boolean isFooterShow() {
        return listFooterView.isShown();
    }

    @Override
    public void noData() {
        // Removes the footer from the list rather than hiding it; later showFooter calls then
        // change a view that is no longer displayed.
        activityFriendCritiqueListview.removeFooterView(listFooterView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads, so backing out of the writer screen keeps the current list. The
        // request code is not checked.
        if (resultCode == RESULT_OK) {
            impressionPresenter.reflushData();
        }
    }

    /**
     * Bottom share sheet for inviting others to one's own impressions. The bottom row and divider
     * of the shared layout are hidden. Each item gets its own ShareOnClickListener, which picks
     * the target by view id.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_dialog_share, null);
        View cancelBtn = inflate.findViewById(R.id.share_choose_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }

        });
        View share_bottom = inflate.findViewById(R.id.item_share_bottom);
        View cancel = inflate.findViewById(R.id.item_share_cancel);
        View share_divider = inflate.findViewById(R.id.item_share_divider);
        share_bottom.setVisibility(View.GONE);
        share_divider.setVisibility(View.GONE);

        View sina = inflate.findViewById(R.id.item_share_sina);
        View share_firend = inflate.findViewById(R.id.item_share_friend);
        View wechat = inflate.findViewById(R.id.item_share_wechat);
        View qq = inflate.findViewById(R.id.item_share_qq);
        cancel.setOnClickListener(new ShareOnClickListener());
        sina.setOnClickListener(new ShareOnClickListener());
        share_firend.setOnClickListener(new ShareOnClickListener());
        qq.setOnClickListener(new ShareOnClickListener());
        wechat.setOnClickListener(new ShareOnClickListener());

        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // y is the display height minus the height_48 dimension in pixels; e.g. a 1920 px display
        // and a 144 px dimension give y = 1776.
        lp.y = getWindowManager().getDefaultDisplay().getHeight() - getResources().getDimensionPixelSize(R.dimen.height_48); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
        dialog.show();
    }

    /**
     * QQ分享
     */
    public void shareToQQ() {

        // The link carries the shown user's id, so the shared page points at this user's
        // impressions; the avatar URL also serves as the share image.
        String targetUrl = "http://share.example/" + userInfo.getId() + "/impressions";
        Bundle params = new Bundle();
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("appName", "找到ta");
        params.putString("summary", "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我");
        params.putString("title", "Hi，给你眼中的我贴个标签");
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", userInfo.getAvatar());
        // The listener only toasts the outcome; nothing else changes on complete, error or cancel.
        mTencent.shareToQQ(this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                showToast("分享失败请重试");
            }

            @Override
            public void onCancel() {
                showToast("取消分享");

            }

        });

    }

    /**
     * Variant sheet from the auth layout that adds an item opening InviteActivity; its items use
     * MShareOnClickListener.
     */
    public void mShowDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_dialog_auth, null);
        View cancelBtn = inflate.findViewById(R.id.share_choose_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }

        });
        View shareZdt = inflate.findViewById(R.id.item_share_zdt);
        View sina = inflate.findViewById(R.id.item_share_sina);
        View share_firend = inflate.findViewById(R.id.item_share_friend);
        View wechat = inflate.findViewById(R.id.item_share_wechat);
        View qq = inflate.findViewById(R.id.item_share_qq);
        sina.setOnClickListener(new MShareOnClickListener());
        shareZdt.setOnClickListener(new MShareOnClickListener());
        share_firend.setOnClickListener(new MShareOnClickListener());
        qq.setOnClickListener(new MShareOnClickListener());
        wechat.setOnClickListener(new MShareOnClickListener());

        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight() - getResources().getDimensionPixelSize(R.dimen.height_48); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
        dialog.show();
    }

    /**
     * QQ分享
     */
    public void mshareToQQ() {

        // Same parameters and toasts as shareToQQ; MShareOnClickListener is the only caller.
        String targetUrl = "http://share.example/" + userInfo.getId() + "/impressions";
        Bundle params = new Bundle();
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("appName", "找到ta");
        params.putString("summary", "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我");
        params.putString("title", "Hi，给你眼中的我贴个标签");
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", userInfo.getAvatar());
        mTencent.shareToQQ(this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                showToast("分享失败请重试");
            }

            @Override
            public void onCancel() {
                showToast("取消分享");

            }

        });

    }

    /**
     * Dispatches a tapped share item by view id. The link is built before the switch, and the
     * InviteActivity case does not use it.
     */
    class MShareOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String targetUrl = "http://share.example/" + userInfo.getId() + "/impressions";
            switch (v.getId()) {
                case R.id.item_share_zdt:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", userInfo);
                    launchActivity(InviteActivity.class);
                    break;
                case R.id.item_share_sina:
                    // A Sina failure is printed and shown as a failed share, and the dialog stays
                    // open.
                    try {
                        mShareUtil.shareSina(FriendCritiqueActivity.this, "Hi，给你眼中的我贴个标签",
                                "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我", targetUrl, userInfo.getAvatar());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("分享失败请重试");
                    }
                    break;
                case R.id.item_share_friend:
                    // The friend and wechat items call shareWX with the same arguments except this
                    // boolean: true here, false for wechat.
                    mShareUtil.shareWX(api, FriendCritiqueActivity.this, true, targetUrl, "Hi，给你眼中的我贴个标签",
                            "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我");
                    break;
                case R.id.item_share_qq:
                    mshareToQQ();
                    break;
                case R.id.item_share_wechat:
                    mShareUtil.shareWX(api, FriendCritiqueActivity.this, false, targetUrl, "Hi，给你眼中的我贴个标签",
                            "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我");
                    break;
            }
        }
    }

    class ShareOnClickListener implements View.OnClickListener {

        /**
         * Neither listener dismisses the dialog, so after any item the sheet stays up until it is
         * cancelled or tapped outside. Ids with no case, such as the cancel item set in
         * showDialog, fall through the switch with no effect.
         */
        @Override
        public void onClick(View v) {
            String targetUrl = "http://share.example/" + userInfo.getId() + "/impressions";
            switch (v.getId()) {
                case R.id.item_share_sina:
                    // Sina failures are caught here, printed and reported with a failed-share
                    // toast, so the exception does not leave this click handler.
                    try {
                        mShareUtil.shareSina(FriendCritiqueActivity.this, "Hi，给你眼中的我贴个标签",
                                "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我", targetUrl, userInfo.getAvatar());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("分享失败请重试");
                    }
                    break;
                case R.id.item_share_friend:
                    mShareUtil.shareWX(api, FriendCritiqueActivity.this, true, targetUrl, "Hi，给你眼中的我贴个标签",
                            "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我");
                    break;
                // QQ goes through shareToQQ here, while MShareOnClickListener uses mshareToQQ.
                case R.id.item_share_qq:
                    shareToQQ();
                    break;
                case R.id.item_share_wechat:
                    mShareUtil.shareWX(api, FriendCritiqueActivity.this, false, targetUrl, "Hi，给你眼中的我贴个标签",
                            "跪求各位大神/好基友 帮忙贴个标签 让未来的那个 TA 360°无死角的了解我");
                    break;
            }
        }
    }


}
