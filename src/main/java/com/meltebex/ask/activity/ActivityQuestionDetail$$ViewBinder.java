/*
 * Binds the question text, the answer text and their two containers on the question-detail screen
 * after the base bindings, and clears all four on unbind. No click handlers are attached here.
 */
package com.meltebex.ask.activity;

import android.view.View;

import com.meltebex.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityQuestionDetail$$ViewBinder<T extends com.meltebex.ask.activity.ActivityQuestionDetail> extends com.meltebex.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Every lookup is required, so the layout must provide all four ids or binding throws an error
    // naming the missing field.
    view = finder.findRequiredView(source, R.id.activity_question_detail_ask, "field 'askTxt'");
    target.askTxt = finder.castView(view, R.id.activity_question_detail_ask, "field 'askTxt'");
    view = finder.findRequiredView(source, R.id.activity_question_detail_answer, "field 'answerTxt'");
    target.answerTxt = finder.castView(view, R.id.activity_question_detail_answer, "field 'answerTxt'");
    view = finder.findRequiredView(source, R.id.activity_question_detail_answer_lay, "field 'answerLay'");
    target.answerLay = finder.castView(view, R.id.activity_question_detail_answer_lay, "field 'answerLay'");
    view = finder.findRequiredView(source, R.id.activity_question_detail_ask_lay, "field 'askLay'");
    target.askLay = finder.castView(view, R.id.activity_question_detail_ask_lay, "field 'askLay'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.askTxt = null;
    target.answerTxt = null;
    target.answerLay = null;
    target.askLay = null;
  }
}
