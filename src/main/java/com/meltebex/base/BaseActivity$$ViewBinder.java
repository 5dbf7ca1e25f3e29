/*
 * Puts the shared toolbar views into a BaseActivity when ButterKnife binds it, and clears them
 * again on unbind. bind looks up each id in source, casts the view to the field's type and stores
 * it. unbind sets the same eight fields back to null, so it belongs after bind.
 */
package com.meltebex.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;

/**
 * Binds the toolbar of view_toolbar. The views are optional, so layouts without the toolbar
 * (welcome, guide, home page) leave the fields null. The back layout finishes the activity unless
 * a subclass binder sets its own listener afterwards.
 */
public class BaseActivity$$ViewBinder<T extends com.meltebex.base.BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toobar, null);
    target.toobar = finder.castView(view, R.id.toobar, "field 'toobar'");
    view = finder.findOptionalView(source, R.id.toobar_left_layout, null);
    target.toobarLeftLayout = finder.castView(view, R.id.toobar_left_layout, "field 'toobarLeftLayout'");
    // The listener is attached only when the back layout exists, because findOptionalView returns
    // null otherwise and the call would fail.
    if (view != null) {
      // ButterKnife's debouncing listener ignores taps that arrive while an earlier tap is still
      // being handled, so a quick double tap finishes the activity once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.finish();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.toobar_left_img, null);
    target.mToolBarback = finder.castView(view, R.id.toobar_left_img, "field 'mToolBarback'");
    view = finder.findOptionalView(source, R.id.toobar_left_text, null);
    target.toobarLeftText = finder.castView(view, R.id.toobar_left_text, "field 'toobarLeftText'");
    view = finder.findOptionalView(source, R.id.toobar_center_text, null);
    target.mToolBarTitle = finder.castView(view, R.id.toobar_center_text, "field 'mToolBarTitle'");
    view = finder.findOptionalView(source, R.id.toobar_right_text, null);
    target.mToolBarRightTxt = finder.castView(view, R.id.toobar_right_text, "field 'mToolBarRightTxt'");
    // The field toolBarRightLay is bound to the toolbar_delete id, so a layout's right-hand group
    // must carry that id to be found.
    view = finder.findOptionalView(source, R.id.toolbar_delete, null);
    target.toolBarRightLay = finder.castView(view, R.id.toolbar_delete, "field 'toolBarRightLay'");
    view = finder.findOptionalView(source, R.id.toolbar_right_img, null);
    target.rightImg = finder.castView(view, R.id.toolbar_right_img, "field 'rightImg'");
  }

  /**
   * Only the field references are released here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.toobar = null;
    target.toobarLeftLayout = null;
    target.mToolBarback = null;
    target.toobarLeftText = null;
    target.mToolBarTitle = null;
    target.mToolBarRightTxt = null;
    target.toolBarRightLay = null;
    target.rightImg = null;
  }
}
