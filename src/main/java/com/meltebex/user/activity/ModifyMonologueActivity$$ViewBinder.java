/*
 * Wires ModifyMonologueActivity's views for ButterKnife. bind finds the monologue EditText and
 * stores it on the target. It sends debounced clicks on the right toolbar text to saveData and on
 * the left toolbar layout to back. unbind clears the stored field after the base class's unbind.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ModifyMonologueActivity$$ViewBinder<T extends com.meltebex.user.activity.ModifyMonologueActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields it binds for BaseActivity are set before this
    // class's own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_userinfo_modify_mono_edit, "field 'activityUserinfoModifyMonoEdit'");
    target.activityUserinfoModifyMonoEdit = finder.castView(view, R.id.activity_userinfo_modify_mono_edit, "field 'activityUserinfoModifyMonoEdit'");
    view = finder.findRequiredView(source, R.id.toobar_right_text, "method 'saveData'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap starts one save request
    // rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.saveData();
      }
    });
    view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityUserinfoModifyMonoEdit = null;
  }
}
