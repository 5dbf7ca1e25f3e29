/*
 * Wires the my-question screen: the list, the two tab dividers and labels, and the empty-state
 * panel. It also routes clicks on the received and asked tab containers to goReceive and goAsked.
 * Unbind clears only the field references; the click listeners stay attached to the views.
 */
package com.meltebex.ask.activity;

import android.view.View;

import com.meltebex.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityMyQuestion$$ViewBinder<T extends com.meltebex.ask.activity.ActivityMyQuestion> extends com.meltebex.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_my_question_list, "field 'questionList'");
    target.questionList = finder.castView(view, R.id.activity_my_question_list, "field 'questionList'");
    view = finder.findRequiredView(source, R.id.activity_my_question_asked_divider, "field 'askedDivider'");
    target.askedDivider = finder.castView(view, R.id.activity_my_question_asked_divider, "field 'askedDivider'");
    view = finder.findRequiredView(source, R.id.activity_my_question_received_divider, "field 'receivedDivider'");
    target.receivedDivider = finder.castView(view, R.id.activity_my_question_received_divider, "field 'receivedDivider'");
    view = finder.findRequiredView(source, R.id.activity_my_question_asked_txt, "field 'askedTxt'");
    target.askedTxt = finder.castView(view, R.id.activity_my_question_asked_txt, "field 'askedTxt'");
    view = finder.findRequiredView(source, R.id.activity_my_question_received_txt, "field 'receivedTxt'");
    target.receivedTxt = finder.castView(view, R.id.activity_my_question_received_txt, "field 'receivedTxt'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'emptyTxt'");
    target.emptyTxt = finder.castView(view, R.id.view_empty_txt, "field 'emptyTxt'");
    // The received and asked containers are looked up only to attach listeners, so they have no
    // field on the activity and nothing to null in unbind.
    view = finder.findRequiredView(source, R.id.activity_my_question_received, "method 'goReceive'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goReceive();
        }
      });
    // Same pattern for the asked tab: one debounced listener forwarding to goAsked, with the view
    // reference discarded afterwards.
    view = finder.findRequiredView(source, R.id.activity_my_question_asked, "method 'goAsked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goAsked();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.questionList = null;
    target.askedDivider = null;
    target.receivedDivider = null;
    target.askedTxt = null;
    target.receivedTxt = null;
    target.viewEmpty = null;
    target.emptyTxt = null;
  }
}
