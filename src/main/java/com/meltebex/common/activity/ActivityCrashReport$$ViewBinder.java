/*
 * Wires ActivityCrashReport's message text and error panel fields, and routes taps on the
 * toolbar's left area to back() and on its right text to post(). The base class binds first;
 * unbind clears only the two view fields and leaves the click listeners on their views.
 */
package com.meltebex.common.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ActivityCrashReport$$ViewBinder<T extends com.meltebex.common.activity.ActivityCrashReport> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.view_erro_txt, "field 'viewErroTxt'");
        target.viewErroTxt = finder.castView(view, R.id.view_erro_txt, "field 'viewErroTxt'");
        view = finder.findRequiredView(source, R.id.view_erro, "field 'viewErro'");
        target.viewErro = finder.castView(view, R.id.view_erro, "field 'viewErro'");
        view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
        // DebouncingOnClickListener drops taps that arrive too close together, so a quick double
        // tap does not run back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.back();
            }
        });
        // The right-hand toolbar text submits the report through post().
        view = finder.findRequiredView(source, R.id.toobar_right_text, "method 'post'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.post();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.viewErroTxt = null;
        target.viewErro = null;
    }
}
