/*
 * Binds InviteActivity's list and loading view and routes clicks on the invite button to
 * sendInvite, after the base binder has run; unbind clears the two fields.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class InviteActivity$$ViewBinder<T extends InviteActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.activity_invite_listview, "field 'activityInviteListview'");
        target.activityInviteListview = finder.castView(view, R.id.activity_invite_listview, "field 'activityInviteListview'");
        // The loading view is assigned without castView because the field's type is plain View.
        view = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
        target.loadingView = view;
        // Only the click listener keeps a reference to the button; it is not stored in a field, so
        // unbind leaves it alone.
        view = finder.findRequiredView(source, R.id.activity_invite_btn, "method 'sendInvite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendInvite();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.activityInviteListview = null;
        target.loadingView = null;
    }
}
