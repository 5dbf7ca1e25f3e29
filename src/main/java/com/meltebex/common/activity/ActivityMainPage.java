package com.meltebex.common.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.easemob.chat.EMChatManager;
import com.igexin.sdk.PushManager;
import com.j256.ormlite.dao.Dao;
import com.jauker.widget.BadgeView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.account.activity.ImproveInfoActivity;
import com.meltebex.account.entity.AppInfo;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.app.receiver.NewImReceiver;
import com.meltebex.app.service.AppUpdateService;
import com.meltebex.base.BaseActivity;
import com.meltebex.base.BaseFragment;
import com.meltebex.common.DiscoverFragment;
import com.meltebex.common.MsgFragment;
import com.meltebex.common.MyCenterFragment;
import com.meltebex.common.presenter.MainPagerPresenter;
import com.meltebex.common.view.IMainPagerView;
import com.meltebex.feed.FeedRecyFragment;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.PreferencesUtils;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.event.MsgEvent;
import com.meltebex.utils.event.UpdateEvent;
import com.meltebex.widget.DisableViewpager;
import com.meltebex.widget.TabbarButton;
import com.meltebex.widget.dialog.TipsDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class ActivityMainPage extends BaseActivity implements IMainPagerView {
    @Bind(R.id.activity_main_pager)
    DisableViewpager activityMainPager;
    @Bind(R.id.activity_main_tab_msg_lay)
    TabbarButton msgLay;
    @Bind(R.id.activity_main_tab_discover)
    TabbarButton discoverLay;
    @Bind(R.id.activity_main_tab_me)
    TabbarButton meLay;
    @Bind(R.id.activity_main_tab_feed)
    TabbarButton feedLay;
    @Bind(R.id.activity_main_pager_publish_lay)
    LinearLayout publishLay;

    @Bind(R.id.activity_main_pager_publish_back)
    ImageView publicBack;

    @Bind(R.id.activity_modify_req_gender_txt)
    TextView activityModifyReqGenderTxt;
    @Bind(R.id.activity_modify_req_age_txt)
    TextView activityModifyReqAgeTxt;
    @Bind(R.id.activity_modify_req_area_txt)
    TextView activityModifyReqAreaTxt;
    @Bind(R.id.activity_modify_req_height_txt)
    TextView activityModifyReqHeightTxt;
    @Bind(R.id.activity_modify_req_relation_txt)
    TextView activityModifyReqRelationTxt;

    private MainPageAdapter mainPageAdapter;

    private ProgressDialog progressDialog;
    private MainPagerPresenter mainPagerPresenter;

    FeedRecyFragment feedFragment;
    MsgFragment msgFragment;
    DiscoverFragment discoverFragment;
    MyCenterFragment myCenterFragment;

    private int index;
    private boolean isAdd = false;

    BadgeView badgeView;

    private UserInfo userInfo;

    private Dao<AreaBean, Integer> areaBeanDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(this);
        activityMainPager.setOffscreenPageLimit(4);
        progressDialog.setMessage("请稍后");
        badgeView = new BadgeView(this);
        areaBeanDao = getDataBaseHelper().getAreaDao();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        init();
        intentFilter.setPriority(3);
        registerReceiver(msgReceiver, intentFilter);
        PushManager.getInstance().initialize(this.getApplicationContext());
        if (!PushManager.getInstance().isPushTurnedOn(this.getApplicationContext())) {
            PushManager.getInstance().turnOnPush(this.getApplicationContext());
        }
        Intent i = new Intent(getApplicationContext(), AppUpdateService.class);
        i.setAction("com.meltebex.update.check");
        startService(i);
        if (AccountInfoConfig.getGender(this) == 1) {
            discoverLay.setVisibility(View.GONE);
        }
    }

    private void init() {
        mainPagerPresenter = new MainPagerPresenter(this, this);
        mainPageAdapter = new MainPageAdapter(getSupportFragmentManager());
        activityMainPager.setAdapter(mainPageAdapter);
        toobar.setBackgroundResource(R.color.button);
        mToolBarback.setAlpha(0.6f);
        mToolBarTitle.setText(R.string.regist);
        mToolBarTitle.setTextColor(getResources().getColor(R.color.white));
        publicBack.setVisibility(View.INVISIBLE);
        publishLay.setVisibility(View.INVISIBLE);
        mToolBarRightTxt.setText("筛选");
        mToolBarRightTxt.setTextColor(Color.WHITE);
        changeTab(0);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_main_page;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
    }

    @Override
    public void setUnReadMsg(int count) {
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        badgeView.setBadgeMargin(16, 0, 0, 0);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setTargetView(msgLay);
        count = count > 99 ? 99 : count;
        badgeView.setBadgeCount(count);
    }

    @Subscribe
    public void onEvent(MsgEvent msgEvent) {
        mainPagerPresenter.getUnReadCount();
    }

    @Subscribe
    public void onEvent(AppInfo appInfo) {
        showDialog(appInfo.getNotes(), appInfo.getLink(), appInfo.getForce());
    }

    @Subscribe
    public void onEvent(UpdateEvent updateEvent) {
        if (updateEvent.getStatus() == UpdateEvent.UPDATE_USER) {
            mainPagerPresenter.getUserInfo();
        }
    }

    @OnClick(R.id.toobar_right_text)
    public void goSearch() {
        if (isAdd) {
            closeAnimal();
        } else {
            startAnimal();
        }
    }

    @OnClick(R.id.toobar)
    void toolBarClick() {
        if (isAdd) {
            closeAnimal();
        }
        if (activityMainPager.getCurrentItem() == 0) {
            feedFragment.setSelection();
        }
    }

    @OnClick(R.id.activity_main_tab_feed)
    void goFeed() {
        if (index == 0 && feedFragment != null) {
            feedFragment.refreshList();
        } else {
            changeTab(0);
        }
    }

    @OnClick(R.id.activity_main_tab_msg)
    void goMsg() {
        changeTab(1);
    }

    @OnClick(R.id.activity_main_tab_discover)
    void goDiscover() {
        changeTab(2);
        boolean showDialog = PreferencesUtils.getInstance(this, null).getBoolean("new", true);
        if (showDialog) {
            PreferencesUtils.getInstance(this, null).putBoolean("new", false);
            TipsDialog tipsDialog = new TipsDialog(this);
            tipsDialog.show();
        }
    }

    @OnClick(R.id.activity_main_tab_me)
    void goMe() {
        changeTab(3);
    }


    @OnClick(R.id.activity_main_pager_publish_back)
    void clikAlphe() {
        if (isAdd) {
            closeAnimal();
        }
    }

    @OnClick(R.id.activity_modify_req_relation)
    void choseRelation() {
        mainPagerPresenter.choseRelation(userInfo);
    }

    @OnClick(R.id.activity_modify_req_age)
    void choseAge() {
        mainPagerPresenter.choseAge(userInfo);
    }

    @OnClick(R.id.activity_modify_req_area)
    void choseArea() {
        mainPagerPresenter.choseLivingArea(userInfo);
    }

    @OnClick(R.id.activity_modify_req_height)
    void choseHeight() {
        mainPagerPresenter.choseHeight(userInfo);
    }

    @OnClick(R.id.activity_modify_req_gender)
    void choseGender() {
        mainPagerPresenter.choseGender(userInfo);
    }

    @OnClick(R.id.activity_search_done)
    void searchDone() {
        mainPagerPresenter.postSearch(userInfo);
    }

    @OnClick(R.id.toolbar_delete)
    void goSetting() {
        launchActivity(ActivitySetting.class);
    }

    @Override
    public void search(boolean ok) {
        if (!ok) {
            showToast("请重试！");
        } else {
            if (isAdd) {
                closeAnimal();
            }
            if (feedFragment != null) {
                feedFragment.refreshList();
            }
        }
    }

    class MainPageAdapter extends FragmentPagerAdapter {

        public MainPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            BaseFragment baseFragment = null;
            if (i == 3) {
                if (myCenterFragment == null) {
                    myCenterFragment = MyCenterFragment.newInstance();
                }
                baseFragment = myCenterFragment;
            } else if (i == 0) {
                if (feedFragment == null) {
                    feedFragment = FeedRecyFragment.newInstance();
                }
                baseFragment = feedFragment;
            } else if (i == 1) {
                if (msgFragment == null) {
                    msgFragment = MsgFragment.newInstance();
                }
                baseFragment = msgFragment;
            } else if (i == 2) {
                if (discoverFragment == null) {
                    discoverFragment = DiscoverFragment.newInstance();
                }
                baseFragment = discoverFragment;
            }
            return baseFragment;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (position == 0) {
                feedFragment = (FeedRecyFragment) fragment;
            }
            return fragment;
        }
    }

    private void changeTab(int position) {
        if (isAdd) {
            closeAnimal();
        }
        index = position;
        mToolBarRightTxt.setVisibility(View.GONE);
        activityMainPager.setCurrentItem(position, false);
        feedLay.changeTab(false);
        meLay.changeTab(false);
        discoverLay.changeTab(false);
        msgLay.changeTab(false);
        switch (position) {
            case 0:
                toolBarRightLay.setVisibility(View.GONE);
                mToolBarTitle.setText(R.string.tab_feed);
                mToolBarRightTxt.setVisibility(View.VISIBLE);
                feedLay.changeTab(true);
                break;
            case 1:
                toolBarRightLay.setVisibility(View.GONE);
                mToolBarTitle.setText(R.string.tab_msg);
                msgLay.changeTab(true);
                break;
            case 2:
                toolBarRightLay.setVisibility(View.GONE);
                mToolBarTitle.setText(R.string.tab_discover);
                discoverLay.changeTab(true);
                break;
            case 3:
                toolBarRightLay.setVisibility(View.VISIBLE);
                rightImg.setImageResource(R.mipmap.ic_setting);
                mToolBarTitle.setText(R.string.my_center);
                meLay.changeTab(true);
                break;
        }
    }

    private void closeAnimal() {
        isAdd = false;
        Animation translateAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_from_bottom);
        publishLay.startAnimation(translateAnimation);
        publicBack.setVisibility(View.INVISIBLE);
        publishLay.setVisibility(View.INVISIBLE);
    }

    private void startAnimal() {
        isAdd = true;
        Animation translateAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_out_to_bottom);
        publishLay.startAnimation(translateAnimation);
        publicBack.setVisibility(View.VISIBLE);
        publishLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void goImproveInfo(UserInfo userInfo) {
        launchActivity(ImproveInfoActivity.class);
        finish();
    }


    @Override
    public void setUser(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo.getReq_age_end() == 0 && userInfo.getReq_age_start() == 0) {
            activityModifyReqAgeTxt.setText("不限");
        } else if (userInfo.getReq_age_end() == 0) {
            activityModifyReqAgeTxt.setText(userInfo.getReq_age_start() + "岁以上");
        } else if (userInfo.getReq_age_start() == 0) {
            activityModifyReqAgeTxt.setText(userInfo.getReq_age_end() + "岁以下");
        } else {
            activityModifyReqAgeTxt.setText(userInfo.getReq_age_start() + "~" + userInfo.getReq_age_end() + "岁");
        }
        if (userInfo.getReq_height_end() == 0 && userInfo.getReq_height_start() == 0) {
            activityModifyReqHeightTxt.setText("不限");
        } else if (userInfo.getReq_height_end() == 0) {
            activityModifyReqHeightTxt.setText(userInfo.getReq_height_start() + "cm以上");
        } else if (userInfo.getReq_height_start() == 0) {
            activityModifyReqHeightTxt.setText(userInfo.getReq_height_end() + "cm以下");
        } else {
            activityModifyReqHeightTxt.setText(userInfo.getReq_height_start() + "~" + userInfo.getReq_height_end() + "cm");
        }
        if (userInfo.getReq_area_id() == 0) {
            activityModifyReqAreaTxt.setText("不限");
        } else {
            activityModifyReqAreaTxt.setText(getAddress(userInfo.getReq_area_id(), areaBeanDao));
        }
        activityModifyReqGenderTxt.setText(Utils.getStringArrayFromRes(this, R.array.gender_search)[userInfo.getReq_gender()]);
        activityModifyReqRelationTxt.setText(Utils.getStringArrayFromRes(this, R.array.relation_search)[userInfo.getReq_relation()]);
    }

    private void showDialog(String message, final String link, final int force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本");
        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(getApplicationContext(), AppUpdateService.class);
                i.setAction("com.meltebex.update.down");
                i.putExtra("downloadUrl", link);
                startService(i);
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (force == 1) {
                    finish();
                }
            }
        });
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        AlertDialog alert = builder.create();
        if (force == 1) {
            alert.setCancelable(false);
        }
        alert.show();
    }

    private IWXAPI api;

    NewImReceiver msgReceiver = new NewImReceiver();
    IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
}
