/*
 * Looks up the notification center's list, loading view, empty-state layout and empty text in the
 * given source and stores them in the target activity's fields, after the parent binder has bound
 * its own views. unbind clears the same four fields after the parent clears its own.
 */
package com.meltebex.common.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

public class ActivityNotifiCenter$$ViewBinder<T extends com.meltebex.common.activity.ActivityNotifiCenter> extends com.meltebex.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.activity_ncenter_listview, "field 'activityNcenterListview'");
    target.activityNcenterListview = finder.castView(view, R.id.activity_ncenter_listview, "field 'activityNcenterListview'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    // loadingView is declared as a plain View, so no cast step is needed.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'emptyTxt'");
    target.emptyTxt = finder.castView(view, R.id.view_empty_txt, "field 'emptyTxt'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.activityNcenterListview = null;
    target.loadingView = null;
    target.viewEmpty = null;
    target.emptyTxt = null;
  }
}
