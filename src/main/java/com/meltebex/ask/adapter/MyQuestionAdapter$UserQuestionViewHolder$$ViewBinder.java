/*
 * Wires a question row's holder to its layout: bind looks up each of the four views by id in the
 * source and stores it, cast to the field's declared type, in the holder. unbind sets the same
 * four fields back to null, so the holder drops the row's views.
 */
package com.meltebex.ask.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

public class MyQuestionAdapter$UserQuestionViewHolder$$ViewBinder<T extends MyQuestionAdapter.UserQuestionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout without this id makes bind fail with the quoted
    // field name in its message.
    view = finder.findRequiredView(source, R.id.item_my_question_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.item_my_question_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.item_my_question_uname, "field 'uName'");
    target.uName = finder.castView(view, R.id.item_my_question_uname, "field 'uName'");
    view = finder.findRequiredView(source, R.id.item_my_question_name, "field 'qName'");
    target.qName = finder.castView(view, R.id.item_my_question_name, "field 'qName'");
    view = finder.findRequiredView(source, R.id.item_my_question_status, "field 'status'");
    target.status = finder.castView(view, R.id.item_my_question_status, "field 'status'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.uName = null;
    target.qName = null;
    target.status = null;
  }
}
