/*
 * Binds ActivityAbout's web view field from its layout on top of the base class binding, and
 * clears it again on unbind.
 */
package com.meltebex.common.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ActivityAbout$$ViewBinder<T extends com.meltebex.common.activity.ActivityAbout> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the layout lacks this id, so a missing view fails at bind
        // time rather than later.
        view = finder.findRequiredView(source, R.id.activity_about_webview, "field 'activityAboutWebview'");
        target.activityAboutWebview = finder.castView(view, R.id.activity_about_webview, "field 'activityAboutWebview'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.activityAboutWebview = null;
    }
}
