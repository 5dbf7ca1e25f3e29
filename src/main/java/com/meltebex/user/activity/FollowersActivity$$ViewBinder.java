/*
 * Binds the followed-users screen for ButterKnife. The list, loading view, empty view and its text
 * go into FollowersActivity's fields, and a tap on the toolbar's left area calls back. unbind
 * clears only the four fields.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class FollowersActivity$$ViewBinder<T extends FollowersActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_who_see_listview, "field 'activityWhoSeeListview'");
    target.activityWhoSeeListview = finder.castView(view, R.id.activity_who_see_listview, "field 'activityWhoSeeListview'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'emptyTxt'");
    target.emptyTxt = finder.castView(view, R.id.view_empty_txt, "field 'emptyTxt'");
    // This view is found only to attach the listener, so it must still exist in the layout, but it
    // has no field and nothing is stored or cleared for it.
    view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Debounced, so a rapid double tap calls back once.
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityWhoSeeListview = null;
    target.loadingView = null;
    target.viewEmpty = null;
    target.emptyTxt = null;
  }
}
