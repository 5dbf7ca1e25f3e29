/*
 * Connects each widget of the user homepage layout to its field on UserHomepageActivity, routes
 * taps to that activity's handler methods, and clears those fields again afterwards. bind runs the
 * base binder first. It then takes each resource id in turn: it looks the view up in source, casts
 * it to the field's type and stores it, and for clickable ids attaches a debouncing listener that
 * calls the matching activity method. unbind runs the base unbind and sets every field bound here
 * back to null. bind must run before the activity touches any of these fields, and after unbind
 * all of them are null.
 */
package com.meltebex.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

/**
 * Typed to the activity so each field and handler can be reached directly on target. Because this
 * class assigns the activity's fields and calls its handlers from outside, those members must not
 * be private in the activity.
 */
public class UserHomepageActivity$$ViewBinder<T extends com.meltebex.user.activity.UserHomepageActivity> extends BaseActivity$$ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, which fails with an error naming the quoted field or
     * method when the id is absent from source. A layout that drops one of these ids therefore
     * breaks the screen at bind time, not later through a null field. The one local view is reused
     * for every id, so each listener is attached right after its view is fetched and before view
     * is reassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base binder before any of the homepage's own lookups, the same order unbind
        // follows.
        super.bind(finder, target, source);
        View view;
        // The avatar id carries both a field and a click handler, so its description names both,
        // and the same view object is first cast into the field and then given the listener.
        view = finder.findRequiredView(source, R.id.activity_user_homepage_header_avatar, "field 'activityUserHomepageHeaderAvatar' and method 'showPic'");
        // castView casts the found view to the field's declared type (RoundedImageView here). If
        // the layout uses an incompatible widget class for this id, binding fails with the field
        // named in the message.
        target.activityUserHomepageHeaderAvatar = finder.castView(view, R.id.activity_user_homepage_header_avatar, "field 'activityUserHomepageHeaderAvatar'");
        // DebouncingOnClickListener drops a tap that arrives before the main thread re-enables
        // clicks after the previous one, so a quick double tap on the avatar opens the photo
        // viewer only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final parameter captured by the listener, so the click still
                // reaches the activity instance passed to bind after this method has returned.
                target.showPic();
            }
        });
        // The nickname, badge, count and layout views from here to the toolbar are only stored;
        // none of them gets a click handler.
        view = finder.findRequiredView(source, R.id.activity_user_homepage_header_nickname, "field 'activityUserHomepageHeaderNickname'");
        target.activityUserHomepageHeaderNickname = finder.castView(view, R.id.activity_user_homepage_header_nickname, "field 'activityUserHomepageHeaderNickname'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_header_trends_img, "field 'trendsImg'");
        target.trendsImg = finder.castView(view, R.id.activity_user_homepage_header_trends_img, "field 'trendsImg'");
        view = finder.findRequiredView(source, R.id.user_zhuiqiu_count, "field 'zhuiqiuCount'");
        target.zhuiqiuCount = finder.castView(view, R.id.user_zhuiqiu_count, "field 'zhuiqiuCount'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_photo_list, "field 'activityUserHomepagePhotoList'");
        target.activityUserHomepagePhotoList = finder.castView(view, R.id.activity_user_homepage_photo_list, "field 'activityUserHomepagePhotoList'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_basic_info_layout, "field 'activityUserHomepageBasicInfoLayout'");
        target.activityUserHomepageBasicInfoLayout = finder.castView(view, R.id.activity_user_homepage_basic_info_layout, "field 'activityUserHomepageBasicInfoLayout'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_mono_txt, "field 'activityUserHomepageMonoTxt'");
        target.activityUserHomepageMonoTxt = finder.castView(view, R.id.activity_user_homepage_mono_txt, "field 'activityUserHomepageMonoTxt'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_dating_txt, "field 'activityUserHomepageDatingTxt'");
        target.activityUserHomepageDatingTxt = finder.castView(view, R.id.activity_user_homepage_dating_txt, "field 'activityUserHomepageDatingTxt'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_header_mutual_me_avatar, "field 'activityUserHomepageHeaderMutualMeAvatar'");
        target.activityUserHomepageHeaderMutualMeAvatar = finder.castView(view, R.id.activity_user_homepage_header_mutual_me_avatar, "field 'activityUserHomepageHeaderMutualMeAvatar'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_header_mutual_me_name, "field 'meName'");
        target.meName = finder.castView(view, R.id.activity_user_homepage_header_mutual_me_name, "field 'meName'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_header_mutual_mid_avatar, "field 'activityUserHomepageHeaderMutualMidAvatar'");
        target.activityUserHomepageHeaderMutualMidAvatar = finder.castView(view, R.id.activity_user_homepage_header_mutual_mid_avatar, "field 'activityUserHomepageHeaderMutualMidAvatar'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_header_mutual_mid_name, "field 'midName'");
        target.midName = finder.castView(view, R.id.activity_user_homepage_header_mutual_mid_name, "field 'midName'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_impression_count, "field 'impressionCount'");
        target.impressionCount = finder.castView(view, R.id.activity_user_homepage_impression_count, "field 'impressionCount'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_header_mutual_mid_count, "field 'activityUserHomepageHeaderMutualMidCount'");
        target.activityUserHomepageHeaderMutualMidCount = finder.castView(view, R.id.activity_user_homepage_header_mutual_mid_count, "field 'activityUserHomepageHeaderMutualMidCount'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_header_mutual_third_avatar, "field 'activityUserHomepageHeaderMutualThirdAvatar'");
        target.activityUserHomepageHeaderMutualThirdAvatar = finder.castView(view, R.id.activity_user_homepage_header_mutual_third_avatar, "field 'activityUserHomepageHeaderMutualThirdAvatar'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_header_mutual_third_name, "field 'thirdName'");
        target.thirdName = finder.castView(view, R.id.activity_user_homepage_header_mutual_third_name, "field 'thirdName'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_avatar, "field 'activityUserHomepageFeedAvatar'");
        target.activityUserHomepageFeedAvatar = finder.castView(view, R.id.activity_user_homepage_feed_avatar, "field 'activityUserHomepageFeedAvatar'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_title, "field 'activityUserHomepageFeedTitle'");
        target.activityUserHomepageFeedTitle = finder.castView(view, R.id.activity_user_homepage_feed_title, "field 'activityUserHomepageFeedTitle'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_time, "field 'activityUserHomepageFeedTime'");
        target.activityUserHomepageFeedTime = finder.castView(view, R.id.activity_user_homepage_feed_time, "field 'activityUserHomepageFeedTime'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_impression_tag_lay, "field 'activityUserHomepageImpressionTagLay'");
        target.activityUserHomepageImpressionTagLay = finder.castView(view, R.id.activity_user_homepage_impression_tag_lay, "field 'activityUserHomepageImpressionTagLay'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_f_title, "field 'feedHint'");
        target.feedHint = finder.castView(view, R.id.activity_user_homepage_f_title, "field 'feedHint'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_count, "field 'activityUserHomepageFeedCount'");
        target.activityUserHomepageFeedCount = finder.castView(view, R.id.activity_user_homepage_feed_count, "field 'activityUserHomepageFeedCount'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_photo__txt, "field 'activityUserHomepagePhotoTxt'");
        target.activityUserHomepagePhotoTxt = finder.castView(view, R.id.activity_user_homepage_photo__txt, "field 'activityUserHomepagePhotoTxt'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_mutual_lay, "field 'activityUserHomepageMutualLay'");
        target.activityUserHomepageMutualLay = finder.castView(view, R.id.activity_user_homepage_mutual_lay, "field 'activityUserHomepageMutualLay'");
        view = finder.findRequiredView(source, R.id.activity_user_feed_empty__txt, "field 'activityUserFeedEmptyTxt'");
        target.activityUserFeedEmptyTxt = finder.castView(view, R.id.activity_user_feed_empty__txt, "field 'activityUserFeedEmptyTxt'");
        view = finder.findRequiredView(source, R.id.activity_user_impression_empty__txt, "field 'activityUserImpressionEmptyTxt'");
        target.activityUserImpressionEmptyTxt = finder.castView(view, R.id.activity_user_impression_empty__txt, "field 'activityUserImpressionEmptyTxt'");
        // The scroll container stored here is the one the activity gives a scroll listener in
        // onCreate to recolor the toolbar.
        view = finder.findRequiredView(source, R.id.notifyscrollview, "field 'notifyscrollview'");
        target.notifyscrollview = finder.castView(view, R.id.notifyscrollview, "field 'notifyscrollview'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_toolbar, "field 'toolBarLay'");
        target.toolBarLay = finder.castView(view, R.id.activity_user_homepage_toolbar, "field 'toolBarLay'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_title, "field 'titleTxt'");
        target.titleTxt = finder.castView(view, R.id.activity_user_homepage_title, "field 'titleTxt'");
        // The follow button's field and its follow() handler share one id. The listener calls the
        // method that posts the follow request, and that method does so only when the user is not
        // yet followed.
        view = finder.findRequiredView(source, R.id.activity_user_homepage_follow, "field 'follow' and method 'follow'");
        target.follow = finder.castView(view, R.id.activity_user_homepage_follow, "field 'follow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.follow();
            }
        });
        // divider is declared as a plain View, so it is stored without castView. The same holds
        // for dividerF further down.
        view = finder.findRequiredView(source, R.id.activity_user_homepage_follow_divider, "field 'divider'");
        target.divider = view;
        view = finder.findRequiredView(source, R.id.activity_user_ask_title, "field 'askTitle'");
        target.askTitle = finder.castView(view, R.id.activity_user_ask_title, "field 'askTitle'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_ask_empty_lay, "field 'askEmptyLay'");
        target.askEmptyLay = finder.castView(view, R.id.activity_user_homepage_ask_empty_lay, "field 'askEmptyLay'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_ask_frame_lay, "field 'askLay'");
        target.askLay = finder.castView(view, R.id.activity_user_homepage_ask_frame_lay, "field 'askLay'");
        view = finder.findRequiredView(source, R.id.activity_user_ask_count, "field 'askCountTxt'");
        target.askCountTxt = finder.castView(view, R.id.activity_user_ask_count, "field 'askCountTxt'");
        // The loading view is bound like any other field. The activity hides it in onCreate and
        // again at the end of setUser.
        view = finder.findRequiredView(source, R.id.view_loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.view_loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_info_lay, "field 'feedInfoLay'");
        target.feedInfoLay = finder.castView(view, R.id.activity_user_homepage_feed_info_lay, "field 'feedInfoLay'");
        // feedLay is both stored and made clickable. Its listener opens the user's post list
        // through goUserFeed.
        view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_lay, "field 'feedLay' and method 'goUserFeed'");
        target.feedLay = finder.castView(view, R.id.activity_user_homepage_feed_lay, "field 'feedLay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goUserFeed();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_user_homepage_impression_tag_divider, "field 'dividerF'");
        target.dividerF = view;
        // From here to the end, the ids have handlers only and no field, so there is no castView
        // or field assignment. The activity never holds these views, and unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.activity_user_homepage_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_user_homepage_more, "method 'showMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMore();
            }
        });
        // The description and the call keep the handler name goWirteImpression exactly as the
        // activity spells it. Renaming the method in the activity requires renaming it here as
        // well.
        view = finder.findRequiredView(source, R.id.activity_user_homepage_impression_lay, "method 'goWirteImpression'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goWirteImpression();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_user_homepage_impression_frame_lay, "method 'goFriendImpressionList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goFriendImpressionList();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_user_homepage_basic_detail, "method 'goBasicInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBasicInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_user_homepage_req_detail, "method 'geReqInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.geReqInfo();
            }
        });
        // The mutual-friends row calls goMutualLay, which opens the list only after setUser has
        // parsed a relation and stored it on the user.
        view = finder.findRequiredView(source, R.id.activity_user_homepage_header_mutual_lay, "method 'goMutualLay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goMutualLay();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_user_homepage_ask_lay, "method 'goAsk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAsk();
            }
        });
        // Last binding. The talk button opens a chat with the shown user through goTalk, passing
        // only the numeric uid.
        view = finder.findRequiredView(source, R.id.activity_user_homepage_talk, "method 'goTalk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTalk();
            }
        });
    }

    /**
     * Clears only the view fields bound above and leaves the listeners attached to the views
     * themselves. After this every field is null, so the activity must not read any of them.
     */
    @Override
    public void unbind(T target) {
        // Runs the base unbind before clearing the subclass fields, the same order bind uses.
        super.unbind(target);
        target.activityUserHomepageHeaderAvatar = null;
        target.activityUserHomepageHeaderNickname = null;
        target.trendsImg = null;
        target.zhuiqiuCount = null;
        target.activityUserHomepagePhotoList = null;
        target.activityUserHomepageBasicInfoLayout = null;
        target.activityUserHomepageMonoTxt = null;
        target.activityUserHomepageDatingTxt = null;
        target.activityUserHomepageHeaderMutualMeAvatar = null;
        target.meName = null;
        target.activityUserHomepageHeaderMutualMidAvatar = null;
        target.midName = null;
        target.impressionCount = null;
        target.activityUserHomepageHeaderMutualMidCount = null;
        target.activityUserHomepageHeaderMutualThirdAvatar = null;
        target.thirdName = null;
        target.activityUserHomepageFeedAvatar = null;
        target.activityUserHomepageFeedTitle = null;
        target.activityUserHomepageFeedTime = null;
        target.activityUserHomepageImpressionTagLay = null;
        target.feedHint = null;
        target.activityUserHomepageFeedCount = null;
        target.activityUserHomepagePhotoTxt = null;
        target.activityUserHomepageMutualLay = null;
        target.activityUserFeedEmptyTxt = null;
        target.activityUserImpressionEmptyTxt = null;
        target.notifyscrollview = null;
        target.toolBarLay = null;
        target.titleTxt = null;
        target.follow = null;
        target.divider = null;
        target.askTitle = null;
        target.askEmptyLay = null;
        target.askLay = null;
        target.askCountTxt = null;
        target.loading = null;
        target.feedInfoLay = null;
        target.feedLay = null;
        // dividerF is the last field cleared. Any new field added to bind needs a matching null
        // assignment here, or the activity keeps a reference to its view after unbind.
        target.dividerF = null;
    }
}
