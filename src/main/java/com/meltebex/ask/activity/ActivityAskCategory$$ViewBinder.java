/*
 * Binds the category grid and the hot-question list of the ask-category screen to their layout
 * views after the base binder's own bindings, and clears both references again on unbind.
 */
package com.meltebex.ask.activity;

import android.view.View;

import com.meltebex.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityAskCategory$$ViewBinder<T extends com.meltebex.ask.activity.ActivityAskCategory> extends com.meltebex.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted field description if the layout lacks this id, so a
    // renamed or removed view fails at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.activity_ask_category, "field 'activityAskCategory'");
    target.activityAskCategory = finder.castView(view, R.id.activity_ask_category, "field 'activityAskCategory'");
    view = finder.findRequiredView(source, R.id.activity_ask_hot_questions, "field 'listViewExtend'");
    target.listViewExtend = finder.castView(view, R.id.activity_ask_hot_questions, "field 'listViewExtend'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityAskCategory = null;
    target.listViewExtend = null;
  }
}
