/*
 * Attaches ActivityUserAsk's views. After the parent binder runs, bind stores the required
 * recycler view in activityAskRecyclerview and routes clicks on the ask button to goAskCategory.
 * unbind clears that field after the parent's.
 */
package com.meltebex.ask.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ActivityUserAsk$$ViewBinder<T extends ActivityUserAsk> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_ask_recyclerview, "field 'activityAskRecyclerview'");
    target.activityAskRecyclerview = finder.castView(view, R.id.activity_ask_recyclerview, "field 'activityAskRecyclerview'");
    view = finder.findRequiredView(source, R.id.activity_ask_button, "method 'goAskCategory'");
    // The debouncing listener swallows quick repeat taps, so one burst of taps opens the category
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goAskCategory();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityAskRecyclerview = null;
  }
}
