/*
 * Binds this screen's views and click handlers after the base binder has bound its own, and clears
 * the bound fields again on unbind. Both the bottom button and the toolbar right text send clicks
 * to writeCritique. Each goes through a debouncing listener, so rapid repeat taps give one call.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class FriendCritiqueActivity$$ViewBinder<T extends FriendCritiqueActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so any fields it sets are in place before this screen's are;
    // unbind follows the same order.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_friend_critique_listview, "field 'activityFriendCritiqueListview'");
    target.activityFriendCritiqueListview = finder.castView(view, R.id.activity_friend_critique_listview, "field 'activityFriendCritiqueListview'");
    // The description names both the field and the method, so the error for a missing view reports
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.activity_friend_critique_button, "field 'activityFriendCritiqueButton' and method 'writeCritique'");
    target.activityFriendCritiqueButton = finder.castView(view, R.id.activity_friend_critique_button, "field 'activityFriendCritiqueButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.writeCritique();
        }
      });
    view = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    // The loading view is stored as a plain View, so no cast step is needed.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'emptyTxt'");
    target.emptyTxt = finder.castView(view, R.id.view_empty_txt, "field 'emptyTxt'");
    view = finder.findRequiredView(source, R.id.view_empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.view_empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.view_empty_txt1, "field 'emptyText1'");
    target.emptyText1 = finder.castView(view, R.id.view_empty_txt1, "field 'emptyText1'");
    // The toolbar right text is looked up only to attach the click and is kept in no field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toobar_right_text, "method 'writeCritique'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.writeCritique();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling every bound field drops the activity's references to these views once unbind runs.
    target.activityFriendCritiqueListview = null;
    target.activityFriendCritiqueButton = null;
    target.loadingView = null;
    target.viewEmpty = null;
    target.emptyTxt = null;
    target.emptyImg = null;
    target.emptyText1 = null;
  }
}
