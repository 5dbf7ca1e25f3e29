/*
 * Wires UserTopicListActivity to its layout. bind finds each required view by id and casts it into
 * the activity's field; for the two tab containers and the toolbar back area it attaches debounced
 * listeners that call changePublish, changeReplay and back. unbind clears every field it set, and
 * both methods delegate to the superclass binder first.
 */
package com.meltebex.topic.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class UserTopicListActivity$$ViewBinder<T extends UserTopicListActivity>
    extends BaseActivity$$ViewBinder<T> {

  /**
   * Each findRequiredView throws when the layout has no view with that id, naming the field or
   * method from its description string, so a renamed id fails at bind time rather than later as a
   * null field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_user_post_publish_txt, "field 'activityBbsPostTxt'");
    target.activityBbsPostTxt = finder.castView(view, R.id.activity_user_post_publish_txt, "field 'activityBbsPostTxt'");
    view = finder.findRequiredView(source, R.id.activity_user_post_publish_divider, "field 'activityBbsPostDivider'");
    target.activityBbsPostDivider = finder.castView(view, R.id.activity_user_post_publish_divider, "field 'activityBbsPostDivider'");
    // The publish tab is both stored in activityBbsPost and given a click listener, so one lookup
    // serves both; the cast carries only the field description because only the field assignment
    // needs a type check.
    view = finder.findRequiredView(source, R.id.activity_user_post_publish, "field 'activityBbsPost' and method 'changePublish'");
    target.activityBbsPost = finder.castView(view, R.id.activity_user_post_publish, "field 'activityBbsPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.changePublish();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_user_post_reply_txt, "field 'activityBbsReplydTxt'");
    target.activityBbsReplydTxt = finder.castView(view, R.id.activity_user_post_reply_txt, "field 'activityBbsReplydTxt'");
    view = finder.findRequiredView(source, R.id.activity_user_post_reply_divider, "field 'activityBbsReplyDivider'");
    target.activityBbsReplyDivider = finder.castView(view, R.id.activity_user_post_reply_divider, "field 'activityBbsReplyDivider'");
    // Same pattern as the publish tab: the reply container is stored in activityBbsReply and its
    // clicks go to changeReplay.
    view = finder.findRequiredView(source, R.id.activity_user_post_reply, "field 'activityBbsReply' and method 'changeReplay'");
    target.activityBbsReply = finder.castView(view, R.id.activity_user_post_reply, "field 'activityBbsReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.changeReplay();
      }
    });
    // The remaining lookups fill the list and the shared empty-state views that setData and
    // setReplyData toggle.
    view = finder.findRequiredView(source, R.id.activity_user_posts_list, "field 'activityBbsList'");
    target.activityBbsList = finder.castView(view, R.id.activity_user_posts_list, "field 'activityBbsList'");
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
    // The back area gets only a listener and no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Nulls the twelve fields bind assigned; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityBbsPostTxt = null;
    target.activityBbsPostDivider = null;
    target.activityBbsPost = null;
    target.activityBbsReplydTxt = null;
    target.activityBbsReplyDivider = null;
    target.activityBbsReply = null;
    target.activityBbsList = null;
    target.viewEmptyImg = null;
    target.viewEmptyTxt = null;
    target.viewEmptyTxt1 = null;
    target.viewEmptyButton = null;
    target.viewEmpty = null;
  }
}
