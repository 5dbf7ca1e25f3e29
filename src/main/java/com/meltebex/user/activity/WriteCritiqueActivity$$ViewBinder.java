/*
 * Connects a WriteCritiqueActivity instance to its layout. bind looks up each required view in
 * source through the finder and stores the cast view in the matching activity field. It also
 * attaches listeners that forward clicks and checked changes to the activity's handler methods.
 * Calling super first lets BaseActivity's binder attach its own views before these ones. unbind
 * reverses only the field assignments: after the base class has done its part, it sets each stored
 * view to null.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by the activity type, so the binder can write the activity's package-level view
 * fields and call its package-level handlers directly.
 */
public class WriteCritiqueActivity$$ViewBinder<T extends com.meltebex.user.activity.WriteCritiqueActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, which throws when the id is absent from source. A layout
     * missing any of these ids therefore fails here, not later with a null field. The quoted
     * string names the field or method in that error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so views that BaseActivity declares are already set before
        // this activity's own fields.
        super.bind(finder, target, source);
        View view;
        // castView casts to the declared type of the target field, so the view at each id must
        // match that type; here it must be a FlowLayout.
        view = finder.findRequiredView(source, R.id.activity_write_impression_selected_tag_lay, "field 'activityWriteImpressionSelectedTagLay'");
        target.activityWriteImpressionSelectedTagLay = finder.castView(view, R.id.activity_write_impression_selected_tag_lay, "field 'activityWriteImpressionSelectedTagLay'");
        view = finder.findRequiredView(source, R.id.activity_write_impression_unselect_tag_lay, "field 'activityWriteImpressionUnselectTagLay'");
        target.activityWriteImpressionUnselectTagLay = finder.castView(view, R.id.activity_write_impression_unselect_tag_lay, "field 'activityWriteImpressionUnselectTagLay'");
        view = finder.findRequiredView(source, R.id.activity_write_impression_add_tag_edit, "field 'activityWriteImpressionAddTagEdit'");
        target.activityWriteImpressionAddTagEdit = finder.castView(view, R.id.activity_write_impression_add_tag_edit, "field 'activityWriteImpressionAddTagEdit'");
        // This one view serves both a field and the saveData handler, so it is looked up once,
        // stored, and then given its listener.
        view = finder.findRequiredView(source, R.id.activity_write_impression_add_tag_btn, "field 'activityWriteImpressionAddTagBtn' and method 'saveData'");
        target.activityWriteImpressionAddTagBtn = finder.castView(view, R.id.activity_write_impression_add_tag_btn, "field 'activityWriteImpressionAddTagBtn'");
        // DebouncingOnClickListener drops a click that arrives in quick succession after another,
        // so a fast double tap on this button calls saveData only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.saveData();
            }
        });
        view = finder.findRequiredView(source, R.id.item_feed_trends_avatar, "field 'itemFeedTrendsAvatar'");
        target.itemFeedTrendsAvatar = finder.castView(view, R.id.item_feed_trends_avatar, "field 'itemFeedTrendsAvatar'");
        view = finder.findRequiredView(source, R.id.iitem_feed_trends_name, "field 'iitemFeedTrendsName'");
        target.iitemFeedTrendsName = finder.castView(view, R.id.iitem_feed_trends_name, "field 'iitemFeedTrendsName'");
        view = finder.findRequiredView(source, R.id.iitem_feed_trends_gender_img, "field 'iitemFeedTrendsGenderImg'");
        target.iitemFeedTrendsGenderImg = finder.castView(view, R.id.iitem_feed_trends_gender_img, "field 'iitemFeedTrendsGenderImg'");
        view = finder.findRequiredView(source, R.id.item_feed_trends_age, "field 'itemFeedTrendsAge'");
        target.itemFeedTrendsAge = finder.castView(view, R.id.item_feed_trends_age, "field 'itemFeedTrendsAge'");
        view = finder.findRequiredView(source, R.id.item_trend_gender_lay, "field 'trendGenderLay'");
        target.trendGenderLay = finder.castView(view, R.id.item_trend_gender_lay, "field 'trendGenderLay'");
        view = finder.findRequiredView(source, R.id.item_feed_trends_impression_count, "field 'itemFeedTrendsImpressionCount'");
        target.itemFeedTrendsImpressionCount = finder.castView(view, R.id.item_feed_trends_impression_count, "field 'itemFeedTrendsImpressionCount'");
        // The field name wirteLay is kept as the activity declares it; the description string must
        // match the field for the error message to be useful.
        view = finder.findRequiredView(source, R.id.activity_write_impression_lay, "field 'wirteLay'");
        target.wirteLay = finder.castView(view, R.id.activity_write_impression_lay, "field 'wirteLay'");
        view = finder.findRequiredView(source, R.id.activity_write_impression_selected_tag_hint, "field 'tagHint'");
        target.tagHint = finder.castView(view, R.id.activity_write_impression_selected_tag_hint, "field 'tagHint'");
        // None of the five relation ids is stored in a field. Each one is cast to CompoundButton
        // only so that a checked-change listener can be attached. A view of any other type at
        // these ids throws ClassCastException here.
        view = finder.findRequiredView(source, R.id.activity_write_impression_relation_work, "method 'choseRelationWork'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Only the new checked state p1 is forwarded. The button argument is ignored because
            // each id has its own handler.
            @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.choseRelationWork(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_write_impression_relation_friend, "method 'choseRelationFriend'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.choseRelationFriend(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_write_impression_relation_school, "method 'choseRelationSchool'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.choseRelationSchool(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_write_impression_relation_relatives, "method 'choseRelationRelatives'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.choseRelationRelatives(p1);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_write_impression_relation_other, "method 'choseRelationOther'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.choseRelationOther(p1);
            }
        });
        // The back, header and refresh views are also handler-only, and they use the same
        // debouncing wrapper as the submit button.
        view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_write_header_lay, "method 'goUserHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goUserHome();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_write_impression_huan, "method 'huanyihuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.huanyihuan();
            }
        });
    }

    /**
     * Listeners attached in bind stay on their views; only the twelve field references are
     * cleared.
     */
    @Override public void unbind(T target) {
        // The base class unbinds first, mirroring bind, where the base binder ran before these
        // fields were set.
        super.unbind(target);
        target.activityWriteImpressionSelectedTagLay = null;
        target.activityWriteImpressionUnselectTagLay = null;
        target.activityWriteImpressionAddTagEdit = null;
        target.activityWriteImpressionAddTagBtn = null;
        target.itemFeedTrendsAvatar = null;
        target.iitemFeedTrendsName = null;
        target.iitemFeedTrendsGenderImg = null;
        target.itemFeedTrendsAge = null;
        target.trendGenderLay = null;
        target.itemFeedTrendsImpressionCount = null;
        target.wirteLay = null;
        target.tagHint = null;
    }
}
