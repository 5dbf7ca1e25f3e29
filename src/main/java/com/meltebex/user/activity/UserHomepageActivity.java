/*
 * Shows another user's profile page: header, photos, basic info chips, friend impressions, posts,
 * questions and mutual friends, plus follow, unfollow, share and chat actions. onCreate reads the
 * UserInfo passed under the "user" extra, opens database access objects, loads lookup arrays and
 * creates a UserHomePresenter with this activity as its IUserHomeView. The setUser, setTags,
 * setTopic, setQuestion and changeFollowStatus callbacks then fill or hide each section and keep
 * userInfo current. Most click handlers check the network and launch another screen with userInfo
 * in a Bundle. Following goes through the presenter and sends a chat notice, while unfollowing,
 * reached from the share dialog, posts a signed request directly.
 */
package com.meltebex.user.activity;

import android.app.Dialog;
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
import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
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
import com.meltebex.account.entity.TagBean;
import com.meltebex.ask.activity.ActivityAskCategory;
import com.meltebex.ask.activity.ActivityUserAsk;
import com.meltebex.ask.entity.UserDetailQuestion;
import com.meltebex.base.BaseActivity;
import com.meltebex.chat.ChatActivity;
import com.meltebex.chat.IMUserBean;
import com.meltebex.common.adapter.PhotoAdapter;
import com.meltebex.common.entity.PhotoBean;
import com.meltebex.game.UserdetailGame;
import com.meltebex.topic.activity.UserTopicListActivity;
import com.meltebex.topic.entity.UserdetailTopic;
import com.meltebex.user.entity.RelationBean;
import com.meltebex.user.entity.UserFriendImpression;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.presenter.UserHomePresenter;
import com.meltebex.user.view.IUserHomeView;
import com.meltebex.utils.comment.MD5Util;
import com.meltebex.utils.comment.ShareUtil;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.UpdateEvent;
import com.meltebex.utils.http.AsyncHttpClientManager;
import com.meltebex.utils.http.ResponseBean;
import com.meltebex.widget.HorizontalListView;
import com.meltebex.widget.NotifyingScrollView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apmem.tools.layouts.FlowLayout;

/**
 * Every click handler and view callback reads the shared userInfo field. setUser replaces it and
 * changeFollowStatus changes its follow flag, so handlers act on the latest state seen by the
 * screen.
 */
public class UserHomepageActivity extends BaseActivity implements IUserHomeView {
    @Bind(R.id.activity_user_homepage_header_avatar)
    RoundedImageView activityUserHomepageHeaderAvatar;
    @Bind(R.id.activity_user_homepage_header_nickname)
    TextView activityUserHomepageHeaderNickname;
    @Bind(R.id.activity_user_homepage_header_trends_img)
    ImageView trendsImg;
    @Bind(R.id.user_zhuiqiu_count)
    TextView zhuiqiuCount;
    /**
     * Its layout params are replaced in onCreate so that its height equals the width of one photo
     * cell.
     */
    @Bind(R.id.activity_user_homepage_photo_list)
    HorizontalListView activityUserHomepagePhotoList;
    @Bind(R.id.activity_user_homepage_basic_info_layout)
    FlowLayout activityUserHomepageBasicInfoLayout;
    @Bind(R.id.activity_user_homepage_mono_txt)
    TextView activityUserHomepageMonoTxt;
    @Bind(R.id.activity_user_homepage_dating_txt)
    TextView activityUserHomepageDatingTxt;
    @Bind(R.id.activity_user_homepage_header_mutual_me_avatar)
    RoundedImageView activityUserHomepageHeaderMutualMeAvatar;
    @Bind(R.id.activity_user_homepage_header_mutual_me_name)
    TextView meName;
    @Bind(R.id.activity_user_homepage_header_mutual_mid_avatar)
    RoundedImageView activityUserHomepageHeaderMutualMidAvatar;
    @Bind(R.id.activity_user_homepage_header_mutual_mid_name)
    TextView midName;
    @Bind(R.id.activity_user_homepage_impression_count)
    TextView impressionCount;
    @Bind(R.id.activity_user_homepage_header_mutual_mid_count)
    TextView activityUserHomepageHeaderMutualMidCount;
    @Bind(R.id.activity_user_homepage_header_mutual_third_avatar)
    RoundedImageView activityUserHomepageHeaderMutualThirdAvatar;
    @Bind(R.id.activity_user_homepage_header_mutual_third_name)
    TextView thirdName;
    @Bind(R.id.activity_user_homepage_feed_avatar)
    RoundedImageView activityUserHomepageFeedAvatar;
    @Bind(R.id.activity_user_homepage_feed_title)
    TextView activityUserHomepageFeedTitle;
    @Bind(R.id.activity_user_homepage_feed_time)
    TextView activityUserHomepageFeedTime;
    /**
     * Holds at most six impression tag views and is emptied and rebuilt on every setTags call.
     */
    @Bind(R.id.activity_user_homepage_impression_tag_lay)
    FlowLayout activityUserHomepageImpressionTagLay;
    @Bind(R.id.activity_user_homepage_f_title)
    TextView feedHint;
    @Bind(R.id.activity_user_homepage_feed_count)
    TextView activityUserHomepageFeedCount;
    @Bind(R.id.activity_user_homepage_photo__txt)
    TextView activityUserHomepagePhotoTxt;
    /**
     * Shown only when the user's relation string is non-empty. It lists the signed-in account, a
     * middle contact and the viewed user.
     */
    @Bind(R.id.activity_user_homepage_mutual_lay)
    LinearLayout activityUserHomepageMutualLay;
    @Bind(R.id.activity_user_feed_empty__txt)
    TextView activityUserFeedEmptyTxt;
    @Bind(R.id.activity_user_impression_empty__txt)
    TextView activityUserImpressionEmptyTxt;
    /**
     * Its scroll listener switches the toolbar between its transparent and colored states.
     */
    @Bind(R.id.notifyscrollview)
    NotifyingScrollView notifyscrollview;
    @Bind(R.id.activity_user_homepage_toolbar)
    RelativeLayout toolBarLay;
    @Bind(R.id.activity_user_homepage_title)
    TextView titleTxt;
    @Bind(R.id.activity_user_homepage_follow)
    TextView follow;
    /**
     * Shown and hidden together with follow. showDialog declares a local variable with the same
     * name that shadows this field.
     */
    @Bind(R.id.activity_user_homepage_follow_divider)
    View divider;
    @Bind(R.id.activity_user_ask_title)
    TextView askTitle;
    @Bind(R.id.activity_user_homepage_ask_empty_lay)
    LinearLayout askEmptyLay;
    @Bind(R.id.activity_user_homepage_ask_frame_lay)
    LinearLayout askLay;
    @Bind(R.id.activity_user_ask_count)
    TextView askCountTxt;
    @Bind(R.id.view_loading)
    LinearLayout loading;
    @Bind(R.id.activity_user_homepage_feed_info_lay)
    LinearLayout feedInfoLay;
    @Bind(R.id.activity_user_homepage_feed_lay)
    LinearLayout feedLay;
    /**
     * Toggled together with feedLay by the gender check in setTopic.
     */
    @Bind(R.id.activity_user_homepage_impression_tag_divider)
    View dividerF;
    /**
     * Set from the intent in onCreate and replaced by setUser. Its id keys the chat conversation,
     * the share URL and the unfollow request.
     */
    private UserInfo userInfo;
    /**
     * The house, car, position, job and education arrays are indexed by the user's stored code
     * minus one, so code 1 maps to element 0. A code of 0 means unset and is never looked up.
     */
    private String[] houseArray;
    private IWXAPI api;
    private PhotoAdapter photoAdapter;
    /**
     * Chat conversation keyed by the viewed user's id as a string. sendText adds the follow notice
     * to it, and the send callbacks remove the notice again.
     */
    private EMConversation conversation;
    private String[] carArray;
    private String[] positionArray;
    private String[] jobArray;
    private String[] eduArray;
    private UserHomePresenter userHomePresenter;

    /**
     * Obtained through OpenHelperManager in onCreate and released in onDestroy. Both DAOs below
     * come from it.
     */
    protected DataBaseHelper dataBaseHelper;
    ShareUtil mShareUtil;

    private Dao<AreaBean, Integer> areaBeanDao;
    private Dao<IMUserBean, Integer> imUserBeanDao;

    Tencent mTencent;

    /**
     * Last value passed to setQuestion, and null until then. goAsk reads it to choose between
     * asking a question and viewing existing ones.
     */
    private UserDetailQuestion userDetailQuestion;

    /**
     * The order of steps matters. loading is used right after super.onCreate, so the base class
     * must already have set the layout and bound the views. The helper must exist before either
     * DAO is read. userInfo must be read from the intent before the conversation and the presenter
     * use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTintResource(R.color.black);
        loading.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        // OpenHelperManager.getHelper hands out a shared helper and counts this caller. The
        // releaseHelper call in onDestroy balances it.
        if (dataBaseHelper == null) {
            dataBaseHelper = OpenHelperManager.getHelper(
                    this, DataBaseHelper.class);
        }
        imUserBeanDao = dataBaseHelper.getImUserBeanDao();

        mShareUtil = new ShareUtil();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        houseArray = getResources().getStringArray(R.array.house_array);
        carArray = getResources().getStringArray(R.array.CAR_ARRAY);

        positionArray = getResources().getStringArray(R.array.position_array);
        jobArray = getResources().getStringArray(R.array.JOB_SHORT_ARRAY);
        eduArray = getResources().getStringArray(R.array.edu_array);

        areaBeanDao = dataBaseHelper.getAreaDao();

        // The launching screen must put a UserInfo under "user". Without it, the getId call on the
        // next line throws.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");

        conversation = EMChatManager.getInstance().getConversation(String.valueOf(userInfo.getId()));

        photoAdapter = new PhotoAdapter(this);

        // The presenter receives the same userInfo object, and this activity for both of its other
        // arguments.
        userHomePresenter = new UserHomePresenter(userInfo, this, this);

        notifyscrollview.setOnScrollChangedListener(onScrollChangedListener);

        // Sizes the photo strip for four square cells: four cell widths plus five margins fill the
        // screen width. With a 1080 px screen and an 8 px margin_4, iw = (1080 - 40) / 4 = 260,
        // and the strip gets that height, plus a top margin.
        int sw = Utils.getScreenWidth(this);
        int iw = (sw - getResources().getDimensionPixelSize(R.dimen.margin_4) * 5) / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iw);
        lp.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_12), 0, 0);
        activityUserHomepagePhotoList.setLayoutParams(lp);
    }

    /**
     * Releases the helper reference taken in onCreate. The DAOs kept in fields must not be used
     * after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OpenHelperManager.releaseHelper();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_user_homepage;
    }

    /**
     * The subscription is registered in onCreate. An event with UPDATE_USER status makes the
     * presenter reload the user, whose result arrives through setUser; other statuses are ignored.
     */
    @Subscribe
    public void onEvent(UpdateEvent updateEvent) {
        if (updateEvent.getStatus() == UpdateEvent.UPDATE_USER)
            userHomePresenter.getUserInfo();
    }

    @OnClick(R.id.activity_user_homepage_back)
    void back() {
        finish();
    }

    @OnClick(R.id.activity_user_homepage_follow)
    void follow() {
        if (!Utils.isNetworkAvailable(UserHomepageActivity.this))
            Utils.getNoNetWorkLinkDialog(UserHomepageActivity.this);
        else {
            // Acts only when the user is not already followed, so a tap on an already followed
            // profile does nothing.
            if (!userInfo.isFollowing()) {
                userHomePresenter.postFollower(userInfo);
                // The whole notice is the else part of the ternary. With an empty own nickname the
                // argument is an empty string, and sendText then stores the chat contact record
                // but sends no message.
                sendText(TextUtils.isEmpty(AccountInfoConfig.getNickname(this)) ? "" : AccountInfoConfig.getNickname(this) + "刚刚关注了你，ta可真有眼光啊，快去跟ta打个招呼吧^_^！");
            }
        }
    }

    /**
     * Opens the photo viewer on a one-item list holding the avatar URL, starting at index 0.
     */
    @OnClick(R.id.activity_user_homepage_header_avatar)
    void showPic() {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(userInfo.getAvatar());
        Utils.startPhotoView(this, photos, 0);
    }

    /**
     * The sheet opened here holds the share targets and, for a followed user, the unfollow action.
     */
    @OnClick(R.id.activity_user_homepage_more)
    void showMore() {
        if (!Utils.isNetworkAvailable(UserHomepageActivity.this))
            Utils.getNoNetWorkLinkDialog(UserHomepageActivity.this);
        else
            showDialog();
    }

    @OnClick(R.id.activity_user_homepage_impression_lay)
    void goWirteImpression() {
        if (!Utils.isNetworkAvailable(UserHomepageActivity.this))
            Utils.getNoNetWorkLinkDialog(UserHomepageActivity.this);
        else {
            // A user whose impressed flag is already set gets a toast instead of the write screen.
            if (userInfo.isImpressed())
                showToast("你已经贴过了！");
            else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", userInfo);
                launchActivity(WriteCritiqueActivity.class, bundle);
            }
        }
    }

    @OnClick(R.id.activity_user_homepage_impression_frame_lay)
    void goFriendImpressionList() {
        if (!Utils.isNetworkAvailable(UserHomepageActivity.this))
            Utils.getNoNetWorkLinkDialog(UserHomepageActivity.this);
        else {
            // With no impression yet, the row leads to the write screen; once one exists, it leads
            // to the friends' impression list.
            if (userInfo.getImpression() == null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", userInfo);
                launchActivity(WriteCritiqueActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", userInfo);
                launchActivity(FriendCritiqueActivity.class, bundle);
            }
        }
    }

    @OnClick(R.id.activity_user_homepage_basic_detail)
    void goBasicInfo() {
        if (!Utils.isNetworkAvailable(UserHomepageActivity.this))
            Utils.getNoNetWorkLinkDialog(UserHomepageActivity.this);
        else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            launchActivity(ModifyBasicInfoActivity.class, bundle);
        }
    }

    @OnClick(R.id.activity_user_homepage_req_detail)
    void geReqInfo() {
        if (!Utils.isNetworkAvailable(UserHomepageActivity.this))
            Utils.getNoNetWorkLinkDialog(UserHomepageActivity.this);
        else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            launchActivity(ModifyReqActivity.class, bundle);
        }
    }

    @OnClick(R.id.activity_user_homepage_header_mutual_lay)
    void goMutualLay() {
        if (!Utils.isNetworkAvailable(UserHomepageActivity.this))
            Utils.getNoNetWorkLinkDialog(UserHomepageActivity.this);
        else {
            // Does nothing until setUser has parsed a non-empty relation and stored the
            // RelationBean on userInfo.
            if (userInfo.getRelationBean() != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", userInfo);
                launchActivity(MutualFriendsActivity.class, bundle);
            }
        }
    }

    /**
     * Unlike the other handlers, this one does no network check. With no question data, or data
     * without an ask, it opens the category screen; otherwise it opens the user's question screen.
     */
    @OnClick(R.id.activity_user_homepage_ask_lay)
    void goAsk() {
        if (userDetailQuestion == null || userDetailQuestion.getAsk() == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            launchActivity(ActivityAskCategory.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            launchActivity(ActivityUserAsk.class, bundle);
        }

    }

    /**
     * Reachable only when setTopic has made feedLay visible.
     */
    @OnClick(R.id.activity_user_homepage_feed_lay)
    void goUserFeed() {
        if (!Utils.isNetworkAvailable(UserHomepageActivity.this))
            Utils.getNoNetWorkLinkDialog(UserHomepageActivity.this);
        else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            launchActivity(UserTopicListActivity.class, bundle);
        }
    }

    @OnClick(R.id.activity_user_homepage_talk)
    void goTalk() {
        if (!Utils.isNetworkAvailable(UserHomepageActivity.this))
            Utils.getNoNetWorkLinkDialog(UserHomepageActivity.this);
        else {
            Bundle bundle = new Bundle();
            bundle.putInt("uid", userInfo.getId());
            launchActivity(ChatActivity.class, bundle);
        }
    }

    /**
     * Compares the new offset t and the old offset oldt against a threshold. Scrolling down past
     * it colors the toolbar and shows the nickname; scrolling up above it makes the toolbar
     * transparent again. Between the two cases nothing changes. Example: a 600 px header and a 96
     * px height_48 give 408. A move from 400 to 420 colors the toolbar, 420 to 410 changes
     * nothing, and 410 to 390 clears it.
     */
    private NotifyingScrollView.OnScrollChangedListener onScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {

        public void OnScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
            // Reads the header height on every event, so the threshold follows the current layout
            // rather than a value captured before layout.
            int toolbarHeight = findViewById(R.id.activity_user_homepage_header_layout).getHeight() - 2 * getResources().getDimensionPixelSize(R.dimen.height_48);
            if (t > oldt && t > toolbarHeight) {
                toolBarLay.setBackgroundResource(R.color.button);
                titleTxt.setText(userInfo.getNickname());
                titleTxt.setVisibility(View.VISIBLE);
            }

            if (t < oldt && t < toolbarHeight) {
                toolBarLay.setBackgroundResource(R.color.transparent);
                titleTxt.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Updates the model flag first so that follow and showDialog see the new state. It then hides
     * the follow button and its divider while following and shows them otherwise.
     */
    @Override
    public void changeFollowStatus(boolean isFollow) {
        userInfo.setFollowing(isFollow);
        if (isFollow) {
            follow.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            follow.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the value for goAsk. Without an ask, the empty layout shows. The count falls back to
     * "0" only when the whole object is null; a non-null object without an ask still shows its own
     * ask_count.
     */
    @Override
    public void setQuestion(UserDetailQuestion userDetailQuestion) {
        this.userDetailQuestion = userDetailQuestion;
        if (userDetailQuestion == null || userDetailQuestion.getAsk() == null) {
            askCountTxt.setText("0");
            askEmptyLay.setVisibility(View.VISIBLE);
            askLay.setVisibility(View.GONE);
            if (userDetailQuestion != null)
                askCountTxt.setText(userDetailQuestion.getAsk_count() + "");
        } else {
            askLay.setVisibility(View.VISIBLE);
            askEmptyLay.setVisibility(View.GONE);
            askCountTxt.setText(userDetailQuestion.getAsk_count() + "");
            askTitle.setText(userDetailQuestion.getAsk().getQuestion().getTitle());
        }
    }

    @Override
    public void setTopic(UserdetailTopic topic) {
        // The post section is visible only when both the signed-in account and the viewed user
        // have gender 2. For any other pair it is hidden, though its contents below are still
        // filled.
        if (AccountInfoConfig.getGender(this) == 2 && userInfo.getGender() == 2) {
            dividerF.setVisibility(View.VISIBLE);
            feedLay.setVisibility(View.VISIBLE);
        } else {
            feedLay.setVisibility(View.GONE);
            dividerF.setVisibility(View.GONE);
        }

        // A topic shows its text, total count and group name. The thumbnail is the first picture
        // requested at size "m", and it is hidden when there are no pictures.
        if (topic != null && topic.getTopic() != null) {
            String content = topic.getTopic().getContent();
            feedInfoLay.setVisibility(View.VISIBLE);
            activityUserHomepageFeedAvatar.setVisibility(View.VISIBLE);
            activityUserFeedEmptyTxt.setVisibility(View.GONE);
            if (topic.getTopic().getPics() != null && topic.getTopic().getPics().size() > 0) {
                ImageLoader.getInstance().displayImage(Utils.getImgUrl(topic.getTopic().getPics().get(0), "m"), activityUserHomepageFeedAvatar, getDisplayImageOptions(R.mipmap.login_icon));
            } else
                activityUserHomepageFeedAvatar.setVisibility(View.GONE);

            activityUserHomepageFeedTitle.setText(content);
            activityUserHomepageFeedCount.setText(topic.getCount() + "");
            // The view named for time holds the topic's group name.
            activityUserHomepageFeedTime.setText(topic.getTopic().getGroup().getName());
        } else {
            activityUserHomepageFeedAvatar.setVisibility(View.GONE);
            feedInfoLay.setVisibility(View.GONE);
            activityUserFeedEmptyTxt.setVisibility(View.VISIBLE);
            // The pronoun depends on whether gender is 1 or anything else, the same choice used
            // throughout setUser.
            activityUserFeedEmptyTxt.setText((userInfo.getGender() == 1 ? "他" : "她") + "还没有发表过帖子");
        }
    }

    /**
     * Required by IUserHomeView. The game data is accepted but not displayed.
     */
    @Override
    public void setGame(UserdetailGame game) {
    }

    /**
     * Rebuilds the tag area from scratch on each call and draws at most six impressions in list
     * order. count is the total shown in the header and can exceed the number of tags drawn: a
     * list of eight with count 8 draws six tags and shows 8.
     */
    @Override
    public void setTags(int count, List<UserFriendImpression> userFriendImpressions) {
        if (userFriendImpressions != null && userFriendImpressions.size() != 0) {
            activityUserHomepageImpressionTagLay.setVisibility(View.VISIBLE);
            activityUserImpressionEmptyTxt.setVisibility(View.GONE);
            activityUserHomepageImpressionTagLay.removeAllViews();
            int i = 0;
            for (UserFriendImpression userFriendImpression : userFriendImpressions) {
                View tagView = LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text, null);
                TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);
                TextView tagCount = (TextView) tagView.findViewById(R.id.tag_text_count);
                // Each badge starts with the plain count background. Only impressions given more
                // than once show the number and switch both badge and tag to the highlighted
                // drawables.
                tagCount.setBackgroundResource(R.color.tag_count_bg);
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
                // i counts the tags added, and the break after the sixth ends the loop.
                i++;
                if (i >= 6)
                    break;
            }
            impressionCount.setText(String.valueOf(count));
        } else {
            activityUserHomepageImpressionTagLay.setVisibility(View.GONE);
            activityUserImpressionEmptyTxt.setVisibility(View.VISIBLE);
            activityUserImpressionEmptyTxt.setText("还等什么？给" + (userInfo.getGender() == 1 ? "他" : "她") + "贴个标签吧");
        }
    }

    /**
     * Replaces userInfo and redraws the whole profile: follow button, verified badge, mutual
     * friends, header, photos, monologue, follower count, basic info chips and the preference
     * sentence. It ends by hiding the loading view.
     */
    @Override
    public void setUser(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo.isFollowing()) {
            follow.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            follow.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        photoAdapter.setUserInfo(userInfo);

        if (userInfo.isVerified()) {
            trendsImg.setVisibility(View.VISIBLE);
        } else {
            trendsImg.setVisibility(View.GONE);
        }

        // The relation string is JSON for a RelationBean. With a middle user, the row shows the
        // signed-in account, the middle user with the mutual count, and the viewed user. Without
        // one, the middle avatar keeps the default image and the count gets a unit suffix.
        if (!TextUtils.isEmpty(userInfo.getRelation())) {
            activityUserHomepageMutualLay.setVisibility(View.VISIBLE);
            RelationBean relationBean = JSONObject.parseObject(userInfo.getRelation(), RelationBean.class);
            UserInfo midUser = relationBean.getPerson().getUser();
            if (midUser != null) {
                activityUserHomepageHeaderMutualMidAvatar.setVisibility(View.VISIBLE);
                activityUserHomepageHeaderMutualMidCount.setVisibility(View.VISIBLE);
                activityUserHomepageHeaderMutualMidAvatar.setImageResource(R.mipmap.ic_default_avatar);
                activityUserHomepageHeaderMutualMidCount.setText(relationBean.getCount() + "");
                midName.setText(midUser.getNickname());
                meName.setText("我");
                if (userInfo.getGender() == 1)
                    thirdName.setText("他");
                else
                    thirdName.setText("她");
                ImageLoader.getInstance().displayImage(AccountInfoConfig.getAvatar(this), activityUserHomepageHeaderMutualMeAvatar, getDisplayImageOptions(R.mipmap.ic_default_avatar));
                ImageLoader.getInstance().displayImage(midUser.getAvatar(), activityUserHomepageHeaderMutualMidAvatar, getDisplayImageOptions(R.mipmap.ic_default_avatar));
                ImageLoader.getInstance().displayImage(userInfo.getAvatar(), activityUserHomepageHeaderMutualThirdAvatar, getDisplayImageOptions(R.mipmap.ic_default_avatar));
            } else {
                meName.setText("我");
                if (userInfo.getGender() == 1)
                    thirdName.setText("他");
                else
                    thirdName.setText("她");
                activityUserHomepageHeaderMutualMidCount.setText(relationBean.getCount() + "个");
                activityUserHomepageHeaderMutualMidAvatar.setImageResource(R.mipmap.ic_default_avatar);
                activityUserHomepageMutualLay.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(AccountInfoConfig.getAvatar(this), activityUserHomepageHeaderMutualMeAvatar, getDisplayImageOptions(R.mipmap.ic_default_avatar));
                ImageLoader.getInstance().displayImage(userInfo.getAvatar(), activityUserHomepageHeaderMutualThirdAvatar, getDisplayImageOptions(R.mipmap.ic_default_avatar));
            }
            // Storing the parsed bean on userInfo enables goMutualLay, and the bean travels inside
            // the user passed to MutualFriendsActivity.
            this.userInfo.setRelationBean(relationBean);
        } else
            activityUserHomepageMutualLay.setVisibility(View.GONE);

        activityUserHomepageHeaderNickname.setText(userInfo.getNickname());
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), activityUserHomepageHeaderAvatar, getDisplayImageOptions(R.mipmap.ic_default_avatar));
        feedHint.setText((userInfo.getGender() == 1 ? "他的帖子" : "她的帖子"));

        feedInfoLay.setVisibility(View.GONE);

        // Photos are a JSON array of PhotoBean. A parsed list of zero or one entries gets an extra
        // PhotoBean with id -1 appended before it reaches the adapter, so one photo becomes two
        // entries and none becomes one.
        if (!TextUtils.isEmpty(userInfo.getPhotos())) {
            activityUserHomepagePhotoList.setVisibility(View.VISIBLE);
            activityUserHomepagePhotoTxt.setVisibility(View.GONE);
            List<PhotoBean> photoBeans = JSONArray.parseArray(userInfo.getPhotos(),
                    PhotoBean.class);
            if (photoBeans != null && photoBeans.size() <= 1) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setId(-1);
                photoBeans.add(photoBean);
            }
            photoAdapter.setPhotoBeans(photoBeans);
            activityUserHomepagePhotoList.setAdapter(photoAdapter);

            // After the padding above, a non-null list is never empty here, so this fallback
            // applies only when parsing returns null.
            if (photoBeans == null || photoBeans.size() == 0) {
                activityUserHomepagePhotoTxt.setVisibility(View.VISIBLE);
                activityUserHomepagePhotoList.setVisibility(View.GONE);
                activityUserHomepagePhotoTxt.setText("不识庐山真面目 只缘" + (userInfo.getGender() == 1 ? "他" : "她") + "未传照片");
            }
        } else {
            activityUserHomepagePhotoTxt.setVisibility(View.VISIBLE);
            activityUserHomepagePhotoList.setVisibility(View.GONE);
            activityUserHomepagePhotoTxt.setText("不识庐山真面目 只缘" + (userInfo.getGender() == 1 ? "他" : "她") + "未传照片");
        }

        if (TextUtils.isEmpty(userInfo.getMonolog()))
            activityUserHomepageMonoTxt.setText("这个懒货，暂时还没编辑内心独白啦");
        else
            activityUserHomepageMonoTxt.setText(userInfo.getMonolog());

        zhuiqiuCount.setText("追求者 " + userInfo.getFollowers_count());

        // The layout is emptied first so that repeated calls do not stack chips. The chip order is
        // age with gender icon, then area, height, education, job, weight, position, car and
        // house, each added only when its value is above 0.
        activityUserHomepageBasicInfoLayout.removeAllViews();
        if (userInfo.getGender() == 1)
            activityUserHomepageBasicInfoLayout.addView(getGenderView(userInfo.getAge() + "岁", R.mipmap.ic_gender_male_blue));
        else
            activityUserHomepageBasicInfoLayout.addView(getGenderView(userInfo.getAge() + "岁", R.mipmap.ic_gender_female_pink));

        if (userInfo.getArea_id() > 0)
            activityUserHomepageBasicInfoLayout.addView(
                    getView("在" + getAddress(userInfo.getArea_id(), areaBeanDao)));
        if (userInfo.getHeight() > 0)
            activityUserHomepageBasicInfoLayout.addView(
                    getView(userInfo.getHeight() + "cm"));

        // Coded values are 1-based: an education code of 3 shows eduArray[2]. A code larger than
        // the array length would throw.
        if (userInfo.getEducation() > 0)
            activityUserHomepageBasicInfoLayout.addView(
                    getView(eduArray[userInfo.getEducation() - 1]));
        if (userInfo.getJob() > 0)
            activityUserHomepageBasicInfoLayout.addView(
                    getView(jobArray[userInfo.getJob() - 1]));
        if (userInfo.getWeight() > 0)
            activityUserHomepageBasicInfoLayout.addView(
                    getView(userInfo.getWeight() + "kg"));
        if (userInfo.getPosition() > 0)
            activityUserHomepageBasicInfoLayout.addView(
                    getView(positionArray[userInfo.getPosition() - 1]));
        if (userInfo.getCar() > 0)
            activityUserHomepageBasicInfoLayout.addView(
                    getView(carArray[userInfo.getCar() - 1]));
        if (userInfo.getHouse() > 0)
            activityUserHomepageBasicInfoLayout.addView(
                    getView(houseArray[userInfo.getHouse() - 1]));

        // The tags string is a JSON object. Its "look", "interest" and "character" arrays of
        // TagBean are appended in that order, each in the same unselected style as the basic
        // chips, and missing keys are skipped.
        if (!TextUtils.isEmpty(userInfo.getTags())) {
            if (JSONObject.parseObject(userInfo.getTags()).containsKey("look")) {
                JSONArray lookArray = JSONObject.parseObject(userInfo.getTags()).getJSONArray("look");
                List<TagBean> imgTagList = new ArrayList<>(JSONArray.parseArray(lookArray.toString(), TagBean.class));
                for (TagBean tagBean : imgTagList) {
                    View tagView = LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text, null);
                    TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);
                    tagText.setBackgroundResource(R.drawable.info_unselected);
                    tagText.setText(tagBean.getWord());
                    tagText.setTextColor(getResources().getColor(R.color.secondary_text));
                    activityUserHomepageBasicInfoLayout.addView(tagView);
                }
            }

            if (JSONObject.parseObject(userInfo.getTags()).containsKey("interest")) {
                JSONArray interArray = JSONObject.parseObject(userInfo.getTags()).getJSONArray("interest");
                List<TagBean> interTagList = new ArrayList<>(JSONArray.parseArray(interArray.toString(), TagBean.class));
                for (TagBean tagBean : interTagList) {
                    View tagView = LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text, null);
                    TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);
                    tagText.setBackgroundResource(R.drawable.info_unselected);
                    tagText.setText(tagBean.getWord());
                    tagText.setTextColor(getResources().getColor(R.color.secondary_text));
                    activityUserHomepageBasicInfoLayout.addView(tagView);
                }
            }

            if (JSONObject.parseObject(userInfo.getTags()).containsKey("character")) {
                JSONArray charArray = JSONObject.parseObject(userInfo.getTags()).getJSONArray("character");
                List<TagBean> charTagList = new ArrayList<>(JSONArray.parseArray(charArray.toString(), TagBean.class));
                for (TagBean tagBean : charTagList) {
                    View tagView = LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text, null);
                    TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);
                    tagText.setBackgroundResource(R.drawable.info_unselected);
                    tagText.setText(tagBean.getWord());
                    tagText.setTextColor(getResources().getColor(R.color.secondary_text));
                    activityUserHomepageBasicInfoLayout.addView(tagView);
                }
            }
        }

        // Builds the preference sentence. The place is the required area if set, else the required
        // birthplace, else the user's own area. The age part appears only when at least one bound
        // is above 0: both bounds give a range, only a start gives "start and above", and only an
        // end gives "end and below". Start 25 with end 0 gives "25岁以上，".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("我希望你");
        if (userInfo.getReq_area_id() > 0)
            stringBuffer.append("在" + getAddress(userInfo.getReq_area_id(), areaBeanDao) + "，");
        else if (userInfo.getReq_birthplace() > 0)
            stringBuffer.append("在" + getAddress(userInfo.getReq_birthplace(), areaBeanDao) + "，");
        else
            stringBuffer.append("在" + getAddress(userInfo.getArea_id(), areaBeanDao) + "，");

        if (userInfo.getReq_age_start() > 0 || userInfo.getReq_age_end() > 0) {
            String age = "";
            if (userInfo.getReq_age_start() > 0 && userInfo.getReq_age_end() > 0)
                age = userInfo.getReq_age_start() + "到" + userInfo.getReq_age_end() + "岁之间，";
            else if (userInfo.getReq_age_end() == 0)
                age = userInfo.getReq_age_start() + "岁以上，";
            else
                age = userInfo.getReq_age_end() + "岁以下，";
            stringBuffer.append(age);
        }
        stringBuffer.append("以上并不是硬性需求，快来和我联系吧！");

        activityUserHomepageDatingTxt.setText(stringBuffer.toString());

        loading.setVisibility(View.GONE);
    }


    /**
     * Inflates the shared tag layout without a parent, so the root's layout_ attributes are not
     * applied and the flow layout uses its default params. The caller adds the returned view.
     */
    private View getView(String txt) {
        View tagView = LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text, null);
        TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);
        tagText.setBackgroundResource(R.drawable.info_unselected);
        tagText.setText(txt);
        tagText.setTextColor(getResources().getColor(R.color.secondary_text));
        return tagView;
    }

    /**
     * Same inflation as getView, but with the gender layout: it sets the icon rid and the age text
     * on an unselected-style background.
     */
    private View getGenderView(String txt, int rid) {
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

    /**
     * One instance is attached to each share button and to the unfollow row of the dialog. onClick
     * picks the action from the clicked view's id and then dismisses the dialog it was given,
     * whatever the branch.
     */
    class ShareOnClickListener implements View.OnClickListener {
        private Dialog dialog;

        public ShareOnClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // All share targets use the same profile address built from the user id.
            String targetUrl = "http://homepage.example/" + userInfo.getId();
            switch (v.getId()) {
                case R.id.item_share_friend:
                    mShareUtil.shareWX(api, UserHomepageActivity.this, true, targetUrl, userInfo.getNickname() + "的主页", "不点进来 你永远不知道TA有多适合你");
                    break;
                case R.id.item_share_wechat:
                    mShareUtil.shareWX(api, UserHomepageActivity.this, false, targetUrl, userInfo.getNickname() + "的主页", "不点进来 你永远不知道TA有多适合你");
                    break;
                case R.id.item_share_qq:
                    shareToQQ();
                    break;
                case R.id.item_share_sina:
                    // Exceptions from the Sina share are printed and shown as a failed share, and the
                    // dialog still closes.
                    try {
                        mShareUtil.shareSina(UserHomepageActivity.this, userInfo.getNickname() + "的主页", "不点进来 你永远不知道TA有多适合你", targetUrl, userInfo.getAvatar());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("分享失败请重试");
                    }
                    break;
                // This id is the unfollow row, not the dialog's close button, and it posts the
                // unfollow request.
                case R.id.item_share_cancel:
                    destoryFollow();
                    break;
            }
            if (dialog != null)
                dialog.dismiss();
        }
    }

    /**
     * Builds a bottom share sheet from view_dialog_share. The close button only dismisses it; the
     * four share items and the unfollow row go through ShareOnClickListener. The unfollow row, its
     * divider and its bottom area are visible only while userInfo is followed.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View view = LayoutInflater.from(this).inflate(
                R.layout.view_dialog_share, null);
        View cancelBtn = view.findViewById(R.id.share_choose_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView imageView = (ImageView) view.findViewById(R.id.item_share_cancel_img);
        TextView textView = (TextView) view.findViewById(R.id.item_share_cancel_txt);
        View bottomView = view.findViewById(R.id.item_share_bottom);
        View cancel = view.findViewById(R.id.item_share_cancel);
        // This local divider shadows the divider field, so the visibility calls below change the
        // dialog and not the follow divider on the page.
        View divider = view.findViewById(R.id.item_share_divider);
        View shareSina = view.findViewById(R.id.item_share_sina);
        View shareFriend = view.findViewById(R.id.item_share_friend);
        View shareWechat = view.findViewById(R.id.item_share_wechat);
        View shareQQ = view.findViewById(R.id.item_share_qq);

        if (userInfo.isFollowing()) {
            divider.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_cancel);
            textView.setText("取消关注");
        } else {
            divider.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }

        cancel.setOnClickListener(new ShareOnClickListener(dialog));
        shareSina.setOnClickListener(new ShareOnClickListener(dialog));
        shareFriend.setOnClickListener(new ShareOnClickListener(dialog));
        shareQQ.setOnClickListener(new ShareOnClickListener(dialog));
        shareWechat.setOnClickListener(new ShareOnClickListener(dialog));

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Places the window at x 0 and at a y of the display height minus height_48, with full
        // width and content height. onWindowAttributesChanged applies these values before show.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight() - getResources().getDimensionPixelSize(R.dimen.height_48);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Signs the unfollow request. The parameters go into a TreeMap so their keys come out sorted
     * (taid, timestamp, uid), each appended as key=value with no separator, then the access token
     * is added and the MD5 of that text becomes sign. For taid 5, timestamp 1000 and uid 9, the
     * hashed text is "taid=5timestamp=1000uid=9" followed by the token.
     */
    private void destoryFollow() {
        String time = String.valueOf(System.currentTimeMillis());
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("taid", AccountInfoConfig.getId(getApplicationContext()));
        treeMap.put("timestamp", time);
        treeMap.put("uid", String.valueOf(userInfo.getId()));
        Set<String> keys = treeMap.keySet();
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : keys) {
            stringBuffer.append(key);
            stringBuffer.append("=");
            stringBuffer.append(treeMap.get(key));
        }
        stringBuffer.append(AccountInfoConfig.getAccess_token(getApplicationContext()));

        // sign is added after the loop, so it is sent with the request but is not part of the
        // hashed text.
        treeMap.put("sign", MD5Util.getMD5(stringBuffer.toString()));
        RequestParams requestParams = new RequestParams(treeMap);
        AsyncHttpClientManager.post(getApplicationContext(), "/friendship/destroy", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                ResponseBean responseBean = JSONObject.parseObject(response.toString(),
                        ResponseBean.class);
                int ret = responseBean.getRet();
                int erroCode = Integer.parseInt(responseBean.getErrorcode());
                // Only ret 1 together with errorcode 0 counts as success. Any other reply, or a
                // transport failure, leaves the follow state unchanged and says so.
                if (ret == 1 && erroCode == 0) {
                    showToast("取消成功");
                    // Success goes through changeFollowStatus, which restores the follow button
                    // and its divider.
                    changeFollowStatus(false);
                } else {
                    showToast(responseBean.getMsg());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                showToast("取消失败，请重试");
            }
        });
    }

    /**
     * Sends the same title, summary and address as the other shares, with the avatar as the image.
     * The listener only reports cancel, success or error with a toast.
     */
    public void shareToQQ() {
        String targetUrl = "http://homepage.example/" + userInfo.getId();
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "找到ta");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "不点进来 你永远不知道TA有多适合你");
        params.putString(QQShare.SHARE_TO_QQ_TITLE, userInfo.getNickname() + "的主页");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);// 内容地址
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, userInfo.getAvatar());
        mTencent.shareToQQ(UserHomepageActivity.this, params, new IUiListener() {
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
     * Stores the viewed user's uid, nickname and avatar as a chat contact with createIfNotExists
     * before sending. A database failure is printed and the message is still sent. Empty content
     * stops after the record is stored.
     */
    private void sendText(String content) {
        IMUserBean imUserBean = new IMUserBean();
        imUserBean.setUid(userInfo.getId());
        imUserBean.setUsername(userInfo.getNickname());
        imUserBean.setAvatar(userInfo.getAvatar());
        try {
            imUserBeanDao.createIfNotExists(imUserBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            TextMessageBody txtBody = new TextMessageBody(content);
            message.addBody(txtBody);
            // setReceipt addresses the message to the viewed user's id as a string, the same key
            // used for the conversation in onCreate.
            message.setReceipt(userInfo.getId() + "");
            conversation.addMessage(message);
            sendMessage(message);
        }
    }

    /**
     * Both the error and success callbacks remove the message from the local conversation by id,
     * so on either outcome the notice is not kept in this side's history. A failure to remove it
     * is printed, and progress is ignored.
     */
    private void sendMessage(final EMMessage message) {
        EMChatManager.getInstance().sendMessage(message,
                new EMCallBack() {

                    @Override
                    public void onError(int code, String error) {
                        try {
                            conversation.removeMessage(message.getMsgId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onSuccess() {
                        try {
                            conversation.removeMessage(message.getMsgId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
