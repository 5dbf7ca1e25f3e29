/*
 * Binds MyHomepageActivity's views and click handlers to its inflated layout, after the base
 * binder has bound BaseActivity's own views. bind looks up each id in source through the
 * ButterKnife Finder and stores the view in the matching activity field, cast to that field's
 * type; dividerF is the exception and keeps the plain View. For clickable ids, bind attaches a
 * DebouncingOnClickListener that calls an activity method. unbind runs the base unbind and then
 * clears every field that bind assigned, but it leaves the click listeners on the views. bind must
 * run before the activity reads any of these fields.
 */
package com.meltebex.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by MyHomepageActivity, so the binder can write the activity's package-private
 * fields and call its package-private click methods directly.
 */
public class MyHomepageActivity$$ViewBinder<T extends MyHomepageActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when source has no view with the id. The quoted description names the
   * field and method, and ButterKnife puts it in that error, so every id here must exist in the
   * layout being searched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the views BaseActivity declares are bound before this
    // subclass's views.
    super.bind(finder, target, source);

    // One local is reused for every lookup and is overwritten at each step. A listener therefore
    // has to be attached right after its own lookup, before the next findRequiredView replaces the
    // view.
    View view;
    // The avatar id serves both a field and the showPic handler, so one lookup feeds both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.activity_user_homepage_header_avatar, "field 'activityUserHomepageHeaderAvatar' and method 'showPic'");
    target.activityUserHomepageHeaderAvatar = finder.castView(view, R.id.activity_user_homepage_header_avatar, "field 'activityUserHomepageHeaderAvatar'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap starts showPic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPic();
      }
    });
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
    view = finder.findRequiredView(source, R.id.activity_user_homepage_impression_count, "field 'impressionCount'");
    target.impressionCount = finder.castView(view, R.id.activity_user_homepage_impression_count, "field 'impressionCount'");
    view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_avatar, "field 'activityUserHomepageFeedAvatar'");
    target.activityUserHomepageFeedAvatar = finder.castView(view, R.id.activity_user_homepage_feed_avatar, "field 'activityUserHomepageFeedAvatar'");
    view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_title, "field 'activityUserHomepageFeedTitle'");
    target.activityUserHomepageFeedTitle = finder.castView(view, R.id.activity_user_homepage_feed_title, "field 'activityUserHomepageFeedTitle'");
    view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_time, "field 'activityUserHomepageFeedTime'");
    target.activityUserHomepageFeedTime = finder.castView(view, R.id.activity_user_homepage_feed_time, "field 'activityUserHomepageFeedTime'");
    // The feed row is both a field the activity shows or hides in setTopic and the click target
    // that opens the user's topic list.
    view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_lay, "field 'activityUserHomepageFeedLay' and method 'goUserFeed'");
    target.activityUserHomepageFeedLay = finder.castView(view, R.id.activity_user_homepage_feed_lay, "field 'activityUserHomepageFeedLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goUserFeed();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_user_homepage_impression_tag_lay, "field 'activityUserHomepageImpressionTagLay'");
    target.activityUserHomepageImpressionTagLay = finder.castView(view, R.id.activity_user_homepage_impression_tag_lay, "field 'activityUserHomepageImpressionTagLay'");
    view = finder.findRequiredView(source, R.id.activity_my_homepage_info_score, "field 'scoreTxt'");
    target.scoreTxt = finder.castView(view, R.id.activity_my_homepage_info_score, "field 'scoreTxt'");
    // The completeness bar is bound as a field so setUser can toggle it, and it is also the click
    // target for goModify.
    view = finder.findRequiredView(source, R.id.activity_my_homepage_info_score_lay, "field 'scoreLay' and method 'goModify'");
    target.scoreLay = finder.castView(view, R.id.activity_my_homepage_info_score_lay, "field 'scoreLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goModify();
      }
    });
    // dividerF is stored without castView because the field is declared as a plain View, so no
    // cast is needed.
    view = finder.findRequiredView(source, R.id.activity_user_homepage_impression_tag_divider, "field 'dividerF'");
    target.dividerF = view;
    view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_count, "field 'activityUserHomepageFeedCount'");
    target.activityUserHomepageFeedCount = finder.castView(view, R.id.activity_user_homepage_feed_count, "field 'activityUserHomepageFeedCount'");
    view = finder.findRequiredView(source, R.id.activity_user_feed_empty__txt, "field 'activityUserFeedEmptyTxt'");
    target.activityUserFeedEmptyTxt = finder.castView(view, R.id.activity_user_feed_empty__txt, "field 'activityUserFeedEmptyTxt'");
    view = finder.findRequiredView(source, R.id.activity_user_impression_empty__txt, "field 'activityUserImpressionEmptyTxt'");
    target.activityUserImpressionEmptyTxt = finder.castView(view, R.id.activity_user_impression_empty__txt, "field 'activityUserImpressionEmptyTxt'");
    // onCreate attaches its scroll listener to this field, so the lookup must succeed before
    // onCreate reaches that step.
    view = finder.findRequiredView(source, R.id.notifyscrollview, "field 'notifyscrollview'");
    target.notifyscrollview = finder.castView(view, R.id.notifyscrollview, "field 'notifyscrollview'");
    view = finder.findRequiredView(source, R.id.activity_user_homepage_toolbar, "field 'toolBarLay'");
    target.toolBarLay = finder.castView(view, R.id.activity_user_homepage_toolbar, "field 'toolBarLay'");
    view = finder.findRequiredView(source, R.id.activity_user_homepage_title, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.activity_user_homepage_title, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.activity_user_ask_title, "field 'askTitle'");
    target.askTitle = finder.castView(view, R.id.activity_user_ask_title, "field 'askTitle'");
    view = finder.findRequiredView(source, R.id.activity_user_homepage_ask_frame_lay, "field 'askLay'");
    target.askLay = finder.castView(view, R.id.activity_user_homepage_ask_frame_lay, "field 'askLay'");
    view = finder.findRequiredView(source, R.id.activity_user_ask_empty_txt, "field 'activityUserAskEmptyTxt'");
    target.activityUserAskEmptyTxt = finder.castView(view, R.id.activity_user_ask_empty_txt, "field 'activityUserAskEmptyTxt'");
    view = finder.findRequiredView(source, R.id.activity_user_ask_count, "field 'askCountTxt'");
    target.askCountTxt = finder.castView(view, R.id.activity_user_ask_count, "field 'askCountTxt'");
    // The add-photo tile is resized and shown or hidden by the activity, and tapping it calls
    // addPhoto to pick images.
    view = finder.findRequiredView(source, R.id.activity_my_homepage_photo_add, "field 'photoAdd' and method 'addPhoto'");
    target.photoAdd = finder.castView(view, R.id.activity_my_homepage_photo_add, "field 'photoAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addPhoto();
      }
    });
    // The loading view is hidden in onCreate and again at the end of setUser.
    view = finder.findRequiredView(source, R.id.view_loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.view_loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.activity_my_homepage_content_lay, "field 'contentLay'");
    target.contentLay = finder.castView(view, R.id.activity_my_homepage_content_lay, "field 'contentLay'");
    view = finder.findRequiredView(source, R.id.activity_user_homepage_feed_info_lay, "field 'feedLay'");
    target.feedLay = finder.castView(view, R.id.activity_user_homepage_feed_info_lay, "field 'feedLay'");
    // From here on, ids are looked up only to attach click handlers. No field is written for them,
    // so unbind has nothing to clear for these.
    view = finder.findRequiredView(source, R.id.activity_user_homepage_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_user_homepage_more, "method 'showMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMore();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_my_homepage_mono_lay, "method 'modifyMon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyMon();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_user_homepage_impression_frame_lay, "method 'goFriendImpressionList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFriendImpressionList();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_user_homepage_basic_detail, "method 'goBasicInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBasicInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_user_homepage_req_detail, "method 'geReqInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.geReqInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_user_homepage_ask_lay, "method 'goAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goAsk();
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to the bound views. Listeners set in bind
   * stay on the views, and the views still hold the target through those listeners.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field assigned in bind is nulled here. Any field added to bind needs a matching line
    // in this list.
    target.activityUserHomepageHeaderAvatar = null;
    target.activityUserHomepageHeaderNickname = null;
    target.trendsImg = null;
    target.zhuiqiuCount = null;
    target.activityUserHomepagePhotoList = null;
    target.activityUserHomepageBasicInfoLayout = null;
    target.activityUserHomepageMonoTxt = null;
    target.activityUserHomepageDatingTxt = null;
    target.impressionCount = null;
    target.activityUserHomepageFeedAvatar = null;
    target.activityUserHomepageFeedTitle = null;
    target.activityUserHomepageFeedTime = null;
    target.activityUserHomepageFeedLay = null;
    target.activityUserHomepageImpressionTagLay = null;
    target.scoreTxt = null;
    target.scoreLay = null;
    target.dividerF = null;
    target.activityUserHomepageFeedCount = null;
    target.activityUserFeedEmptyTxt = null;
    target.activityUserImpressionEmptyTxt = null;
    target.notifyscrollview = null;
    target.toolBarLay = null;
    target.titleTxt = null;
    target.askTitle = null;
    target.askLay = null;
    target.activityUserAskEmptyTxt = null;
    target.askCountTxt = null;
    target.photoAdd = null;
    target.loading = null;
    target.contentLay = null;
    target.feedLay = null;
  }
}
