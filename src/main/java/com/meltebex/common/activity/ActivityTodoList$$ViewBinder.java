/*
 * Looks up four required views of the to-do layout and stores them in an ActivityTodoList's
 * fields, cast to each field's type. unbind first calls the base class, then sets the same four
 * fields back to null so the target no longer holds the views.
 */
package com.meltebex.common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ActivityTodoList$$ViewBinder<T extends ActivityTodoList> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_ncenter_listview, "field 'activityNcenterListview'");
    // castView throws, naming the field, if the view with this id is not a ListView.
    target.activityNcenterListview = finder.<ListView>castView(view, R.id.activity_ncenter_listview, "field 'activityNcenterListview'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    // The field is a plain View, so it is assigned without a cast.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.<LinearLayout>castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'emptyTxt'");
    target.emptyTxt = finder.<TextView>castView(view, R.id.view_empty_txt, "field 'emptyTxt'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityNcenterListview = null;
    target.loadingView = null;
    target.viewEmpty = null;
    target.emptyTxt = null;
  }
}
