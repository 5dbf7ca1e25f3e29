/*
 * Binds the new-friends screen's list, loading, empty-state and input-bar views to fields of the
 * activity through ButterKnife, and nulls them on unbind. bind runs the base binder first, then
 * finds each view by id and casts it to the field's declared type. A missing view or a mismatched
 * type makes the finder throw, naming the quoted field.
 */
package com.meltebex.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class NewFriendActivity$$ViewBinder<T extends NewFriendActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound before this screen's own views, and unbind releases them in the same
    // order.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_listview, "field 'activityListview'");
    target.activityListview = finder.castView(view, R.id.activity_listview, "field 'activityListview'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    // Unlike some screens that keep view_loading as a plain View, here it is cast, so the layout's
    // view_loading must be a LinearLayout.
    target.viewLoading = finder.castView(view, R.id.view_loading, "field 'viewLoading'");
    view = finder.findRequiredView(source, R.id.view_empty_button, "field 'viewEmptyButton'");
    target.viewEmptyButton = finder.castView(view, R.id.view_empty_button, "field 'viewEmptyButton'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'emptyTxt'");
    // emptyTxt is the label inside view_empty whose text setData changes when there is nothing to
    // show.
    target.emptyTxt = finder.castView(view, R.id.view_empty_txt, "field 'emptyTxt'");
    view = finder.findRequiredView(source, R.id.activity_list_edit, "field 'activityListEdit'");
    target.activityListEdit = finder.castView(view, R.id.activity_list_edit, "field 'activityListEdit'");
    view = finder.findRequiredView(source, R.id.activity_list_edit_send_btn, "field 'activityListEditSendBtn'");
    target.activityListEditSendBtn = finder.castView(view, R.id.activity_list_edit_send_btn, "field 'activityListEditSendBtn'");
    view = finder.findRequiredView(source, R.id.activity_list_edit_lay, "field 'activityListEditLay'");
    target.activityListEditLay = finder.castView(view, R.id.activity_list_edit_lay, "field 'activityListEditLay'");
  }

  @Override public void unbind(T target) {
    // Each field set in bind is nulled here, so no view outlives the binding.
    super.unbind(target);

    target.activityListview = null;
    target.viewLoading = null;
    target.viewEmptyButton = null;
    target.viewEmpty = null;
    target.emptyTxt = null;
    target.activityListEdit = null;
    target.activityListEditSendBtn = null;
    target.activityListEditLay = null;
  }
}
