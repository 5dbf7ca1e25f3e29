/*
 * Binds the photo viewer's pager and its current-index and total-count text views into the target,
 * and routes clicks on the toolbar's left layout to back() and on the delete view to delete().
 * unbind clears the three view fields; the click listeners stay attached to their views.
 */
package com.meltebex.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;

public class ActivityPhotoView$$ViewBinder<T extends com.meltebex.common.activity.ActivityPhotoView> extends com.meltebex.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.activity_photo_view_pager, "field 'mActivityPhotoViewPager'");
    target.mActivityPhotoViewPager = finder.castView(view, R.id.activity_photo_view_pager, "field 'mActivityPhotoViewPager'");
    view = finder.findRequiredView(source, R.id.activity_photo_current_index, "field 'activityPhotoCurrentIndex'");
    target.activityPhotoCurrentIndex = finder.castView(view, R.id.activity_photo_current_index, "field 'activityPhotoCurrentIndex'");
    view = finder.findRequiredView(source, R.id.activity_photo_size, "field 'activityPhotoSize'");
    target.activityPhotoSize = finder.castView(view, R.id.activity_photo_size, "field 'activityPhotoSize'");
    view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_delete, "method 'delete'");
    // Debouncing matters most here: without it a double tap could remove two photos in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mActivityPhotoViewPager = null;
    target.activityPhotoCurrentIndex = null;
    target.activityPhotoSize = null;
  }
}
