/*
 * Binds ActivityGameDetail's views once the base binder has run. It finds the WebView by id and
 * stores it in activityGameWeb, and it attaches a debounced click listener on the toolbar_delete
 * view that calls share(). unbind clears only the WebView field, so the listener stays on the
 * view.
 */
package com.meltebex.game;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ActivityGameDetail$$ViewBinder<T extends ActivityGameDetail> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound first, and this binder then adds its own.
        super.bind(finder, target, source);

        View view;
        // 找到WebView控件的视图
        view = finder.findRequiredView(source, R.id.activity_game_web, "field 'activityGameWeb'");
        // 将视图转为WebView并赋给target的activityGameWeb
        target.activityGameWeb = finder.castView(view, R.id.activity_game_web, "field 'activityGameWeb'");
        // 找到删除控件的布局，赋给view
        view = finder.findRequiredView(source, R.id.toolbar_delete, "method 'share'");
        // 设置布局的点击监听器

        view.setOnClickListener(new DebouncingOnClickListener() {
            // A debouncing listener ignores repeat taps that arrive before it re-enables, so a
            // quick double tap opens one share dialog.
            @Override
            public void doClick(View p0) {
                // 执行分享操作
                target.share();
            }
        });


    }

    @Override
    public void unbind(T target) {
        // unbind mirrors bind: the base class clears its fields before this class clears its own.
        super.unbind(target);

        target.activityGameWeb = null;
    }

}
