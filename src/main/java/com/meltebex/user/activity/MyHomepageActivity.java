/*
 * Shows a user's profile page and offers entry points to edit it, manage its photos and share it.
 * onCreate reads the UserInfo passed in the intent under "user", builds a MyHomePresenter from it
 * and sizes the photo strip. The IUserHomeView callbacks setUser, setQuestion, setTags and
 * setTopic each redraw one section from the data they receive. EventBus events either re-fetch the
 * user (UpdateEvent) or remove a photo (DeletePhoto) and then redraw through setUser. Click
 * handlers open edit screens carrying the current userInfo. The more button opens a share dialog
 * whose ShareOnClickListener builds a link from the user's id and passes it to WeChat, QQ or Sina.
 */
package com.meltebex.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.j256.ormlite.android.apptools.OpenHelperManager;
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
import com.meltebex.ask.activity.ActivityMyQuestion;
import com.meltebex.ask.entity.UserDetailQuestion;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.adapter.PhotoAdapter;
import com.meltebex.common.entity.PhotoBean;
import com.meltebex.game.UserdetailGame;
import com.meltebex.topic.activity.UserTopicListActivity;
import com.meltebex.topic.entity.UserdetailTopic;
import com.meltebex.user.entity.UserFriendImpression;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.presenter.MyHomePresenter;
import com.meltebex.user.view.IUserHomeView;
import com.meltebex.utils.comment.ShareUtil;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.DeletePhoto;
import com.meltebex.utils.event.UpdateEvent;
import com.meltebex.widget.HorizontalListView;
import com.meltebex.widget.NotifyingScrollView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apmem.tools.layouts.FlowLayout;

public class MyHomepageActivity extends BaseActivity implements IUserHomeView {

    /**
     * Request code passed to startActivityForResult in addPhoto. onActivityResult forwards every
     * result to the presenter without checking this code itself.
     */
    public static final int REQUEST_PICK_PHOTO = 1;
    /**
     * Obtained from OpenHelperManager in onCreate and released in onDestroy. The area DAO is taken
     * from it, so it must be set before areaBeanDao is read.
     */
    protected DataBaseHelper dataBaseHelper;
    /**
     * The share helpers below are created once in onCreate and used by the share dialog and by
     * shareToQQ.
     */
    ShareUtil mShareUtil;
    private IWXAPI api;
    Tencent mTencent;

    @Bind(R.id.activity_user_homepage_toolbar)
    RelativeLayout toolBarLay;

    @Bind(R.id.activity_user_homepage_header_avatar)
    RoundedImageView activityUserHomepageHeaderAvatar; //头像

    @Bind(R.id.activity_user_homepage_header_nickname)
    TextView activityUserHomepageHeaderNickname; //昵称

    @Bind(R.id.activity_user_homepage_header_trends_img)
    ImageView trendsImg;

    @Bind(R.id.user_zhuiqiu_count)
    TextView zhuiqiuCount; //追求者数

    @Bind(R.id.activity_user_homepage_photo_list)
    HorizontalListView activityUserHomepagePhotoList;

    @Bind(R.id.activity_user_homepage_basic_info_layout)
    FlowLayout activityUserHomepageBasicInfoLayout; //基本个人信息

    @Bind(R.id.activity_user_homepage_mono_txt)
    TextView activityUserHomepageMonoTxt; //独白

    @Bind(R.id.activity_user_homepage_dating_txt)
    TextView activityUserHomepageDatingTxt; //约会信息

    @Bind(R.id.activity_user_homepage_impression_count)
    TextView impressionCount; //印象标签总数

    @Bind(R.id.activity_user_homepage_feed_avatar)
    RoundedImageView activityUserHomepageFeedAvatar;

    @Bind(R.id.activity_user_homepage_feed_title)
    TextView activityUserHomepageFeedTitle;

    @Bind(R.id.activity_user_homepage_feed_time)
    TextView activityUserHomepageFeedTime;

    @Bind(R.id.activity_user_homepage_feed_lay)
    LinearLayout activityUserHomepageFeedLay;

    @Bind(R.id.activity_user_homepage_impression_tag_lay)
    FlowLayout activityUserHomepageImpressionTagLay; //印象 标签

    @Bind(R.id.activity_my_homepage_info_score)
    TextView scoreTxt; //资料完整度
    @Bind(R.id.activity_my_homepage_info_score_lay)
    LinearLayout scoreLay; //资料完整度

    @Bind(R.id.activity_user_homepage_impression_tag_divider)
    View dividerF;

    @Bind(R.id.notifyscrollview)
    NotifyingScrollView notifyscrollview; //scrollview
    @Bind(R.id.activity_user_homepage_title)
    TextView titleTxt; //顶部标题


    @Bind(R.id.activity_user_ask_title)
    TextView askTitle;

    @Bind(R.id.activity_user_homepage_ask_frame_lay)
    LinearLayout askLay;

    @Bind(R.id.activity_user_impression_empty__txt)
    TextView activityUserImpressionEmptyTxt;

    @Bind(R.id.activity_user_feed_empty__txt)
    TextView activityUserFeedEmptyTxt;

    @Bind(R.id.activity_user_ask_empty_txt)
    TextView activityUserAskEmptyTxt;

    @Bind(R.id.activity_user_ask_count)
    TextView askCountTxt;

    @Bind(R.id.activity_my_homepage_photo_add)
    ImageView photoAdd;

    @Bind(R.id.activity_user_homepage_feed_count)
    TextView activityUserHomepageFeedCount;

    @Bind(R.id.view_loading)
    LinearLayout loading;

    @Bind(R.id.activity_my_homepage_content_lay)
    LinearLayout contentLay;
    @Bind(R.id.activity_user_homepage_feed_info_lay)
    LinearLayout feedLay;


    /**
     * Read from the intent in onCreate and replaced by every setUser call. Most handlers
     * dereference it with no null check, so it must be non-null by the time they run.
     */
    private UserInfo userInfo;

    /**
     * Stored by setQuestion. goAsk does nothing until this object and its ask are both non-null.
     */
    private UserDetailQuestion userDetailQuestion;

    /**
     * Resource string arrays indexed by 1-based codes from userInfo: code n shows entry n-1, and 0
     * means the value is unset and gets no tag.
     */
    private String houseArray[];
    private String carArray[];
    private String positionArray[];
    private String jobArray[];
    private String eduArray[];
    /**
     * Passed to getAddress, together with an area id, to build the place text that setUser shows.
     */
    private Dao<AreaBean, Integer> areaBeanDao;

    private MyHomePresenter myHomePresenter;
    private PhotoAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are used right after this call, so they must already be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        setStatusBarTintResource(R.color.black);
        loading.setVisibility(View.GONE);

        // Registration lets the two @Subscribe onEvent methods below receive UpdateEvent and
        // DeletePhoto.
        EventBus.getDefault().register(this);

        // The DAO is taken from the helper a few steps later, so the helper has to exist first.
        if (dataBaseHelper == null) {
            dataBaseHelper = OpenHelperManager.getHelper(this, DataBaseHelper.class);
        }
        mShareUtil = new ShareUtil();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        houseArray = getResources().getStringArray(R.array.house_array);
        carArray = getResources().getStringArray(R.array.CAR_ARRAY);
        positionArray = getResources().getStringArray(R.array.position_array);
        jobArray = getResources().getStringArray(R.array.JOB_SHORT_ARRAY);
        eduArray = getResources().getStringArray(R.array.edu_array);
        areaBeanDao = dataBaseHelper.getAreaDao();

        // This must happen before the presenter is built, because the presenter receives this same
        // object.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        // One adapter is created here and reused on every setUser call, which replaces its photo
        // list.
        photoAdapter = new PhotoAdapter(this);
        photoAdapter.setDelete(true);
        myHomePresenter = new MyHomePresenter(userInfo, this, this);
        notifyscrollview.setOnScrollChangedListener(onScrollChangedListener);
        // Tile width is four tiles with five margin_4 gaps. Example: screen 1080px, margin_4 of
        // 12px gives (1080 - 60) / 4 = 255px; integer division drops any remainder.
        int sw = Utils.getScreenWidth(this);
        int iw = (sw - getResources().getDimensionPixelSize(R.dimen.margin_4) * 5) / 4;
        // The strip is as tall as one square tile and sits margin_12 below the view above it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iw);
        lp.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_12), 0, 0);
        activityUserHomepagePhotoList.setLayoutParams(lp);
        // The add tile is a square of the same size, aligned to the right edge with a margin_4
        // gap.
        RelativeLayout.LayoutParams imglp = new RelativeLayout.LayoutParams(iw, iw);
        imglp.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_12), getResources().getDimensionPixelOffset(R.dimen.margin_4), 0);
        imglp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        photoAdd.setLayoutParams(imglp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the getHelper call in onCreate, so the helper reference obtained there is given
        // back.
        OpenHelperManager.releaseHelper();
    }

    @Subscribe
    public void onEvent(UpdateEvent updateEvent) {
        // Only UPDATE_USER triggers a reload; any other status is ignored.
        if (updateEvent.getStatus() == UpdateEvent.UPDATE_USER) {
            myHomePresenter.getUserInfo();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_my_homepage;
    }


    @Subscribe
    public void onEvent(DeletePhoto deletePhoto) {
        // Nothing happens when the event has no path or the user has no photos JSON.
        if (TextUtils.isEmpty(deletePhoto.getPath()) || TextUtils.isEmpty(userInfo.getPhotos())) {
            return;
        }
        // The list is parsed fresh from userInfo's JSON on each event. Only the first photo whose
        // URL equals the path is deleted through the presenter and dropped from userInfo, which
        // setUser then lays out again, add tile included. If none matches, nothing changes.
        List<PhotoBean> photoBeans = JSONArray.parseArray(userInfo.getPhotos(), PhotoBean.class);
        // index stays -1 when no URL matches. Removal waits until after the loop, so the list is
        // not changed while it is being walked.
        int index = -1;
        for (int i = 0; i < photoBeans.size(); i++) {
            PhotoBean photoBean = photoBeans.get(i);
            if (photoBean.getUrl().equals(deletePhoto.getPath())) {
                myHomePresenter.deletePhoto(photoBean);
                index = i;
                break;
            }
        }
        if (index >= 0) {
            photoBeans.remove(index);
        }
        // The JSON is rewritten even when nothing matched, so userInfo always gets back a
        // re-serialised list.
        userInfo.setPhotos(JSONArray.toJSONString(photoBeans));
        setUser(userInfo);
    }

    @OnClick(R.id.activity_user_homepage_back)
    void back() {
        finish();
    }

    @OnClick(R.id.activity_user_homepage_header_avatar)
    void showPic() {
        // The avatar URL is passed as the "avatar" extra for the avatar screen.
        Intent intent = new Intent(this, ModifyAvatarActivity.class);
        intent.putExtra("avatar", userInfo.getAvatar());
        startActivity(intent);
    }

    @OnClick(R.id.activity_user_homepage_more)
    void showMore() {
        // Without a network connection, only the no-network dialog appears and the share dialog
        // stays closed.
        if (!Utils.isNetworkAvailable(this)) {
            Utils.getNoNetWorkLinkDialog(this);
        } else {
            showDialog();
        }
    }

    @OnClick(R.id.activity_my_homepage_mono_lay)
    void modifyMon() {
        Bundle bundle = new Bundle();
        // The current monologue goes in as the "hint" extra; a null monologue is passed as null.
        bundle.putString("hint", userInfo.getMonolog());
        launchActivity(ModifyMonologueActivity.class, bundle);
    }

    @OnClick(R.id.activity_user_homepage_impression_frame_lay)
    void goFriendImpressionList() {
        if (!Utils.isNetworkAvailable(this)) {
            Utils.getNoNetWorkLinkDialog(this);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", userInfo);
        launchActivity(FriendCritiqueActivity.class, bundle);
    }

    @OnClick(R.id.activity_user_homepage_basic_detail)
    void goBasicInfo() {
        if (!Utils.isNetworkAvailable(this)) {
            Utils.getNoNetWorkLinkDialog(this);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", userInfo);
        launchActivity(ModifyBasicInfoActivity.class, bundle);
    }

    @OnClick(R.id.activity_user_homepage_req_detail)
    void geReqInfo() {
        if (!Utils.isNetworkAvailable(this)) {
            Utils.getNoNetWorkLinkDialog(this);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", userInfo);
        launchActivity(ModifyReqActivity.class, bundle);
    }


    /**
     * Unlike the other navigation handlers, this one has no network check. It depends only on
     * setQuestion having stored a question with an ask.
     */
    @OnClick(R.id.activity_user_homepage_ask_lay)
    void goAsk() {
        if (userDetailQuestion == null || userDetailQuestion.getAsk() == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("user", this.userInfo);
        launchActivity(ActivityMyQuestion.class, bundle);
    }

    @OnClick(R.id.activity_user_homepage_feed_lay)
    void goUserFeed() {
        if (!Utils.isNetworkAvailable(this)) {
            Utils.getNoNetWorkLinkDialog(this);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", userInfo);
        launchActivity(UserTopicListActivity.class, bundle);
    }

    /**
     * Example: profile 70 and requirements 20 make 90, and since 70 is below 80 the basic-info
     * screen opens. Profile 85 and requirements 10 make 95, so the requirement screen opens. A
     * total of 100 or more does nothing, matching setUser, which hides this bar in that case.
     */
    @OnClick(R.id.activity_my_homepage_info_score_lay)
    void goModify() {
        int percent = userInfo.getProfile_percent() + userInfo.getReq_percent();
        if (percent < 100) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            if (userInfo.getProfile_percent() < 80) {
                launchActivity(ModifyBasicInfoActivity.class, bundle);
            } else {
                launchActivity(ModifyReqActivity.class, bundle);
            }
        }
    }

    @OnClick(R.id.activity_my_homepage_photo_add)
    public void addPhoto() {
        if (userInfo != null) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count", 9);
            intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded, so the presenter decides which
        // results it handles.
        myHomePresenter.activityResult(requestCode, resultCode, data);

    }

    @Override
    public void changeFollowStatus(boolean isFollow) {
        // Only the model flag changes here; no view on this page is updated.
        userInfo.setFollowing(isFollow);
    }

    @Override
    public void setQuestion(UserDetailQuestion userDetailQuestion) {
        this.userDetailQuestion = userDetailQuestion;
        if (this.userDetailQuestion != null && this.userDetailQuestion.getAsk() != null) {
            askLay.setVisibility(View.VISIBLE);
            activityUserAskEmptyTxt.setVisibility(View.GONE);
            askCountTxt.setText("" + this.userDetailQuestion.getAsk_count());
            askTitle.setText(this.userDetailQuestion.getAsk().getQuestion().getTitle());
        } else {
            askCountTxt.setText("0");
            activityUserAskEmptyTxt.setVisibility(View.VISIBLE);
            activityUserAskEmptyTxt.setText("还没有人向我提问");
            askLay.setVisibility(View.GONE);
            if (this.userDetailQuestion != null) {
                askCountTxt.setText("" + this.userDetailQuestion.getAsk_count());
            }
        }
    }

    @Override
    public void setTags(int count, List<UserFriendImpression> userFriendImpressions) {
        if (userFriendImpressions == null || userFriendImpressions.size() == 0) {
            activityUserHomepageImpressionTagLay.setVisibility(View.GONE);
            activityUserImpressionEmptyTxt.setVisibility(View.VISIBLE);
            activityUserImpressionEmptyTxt.setText("我还没有收到印象");
        } else {
            activityUserHomepageImpressionTagLay.setVisibility(View.VISIBLE);
            activityUserImpressionEmptyTxt.setVisibility(View.GONE);
            // Old tags are cleared first, so repeated calls replace the tags instead of adding to
            // them.
            activityUserHomepageImpressionTagLay.removeAllViews();
            int i = 0;
            for (UserFriendImpression userFriendImpression : userFriendImpressions) {
                View tagView = LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text, null);
                TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);

                TextView tagCount = (TextView) tagView.findViewById(R.id.tag_text_count);
                tagCount.setBackgroundResource(R.color.tag_count_bg);
                // A tag given more than once shows a number badge and a different background. A
                // tag given once hides the badge.
                if (userFriendImpression.getCount() > 1) {
                    tagCount.setVisibility(View.VISIBLE);
                    tagCount.setText(String.valueOf(userFriendImpression.getCount()));
                    tagCount.setBackgroundResource(R.drawable.user_tag_count);
                    tagText.setBackgroundResource(R.drawable.user_tag_selected);
                } else {
                    tagText.setBackgroundResource(R.drawable.tag_selected);
                    tagCount.setVisibility(View.GONE);
                }

                tagText.setText(userFriendImpression.getTag());
                tagText.setTextColor(getResources().getColor(R.color.white));
                activityUserHomepageImpressionTagLay.addView(tagView);
                // i counts the tags added so far. Breaking after the sixth caps the layout even
                // when the list is longer.
                i++;
                if (i >= 6) {
                    break;
                }
            }
            impressionCount.setText(String.valueOf(count));
        }
    }

    @Override
    public void setTopic(final UserdetailTopic topic) {

        if (AccountInfoConfig.getGender(this) == 2) {
            dividerF.setVisibility(View.VISIBLE);
            activityUserHomepageFeedLay.setVisibility(View.VISIBLE);
            if (topic == null || topic.getTopic() == null) {
                activityUserHomepageFeedAvatar.setVisibility(View.GONE);
                feedLay.setVisibility(View.GONE);
                activityUserFeedEmptyTxt.setVisibility(View.VISIBLE);
                activityUserFeedEmptyTxt.setText("还没有发表过帖子");
            } else {
                feedLay.setVisibility(View.VISIBLE);
                activityUserHomepageFeedAvatar.setVisibility(View.VISIBLE);
                activityUserFeedEmptyTxt.setVisibility(View.GONE);
                // The first picture, run through Utils.getImgUrl with "m", fills the feed avatar.
                // A topic with no pictures hides the avatar.
                if (topic.getTopic().getPics() != null && topic.getTopic().getPics().size() > 0) {
                    ImageLoader.getInstance().displayImage(Utils.getImgUrl(topic.getTopic().getPics().
                            get(0), "m"), activityUserHomepageFeedAvatar, getDisplayImageOptions(R.mipmap.login_icon));
                } else {
                    activityUserHomepageFeedAvatar.setVisibility(View.GONE);
                }
                activityUserHomepageFeedTitle.setText(topic.getTopic().getContent());
                activityUserHomepageFeedCount.setText(topic.getCount() + "");
                // The time field shows the topic's group name, not a time.
                activityUserHomepageFeedTime.setText(topic.getTopic().getGroup().getName());
            }
        } else {
            activityUserHomepageFeedLay.setVisibility(View.GONE);
            dividerF.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGame(UserdetailGame game) {

    }

    @Override
    public void setUser(UserInfo userInfo) {
        this.userInfo = userInfo;
        int totalPrecent = userInfo.getProfile_percent() + userInfo.getReq_percent();
        if (totalPrecent < 100) {
            int bottoom = getResources().getDimensionPixelOffset(R.dimen.height_64);
            contentLay.setPadding(0, 0, 0, bottoom);
            scoreTxt.setText("资料完整度" + totalPrecent + "%");
            scoreLay.setVisibility(View.VISIBLE);
        } else {
            int bottoom = getResources().getDimensionPixelOffset(R.dimen.margin_12);
            contentLay.setPadding(0, 0, 0, bottoom);
            scoreLay.setVisibility(View.GONE);
        }
        photoAdapter.setUserInfo(userInfo);
        if (userInfo.isVerified()) {
            trendsImg.setVisibility(View.VISIBLE);
        } else {
            trendsImg.setVisibility(View.GONE);
        }
        activityUserHomepageHeaderNickname.setText(userInfo.getNickname());
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), activityUserHomepageHeaderAvatar, getDisplayImageOptions(R.mipmap.ic_default_avatar));
        // When the photos JSON is empty, the strip's visibility and adapter are left as they were.
        if (!TextUtils.isEmpty(userInfo.getPhotos())) {
            activityUserHomepagePhotoList.setVisibility(View.VISIBLE);
            List<PhotoBean> photoBeans = JSONArray.parseArray(userInfo.getPhotos(), PhotoBean.class);
            int sw = Utils.getScreenWidth(this);
            int iw = (sw - getResources().getDimensionPixelSize(R.dimen.margin_4) * 5) / 4;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iw);
            // Example: with 5 photos, the strip's right margin is iw + margin_8 and the separate
            // add tile is shown. With 2 photos, a PhotoBean with id -1 is appended, making 3
            // entries, and the add tile is hidden.
            if (photoBeans != null && photoBeans.size() > 3) {
                lp.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_12), getResources().getDimensionPixelOffset(R.dimen.margin_8) + iw, 0);
                photoAdd.setVisibility(View.VISIBLE);
            } else {
                lp.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_12), 0, 0);
                photoAdd.setVisibility(View.GONE);
                if (photoBeans == null) {
                    photoBeans = new ArrayList<PhotoBean>();
                }
                PhotoBean photoBean = new PhotoBean();
                photoBean.setId(-1);
                photoBeans.add(photoBean);
            }
            activityUserHomepagePhotoList.setLayoutParams(lp);
            photoAdapter.setPhotoBeans(photoBeans);
            activityUserHomepagePhotoList.setAdapter(photoAdapter);

            // After the else branch appends its extra entry, the list has at least one item, so
            // this only hides the strip if a parsed list of more than three entries were empty.
            if (photoBeans == null || photoBeans.size() == 0) {
                activityUserHomepagePhotoList.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(userInfo.getMonolog())) {
            activityUserHomepageMonoTxt.setText("这个懒货，暂时还没编辑内心独白啦");
        } else {
            activityUserHomepageMonoTxt.setText(userInfo.getMonolog());
        }


        zhuiqiuCount.setText("追求者 " + userInfo.getFollowers_count());
        // Basic-info tags are rebuilt from scratch on each call. Gender 1 gets the male icon, and
        // any other value gets the female icon.
        activityUserHomepageBasicInfoLayout.removeAllViews();
        if (userInfo.getGender() == 1) {
            activityUserHomepageBasicInfoLayout.addView(getGenderView(userInfo.getAge() + "岁", R.mipmap.ic_gender_male_blue));
        } else {
            activityUserHomepageBasicInfoLayout.addView(getGenderView(userInfo.getAge() + "岁", R.mipmap.ic_gender_female_pink));
        }
        if (userInfo.getArea_id() > 0) {
            activityUserHomepageBasicInfoLayout.addView(getView("在" + getAddress(userInfo.getArea_id(), areaBeanDao)));
        }
        if (userInfo.getHeight() > 0) {
            activityUserHomepageBasicInfoLayout.addView(getView(userInfo.getHeight() + "cm"));
        }
        if (userInfo.getEducation() > 0) {
            // Codes index the resource arrays 1-based; for example, education 3 shows eduArray[2].
            // A code larger than the array length would go past its end.
            activityUserHomepageBasicInfoLayout.addView(getView(eduArray[userInfo.getEducation() - 1]));
        }
        if (userInfo.getJob() > 0) {
            activityUserHomepageBasicInfoLayout.addView(getView(jobArray[userInfo.getJob() - 1]));
        }
        if (userInfo.getWeight() > 0) {
            activityUserHomepageBasicInfoLayout.addView(getView(userInfo.getWeight() + "kg"));
        }
        if (userInfo.getPosition() > 0) {
            activityUserHomepageBasicInfoLayout.addView(getView(positionArray[userInfo.getPosition() - 1]));
        }
        if (userInfo.getCar() > 0) {
            activityUserHomepageBasicInfoLayout.addView(getView(carArray[userInfo.getCar() - 1]));
        }
        if (userInfo.getHouse() > 0) {
            activityUserHomepageBasicInfoLayout.addView(getView(houseArray[userInfo.getHouse() - 1]));
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("我希望你");
        // The place comes from the required area if set, otherwise from the required birthplace,
        // otherwise from the user's own area. It is appended even when that area is 0.
        if (userInfo.getReq_area_id() > 0) {
            stringBuffer.append("在" + getAddress(userInfo.getReq_area_id(), areaBeanDao) + "，");
        } else if (userInfo.getReq_birthplace() > 0) {
            stringBuffer.append("在" + getAddress(userInfo.getReq_birthplace(), areaBeanDao) + "，");
        } else {
            stringBuffer.append("在" + getAddress(userInfo.getArea_id(), areaBeanDao) + "，");
        }
        // Age text is added only if at least one bound is set. Both bounds give a range, start 25
        // with end 0 gives "25 and up", and end 30 with start 0 gives "30 and below".
        if (userInfo.getReq_age_start() > 0 || userInfo.getReq_age_end() > 0) {
            String age;
            if (userInfo.getReq_age_start() > 0 && userInfo.getReq_age_end() > 0) {
                age = userInfo.getReq_age_start() + "到" + userInfo.getReq_age_end() + "岁之间，";
            } else if (userInfo.getReq_age_end() == 0) {
                age = userInfo.getReq_age_start() + "岁以上，";
            } else {
                age = userInfo.getReq_age_end() + "岁以下，";
            }
            stringBuffer.append(age);
        }

        stringBuffer.append("以上并不是硬性需求，快来和我联系吧！");
        activityUserHomepageDatingTxt.setText(stringBuffer.toString());
        // Hiding the loading view last means the page shows only after every section above has
        // been filled.
        loading.setVisibility(View.GONE);
    }

    private View getView(String txt) {
        // The tag is inflated with no parent, so its layout params are assigned when setUser adds
        // it to the flow layout.
        View tagView = LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text, null);
        TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);
        tagText.setBackgroundResource(R.drawable.info_unselected);
        tagText.setText(txt);
        tagText.setTextColor(getResources().getColor(R.color.secondary_text));
        return tagView;
    }

    private View getGenderView(String txt, int rid) {
        // Same as getView, but uses a layout with a gender icon next to the age text, and puts the
        // background on the outer layout.
        View tagView = LayoutInflater.from(this).inflate(R.layout.view_gender_tag, null);
        LinearLayout genderLay = (LinearLayout) tagView.findViewById(R.id.gender_lay);
        TextView tagText = (TextView) tagView.findViewById(R.id.gender_age);
        ImageView imageView = (ImageView) tagView.findViewById(R.id.gender_img);
        imageView.setImageResource(rid);
        genderLay.setBackgroundResource(R.drawable.info_unselected);
        tagText.setText(txt);
        tagText.setTextColor(getResources().getColor(R.color.secondary_text));
        return tagView;
    }

    private NotifyingScrollView.OnScrollChangedListener onScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
        public void OnScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
            // The threshold is the header's height minus two height_48. Example: a 600px header
            // with height_48 of 144px gives 312.
            final int headerHeight = findViewById(R.id.activity_user_homepage_header_layout).getHeight() - getResources().getDimensionPixelSize(R.dimen.height_48) * 2;

            // The toolbar turns solid and shows the nickname only while scrolling down past the
            // threshold. It turns transparent only while scrolling back up above it, so a scroll
            // that changes direction near the threshold keeps the current state.
            if (t > oldt && t > headerHeight) {
                toolBarLay.setBackgroundResource(R.color.button);
                titleTxt.setText(userInfo.getNickname());
                titleTxt.setVisibility(View.VISIBLE);
            }
            if (t < oldt && t < headerHeight) {
                toolBarLay.setBackgroundResource(R.color.transparent);
                titleTxt.setVisibility(View.GONE);
            }


        }
    };

    /**
     * Builds the share dialog. The cancel row and all four share items get a ShareOnClickListener,
     * and each of them dismisses the dialog. The divider and the bottom view are hidden.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_dialog_share, null);
        View cancelBtn = contentView.findViewById(R.id.share_choose_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView cancelImg = (ImageView) contentView.findViewById(R.id.item_share_cancel_img);
        TextView cancelTxt = (TextView) contentView.findViewById(R.id.item_share_cancel_txt);
        View bottomView = contentView.findViewById(R.id.item_share_bottom);
        View cancel = contentView.findViewById(R.id.item_share_cancel);
        View divider = contentView.findViewById(R.id.item_share_divider);
        View shareSina = contentView.findViewById(R.id.item_share_sina);
        View shareFriend = contentView.findViewById(R.id.item_share_friend);
        View shareWechat = contentView.findViewById(R.id.item_share_wechat);
        View shareQQ = contentView.findViewById(R.id.item_share_qq);

        divider.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);


        cancel.setOnClickListener(new ShareOnClickListener(dialog));
        shareSina.setOnClickListener(new ShareOnClickListener(dialog));
        shareFriend.setOnClickListener(new ShareOnClickListener(dialog));
        shareQQ.setOnClickListener(new ShareOnClickListener(dialog));
        shareWechat.setOnClickListener(new ShareOnClickListener(dialog));

        dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;

        // The dialog is placed full width, with y set to the display height minus height_48, and
        // its height wraps its content.
        wl.y = getWindowManager().getDefaultDisplay().getHeight() - getResources().getDimensionPixelSize(R.dimen.height_48);
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * A single listener class serves every share item. It picks the target from the clicked view's
     * id, and ids with no case, such as the cancel row, only dismiss the dialog.
     */
    class ShareOnClickListener implements View.OnClickListener {

        private Dialog dialog;

        public ShareOnClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The link is rebuilt on every click from userInfo's id, so it follows the latest user
            // set by setUser.
            String targetUrl = "http://homepage.example/" + userInfo.getId();
            switch (v.getId()) {
                case R.id.item_share_friend:
                    // The two WeChat items differ only in the boolean passed to shareWX: true for
                    // the friend item, false for the wechat item.
                    mShareUtil.shareWX(api, MyHomepageActivity.this, true, targetUrl, userInfo.getNickname() + "的主页", "不点进来 你永远不知道TA有多适合你");
                    break;
                case R.id.item_share_wechat:
                    mShareUtil.shareWX(api, MyHomepageActivity.this, false,  targetUrl, userInfo.getNickname() + "的主页", "不点进来 你永远不知道TA有多适合你");
                    break;
                case R.id.item_share_qq:
                    shareToQQ();
                    break;
                case R.id.item_share_sina:
                    // Failures from the Sina share are printed and shown as a failed share, and the
                    // dialog is still dismissed.
                    try {
                        mShareUtil.shareSina(MyHomepageActivity.this, userInfo.getNickname() + "的主页", "不点进来 你永远不知道TA有多适合你", targetUrl, userInfo.getAvatar());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("分享失败请重试");
                    }
                    break;
            }
            // The dialog is dismissed after any branch, including the QQ share, which returns
            // before the QQ callbacks report a result.
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }

    /**
     * Shares the same title, summary and link as the other targets, using the avatar as the image.
     * The listener turns cancel, completion and error into toasts.
     */
    public void shareToQQ() {
        String targetUrl = "http://homepage.example/" + userInfo.getId();
        Bundle params = new Bundle();
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("appName", "找到ta");
        params.putString("summary", "不点进来 你永远不知道TA有多适合你");
        params.putString("title", userInfo.getNickname() + "的主页");
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", userInfo.getAvatar());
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
            public void onError(UiError error) {
                showToast("分享失败请重试");
            }

        });
    }

}
