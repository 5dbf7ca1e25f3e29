/*
 * Wires TopicListActivity to its layout. bind looks up each required view by resource id, casts it
 * into the activity's matching field, and attaches debounced click listeners that call back() and
 * publishPost(); unbind later clears those same fields. Both methods call the superclass binder
 * first, so the base-class views are handled before the subclass ones.
 */
package com.meltebex.topic.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class TopicListActivity$$ViewBinder<T extends TopicListActivity>
    extends BaseActivity$$ViewBinder<T> {

  /**
   * The third argument of each findRequiredView call is the description ButterKnife uses in its
   * error message; a layout lacking any of these ids makes the lookup throw rather than leave a
   * field null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_posts_list, "field 'activityPostsList'");
    target.activityPostsList = finder.castView(view, R.id.activity_posts_list, "field 'activityPostsList'");
    view = finder.findRequiredView(source, R.id.view_empty_img, "field 'viewEmptyImg'");
    target.viewEmptyImg = finder.castView(view, R.id.view_empty_img, "field 'viewEmptyImg'");
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'viewEmptyTxt'");
    target.viewEmptyTxt = finder.castView(view, R.id.view_empty_txt, "field 'viewEmptyTxt'");
    view = finder.findRequiredView(source, R.id.view_empty_txt1, "field 'viewEmptyTxt1'");
    target.viewEmptyTxt1 = finder.castView(view, R.id.view_empty_txt1, "field 'viewEmptyTxt1'");
    view = finder.findRequiredView(source, R.id.view_empty_button, "field 'viewEmptyButton'");
    target.viewEmptyButton = finder.castView(view, R.id.view_empty_button, "field 'viewEmptyButton'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewLoading = finder.castView(view, R.id.view_loading, "field 'viewLoading'");
    // The two toolbar ids get only click handlers and no fields, so unbind has nothing to clear
    // for them; DebouncingOnClickListener ignores rapid repeat taps.
    view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.toobar_right_text, "method 'publishPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.publishPost();
      }
    });
  }

  /**
   * Nulls every field bind assigned so the activity stops holding the views; the click listeners
   * remain set on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityPostsList = null;
    target.viewEmptyImg = null;
    target.viewEmptyTxt = null;
    target.viewEmptyTxt1 = null;
    target.viewEmptyButton = null;
    target.viewEmpty = null;
    target.viewLoading = null;
  }
}
