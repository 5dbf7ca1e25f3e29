/*
 * Wires the recent-visitors screen's views into an ActivityWhoSee instance for ButterKnife. The
 * base binder runs first in both bind and unbind. bind looks up each view by layout id and stores
 * it in the matching field, and unbind clears those same four fields.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ActivityWhoSee$$ViewBinder<T extends ActivityWhoSee> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so a layout
    // lacking any of these four ids cannot be bound.
    view = finder.findRequiredView(source, R.id.activity_who_see_listview, "field 'activityWhoSeeListview'");
    target.activityWhoSeeListview = finder.castView(view, R.id.activity_who_see_listview, "field 'activityWhoSeeListview'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    // loadingView is a plain View field, so the found view is stored without castView.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'emptyTxt'");
    target.emptyTxt = finder.castView(view, R.id.view_empty_txt, "field 'emptyTxt'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityWhoSeeListview = null;
    target.loadingView = null;
    target.viewEmpty = null;
    target.emptyTxt = null;
  }
}
