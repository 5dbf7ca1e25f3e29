/*
 * Connects seven clickable rows of the settings layout to the matching handler methods of an
 * ActivitySetting, after the base binder has done its own binding. Each row is looked up with
 * findRequiredView, so a layout without one of these ids fails during bind rather than on a later
 * tap. The method name in quotes goes into that error message. Every row gets its own listener
 * that only forwards the click to one handler, and unbind just delegates to the base class.
 */
package com.meltebex.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ActivitySetting$$ViewBinder<T extends ActivitySetting> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup because each listener captures target, not view, so
    // reassigning it does not change which handler an earlier row calls.
    View view;
    view = finder.findRequiredView(source, R.id.activity_setting_app_about, "method 'about'");
    // DebouncingOnClickListener ignores further clicks until its reset has been posted back to the
    // main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_setting_account, "method 'goAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_setting_app_share, "method 'shareApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.shareApp();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_setting_feedback, "method 'feedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.feedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_setting_clean, "method 'clean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clean();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_setting_app_check, "method 'checkVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.checkVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_setting_app_logout, "method 'logOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.logOut();
      }
    });
  }

  /**
   * Nothing is cleared here because bind set only listeners and assigned no fields on target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
