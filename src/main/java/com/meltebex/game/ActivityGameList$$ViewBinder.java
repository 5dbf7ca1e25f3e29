/*
 * Binds ActivityGameList's recycler view and its empty and loading placeholders by resource id
 * after the base binder runs. unbind nulls the same five fields, so the activity keeps no
 * references to these views. findRequiredView fails at bind time if the layout lacks any of these
 * ids, naming the field in its message.
 */
package com.meltebex.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ActivityGameList$$ViewBinder<T extends ActivityGameList> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound first, and unbind likewise calls super before clearing this
        // class's fields.
        super.bind(finder, target, source);

        View view;
        // Each step finds the view and then casts it; the description string names the field if
        // the view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.activity_game_center_recycleview, "field 'activityGameCenterRecycleview'");
        target.activityGameCenterRecycleview = (XRecyclerView) finder.castView(view, R.id.activity_game_center_recycleview, "field 'activityGameCenterRecycleview'");
        view = finder.findRequiredView(source, R.id.view_empty_img, "field 'viewEmptyImg'");
        target.viewEmptyImg = (ImageView) finder.castView(view, R.id.view_empty_img, "field 'viewEmptyImg'");
        view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'viewEmptyTxt'");
        target.viewEmptyTxt = (TextView) finder.castView(view, R.id.view_empty_txt, "field 'viewEmptyTxt'");
        view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        target.viewEmpty = (LinearLayout) finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
        view = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
        target.viewLoading = (LinearLayout) finder.castView(view, R.id.view_loading, "field 'viewLoading'");

    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clears all five fields that bind set, including the empty and loading placeholders.
        target.activityGameCenterRecycleview = null;
        target.viewEmptyImg = null;
        target.viewEmptyTxt = null;
        target.viewEmpty = null;
        target.viewLoading = null;
    }
}
