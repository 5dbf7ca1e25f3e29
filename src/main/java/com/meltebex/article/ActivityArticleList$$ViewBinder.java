/*
 * Looks up the article list screen's views by resource id after the parent binder has bound its
 * own, assigns them to the activity's fields, and sends list item clicks to itemClick with the
 * clicked position. Unbind clears the same fields after the parent's unbind.
 */
package com.meltebex.article;

import android.view.View;
import android.widget.AdapterView;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

@SuppressWarnings("unchecked") public class ActivityArticleList$$ViewBinder<T extends com.meltebex.article.ActivityArticleList> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base activity's bound fields are in place before this screen's fields are
    // filled.
    super.bind(finder, target, source);

    View view;
    // The same list view is used both for the field and for the click listener attached just
    // below.
    view = finder.findRequiredView(source, R.id.activity_listview, "field 'activityListview' and method 'itemClick'");
    target.activityListview = finder.castView(view, R.id.activity_listview, "field 'activityListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position is passed on; the adapter view, row view and row id are dropped.
          target.itemClick(p2
          );
        }
      });
    view = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewLoading = finder.castView(view, R.id.view_loading, "field 'viewLoading'");
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'viewEmptyTxt'");
    target.viewEmptyTxt = finder.castView(view, R.id.view_empty_txt, "field 'viewEmptyTxt'");
    view = finder.findRequiredView(source, R.id.view_empty_button, "field 'viewEmptyButton'");
    target.viewEmptyButton = finder.castView(view, R.id.view_empty_button, "field 'viewEmptyButton'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops references to views that no longer belong to the activity.
    target.activityListview = null;
    target.viewLoading = null;
    target.viewEmptyTxt = null;
    target.viewEmptyButton = null;
    target.viewEmpty = null;
  }
}
