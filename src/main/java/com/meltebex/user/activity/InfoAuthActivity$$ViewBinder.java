/*
 * Wires InfoAuthActivity's layout to its fields and its verify button: bind looks up each view by
 * id in the source, casts it to the field's type and assigns it, and unbind clears the same
 * fields. Both methods call the base binder first, so whatever it binds is handled before these
 * fields.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class InfoAuthActivity$$ViewBinder<T extends InfoAuthActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // inflated layout, so a renamed or removed view shows up at bind time rather than as a
        // later null field.
        view = finder.findRequiredView(source, R.id.toobar_left_img, "field 'toobarLeftImg'");
        target.toobarLeftImg = finder.castView(view, R.id.toobar_left_img, "field 'toobarLeftImg'");
        view = finder.findRequiredView(source, R.id.toobar_left_text, "field 'toobarLeftText'");
        target.toobarLeftText = finder.castView(view, R.id.toobar_left_text, "field 'toobarLeftText'");
        view = finder.findRequiredView(source, R.id.toobar_left_layout, "field 'toobarLeftLayout'");
        target.toobarLeftLayout = finder.castView(view, R.id.toobar_left_layout, "field 'toobarLeftLayout'");
        view = finder.findRequiredView(source, R.id.toobar_center_text, "field 'toobarCenterText'");
        target.toobarCenterText = finder.castView(view, R.id.toobar_center_text, "field 'toobarCenterText'");
        view = finder.findRequiredView(source, R.id.toobar_right_text, "field 'toobarRightText'");
        target.toobarRightText = finder.castView(view, R.id.toobar_right_text, "field 'toobarRightText'");
        view = finder.findRequiredView(source, R.id.toobar, "field 'toobar'");
        target.toobar = finder.castView(view, R.id.toobar, "field 'toobar'");
        view = finder.findRequiredView(source, R.id.activity_info_auth_count, "field 'activityInfoAuthCount'");
        target.activityInfoAuthCount = finder.castView(view, R.id.activity_info_auth_count, "field 'activityInfoAuthCount'");
        // The button is never stored in a field, which is why unbind has nothing to clear for it;
        // its debounced listener only calls auth.
        view = finder.findRequiredView(source, R.id.activity_info_auth_button, "method 'auth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.auth();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling these fields drops the activity's references to its views once unbinding is
        // done.
        target.toobarLeftImg = null;
        target.toobarLeftText = null;
        target.toobarLeftLayout = null;
        target.toobarCenterText = null;
        target.toobarRightText = null;
        target.toobar = null;
        target.activityInfoAuthCount = null;
    }
}
