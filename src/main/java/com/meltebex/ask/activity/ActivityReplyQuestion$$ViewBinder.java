/*
 * Wires the reply screen's views into ActivityReplyQuestion. bind first lets the parent binder
 * fill its own fields. It then looks up each required view by id, casts it into the matching
 * target field, and routes clicks on the send button to sendReplay. unbind clears the same five
 * fields after the parent's. The quoted descriptions name the field or method in the error raised
 * when a required view is absent.
 */
package com.meltebex.ask.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ActivityReplyQuestion$$ViewBinder<T extends ActivityReplyQuestion> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_list_edit, "field 'activityListEdit'");
    target.activityListEdit = finder.castView(view, R.id.activity_list_edit, "field 'activityListEdit'");
    view = finder.findRequiredView(source, R.id.activity_list_edit_lay, "field 'activityListEditLay'");
    target.activityListEditLay = finder.castView(view, R.id.activity_list_edit_lay, "field 'activityListEditLay'");
    view = finder.findRequiredView(source, R.id.activity_replay_answer_layout, "field 'answerLayout'");
    target.answerLayout = finder.castView(view, R.id.activity_replay_answer_layout, "field 'answerLayout'");
    view = finder.findRequiredView(source, R.id.activity_replay_answer_text, "field 'answerTxt'");
    target.answerTxt = finder.castView(view, R.id.activity_replay_answer_text, "field 'answerTxt'");
    view = finder.findRequiredView(source, R.id.activity_replay_question_name, "field 'questionName'");
    target.questionName = finder.castView(view, R.id.activity_replay_question_name, "field 'questionName'");
    view = finder.findRequiredView(source, R.id.activity_list_edit_send_btn, "method 'sendReplay'");
    // DebouncingOnClickListener swallows repeat clicks that come in quickly after one another, so
    // a rapid double tap sends the reply once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendReplay();
      }
    });
  }

  /**
   * Nulls every view field this binder set, so the activity stops holding its views after
   * unbinding; the parent's fields are cleared first.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityListEdit = null;
    target.activityListEditLay = null;
    target.answerLayout = null;
    target.answerTxt = null;
    target.questionName = null;
  }
}
