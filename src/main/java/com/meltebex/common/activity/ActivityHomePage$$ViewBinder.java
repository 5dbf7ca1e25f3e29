/*
 * Connects ActivityHomePage's register and login buttons to goRegist() and goLogin() after the
 * base class binding; no fields are bound here, so unbind only defers to the base class.
 */
package com.meltebex.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ActivityHomePage$$ViewBinder<T extends com.meltebex.common.activity.ActivityHomePage> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each button gets a debouncing listener, so taps too close together reach the activity
        // once; a missing view id makes binding fail.
        view = finder.findRequiredView(source, R.id.activity_home_regist, "method 'goRegist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.goRegist();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_home_login, "method 'goLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.goLogin();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

    }
}
