/*
 * Binds the apply-verification screen for ButterKnife. It stores the impressions count text, the
 * impressions row and the apply button into ApplyVerifyActivity's fields. It also attaches click
 * listeners that forward taps on the row to goYinxiang and taps on the button to applyVerifyBtn.
 * unbind clears the three fields but leaves the listeners on the views.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ApplyVerifyActivity$$ViewBinder<T extends ApplyVerifyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_apply_verify_yinxiang_count, "field 'activityApplyVerifyYinxiangCount'");
    target.activityApplyVerifyYinxiangCount = finder.castView(view, R.id.activity_apply_verify_yinxiang_count, "field 'activityApplyVerifyYinxiangCount'");
    view = finder.findRequiredView(source, R.id.activity_apply_verify_yinxiang_lay, "field 'activityApplyVerifyYinxiangLay' and method 'goYinxiang'");
    target.activityApplyVerifyYinxiangLay = finder.castView(view, R.id.activity_apply_verify_yinxiang_lay, "field 'activityApplyVerifyYinxiangLay'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a rapid double tap on the row calls goYinxiang once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goYinxiang();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_apply_verify_btn, "field 'activityApplyVerifyBtn' and method 'applyVerifyBtn'");
    target.activityApplyVerifyBtn = finder.castView(view, R.id.activity_apply_verify_btn, "field 'activityApplyVerifyBtn'");
    // The same debouncing keeps a quick double tap on the button from calling applyVerifyBtn, and
    // so postVerify, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.applyVerifyBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityApplyVerifyYinxiangCount = null;
    target.activityApplyVerifyYinxiangLay = null;
    target.activityApplyVerifyBtn = null;
  }
}
