/*
 * Binds the guide activity's pager and page indicator to their view ids, and clears them on
 * unbind.
 */
package com.meltebex.common;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;
import com.meltebex.widget.ViewPagerIndicator;

public class YinDaoPagerActivity$$ViewBinder<T extends YinDaoPagerActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The parent binds the base activity's views before these two.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is not found in the layout, so both views must exist
    // there.
    view = finder.findRequiredView(source, R.id.activity_yindao_pager, "field 'activityYindaoPager'");
    target.activityYindaoPager = finder.castView(view, R.id.activity_yindao_pager, "field 'activityYindaoPager'");
    view = finder.findRequiredView(source, R.id.activity_yindao_indicator, "field 'mIndicatorView'");
    target.mIndicatorView = finder.castView(view, R.id.activity_yindao_indicator, "field 'mIndicatorView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping both references after the parent unbinds stops the activity from holding these
    // views.
    target.activityYindaoPager = null;
    target.mIndicatorView = null;
  }
}
