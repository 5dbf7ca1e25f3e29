/*
 * Binds TopicDetailActivity's fields and its click and touch handlers to views in its layout,
 * after the base binder has done its part. bind looks up each required view in source, casts it
 * into the matching field and, for ids that carry a handler, attaches a listener that calls back
 * into the target. unbind releases only the fields. The view local is reused for every lookup, so
 * each listener is attached right after its own findRequiredView.
 */
package com.meltebex.topic.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

/**
 * Generic over T so a subclass of TopicDetailActivity can reuse this binder; the superclass binder
 * binds what BaseActivity declares.
 */
public class TopicDetailActivity$$ViewBinder<T extends com.meltebex.topic.activity.TopicDetailActivity> extends com.meltebex.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so whatever the base binder sets up is already present before
    // this activity's views are cast.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing, so
    // every id bound here must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.activity_post_detail_list, "field 'activityPostDetailList' and method 'touch'");
    target.activityPostDetailList = finder.castView(view, R.id.activity_post_detail_list, "field 'activityPostDetailList'");
    // A plain touch listener, not debounced, so it runs on every touch event; it returns
    // target.touch(), which returns false, so the list still gets the event and keeps scrolling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(
        View p0,
        MotionEvent p1
      ) {
        return target.touch();
      }
    });
    view = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewLoading = finder.castView(view, R.id.view_loading, "field 'viewLoading'");
    view = finder.findRequiredView(source, R.id.view_empty_img, "field 'viewEmptyImg'");
    target.viewEmptyImg = finder.castView(view, R.id.view_empty_img, "field 'viewEmptyImg'");
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'viewEmptyTxt'");
    target.viewEmptyTxt = finder.castView(view, R.id.view_empty_txt, "field 'viewEmptyTxt'");
    view = finder.findRequiredView(source, R.id.view_empty_txt1, "field 'viewEmptyTxt1'");
    target.viewEmptyTxt1 = finder.castView(view, R.id.view_empty_txt1, "field 'viewEmptyTxt1'");
    view = finder.findRequiredView(source, R.id.view_empty_button, "field 'viewEmptyButton'");
    target.viewEmptyButton = finder.castView(view, R.id.view_empty_button, "field 'viewEmptyButton'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.activity_post_detail_edit, "field 'activityPostDetailEdit'");
    target.activityPostDetailEdit = finder.castView(view, R.id.activity_post_detail_edit, "field 'activityPostDetailEdit'");
    view = finder.findRequiredView(source, R.id.activity_post_detail_edit_send_btn, "field 'activityPostDetailEditSendBtn' and method 'setComment'");
    target.activityPostDetailEditSendBtn = finder.castView(view, R.id.activity_post_detail_edit_send_btn, "field 'activityPostDetailEditSendBtn'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // released on the main thread, so a fast double tap on send calls setComment once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setComment();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_post_detail_edit_lay, "field 'activityPostDetailEditLay'");
    target.activityPostDetailEditLay = finder.castView(view, R.id.activity_post_detail_edit_lay, "field 'activityPostDetailEditLay'");
    view = finder.findRequiredView(source, R.id.topic_detail_comment, "field 'topicDetailComment' and method 'showEdit'");
    target.topicDetailComment = finder.castView(view, R.id.topic_detail_comment, "field 'topicDetailComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showEdit();
        }
      });
    view = finder.findRequiredView(source, R.id.topic_detail_like, "field 'topicDetailLike' and method 'like'");
    target.topicDetailLike = finder.castView(view, R.id.topic_detail_like, "field 'topicDetailLike'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.like();
        }
      });
    view = finder.findRequiredView(source, R.id.topic_detail_like_count, "field 'likeCount'");
    target.likeCount = finder.castView(view, R.id.topic_detail_like_count, "field 'likeCount'");
    view = finder.findRequiredView(source, R.id.topic_detail_edit_top_lay, "field 'topicDetailEditTopLay'");
    target.topicDetailEditTopLay = finder.castView(view, R.id.topic_detail_edit_top_lay, "field 'topicDetailEditTopLay'");
    // The back and jubao toolbar views only get listeners and are never stored in fields, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_delete, "method 'jubao'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jubao();
        }
      });
  }

  /**
   * Nulls every field set in bind so the activity no longer holds its views; the listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.activityPostDetailList = null;
    target.viewLoading = null;
    target.viewEmptyImg = null;
    target.viewEmptyTxt = null;
    target.viewEmptyTxt1 = null;
    target.viewEmptyButton = null;
    target.viewEmpty = null;
    target.activityPostDetailEdit = null;
    target.activityPostDetailEditSendBtn = null;
    target.activityPostDetailEditLay = null;
    target.topicDetailComment = null;
    target.topicDetailLike = null;
    target.likeCount = null;
    target.topicDetailEditTopLay = null;
  }
}
