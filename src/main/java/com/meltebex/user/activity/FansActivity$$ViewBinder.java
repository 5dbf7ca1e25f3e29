/*
 * Binds the suitors screen for ButterKnife with the same four ids as the recent-visitors screen.
 * The list, loading view, empty view and its text are stored into FansActivity's fields after the
 * base binder has bound its own views. unbind clears those fields.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class FansActivity$$ViewBinder<T extends FansActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_who_see_listview, "field 'activityWhoSeeListview'");
    target.activityWhoSeeListview = finder.castView(view, R.id.activity_who_see_listview, "field 'activityWhoSeeListview'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    // loadingView is a plain View field, so the found view is stored without castView; the other
    // three are cast to their field types, and a mismatch fails with the quoted description.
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
