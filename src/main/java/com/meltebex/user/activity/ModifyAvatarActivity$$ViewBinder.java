/*
 * Binds ModifyAvatarActivity's avatar image and routes the back and choose buttons to back and
 * choseAvatar, after the base binder has run.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ModifyAvatarActivity$$ViewBinder<T extends ModifyAvatarActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.activity_modify_avatar_img, "field 'activityModifyAvatarImg'");
        target.activityModifyAvatarImg = finder.castView(view, R.id.activity_modify_avatar_img, "field 'activityModifyAvatarImg'");
        // The same local variable is reused for both buttons, and each listener is attached before
        // the variable is reassigned. Neither button is kept, so unbind only clears the image
        // field. DebouncingOnClickListener drops a click that arrives right after another, so a
        // double tap does not run the action twice.
        view = finder.findRequiredView(source, R.id.activity_modify_avatar_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_modify_avatar_btn, "method 'choseAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseAvatar();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.activityModifyAvatarImg = null;
    }
}
