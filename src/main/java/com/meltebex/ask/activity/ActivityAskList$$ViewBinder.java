/*
 * Binds the question ListView of the ask-list screen after the base binder's own bindings, and
 * nulls it on unbind so the activity keeps no view reference once unbound.
 */
package com.meltebex.ask.activity;

import android.view.View;

import com.meltebex.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityAskList$$ViewBinder<T extends com.meltebex.ask.activity.ActivityAskList> extends com.meltebex.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_ask_list, "field 'activityAskList'");
    target.activityAskList = finder.castView(view, R.id.activity_ask_list, "field 'activityAskList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityAskList = null;
  }
}
