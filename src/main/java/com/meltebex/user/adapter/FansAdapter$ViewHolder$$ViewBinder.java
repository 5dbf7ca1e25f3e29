/*
 * Connects each of the nine view fields in a FansAdapter row holder to a view in an inflated row,
 * looking each one up by resource id, and clears all nine again in unbind.
 */
package com.meltebex.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

public class FansAdapter$ViewHolder$$ViewBinder<T extends FansAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is not in the row, and that error quotes the
    // description string, so a layout missing any of these ids fails at bind time and not later
    // with a null field.
    view = finder.findRequiredView(source, R.id.item_who_see_avatar, "field 'itemWhoSeeAvatar'");
    // castView converts the found view to the field's declared type, here a RoundedImageView, and
    // reports the same description if the types do not match.
    target.itemWhoSeeAvatar = finder.castView(view, R.id.item_who_see_avatar, "field 'itemWhoSeeAvatar'");
    view = finder.findRequiredView(source, R.id.item_whosee_name, "field 'itemWhoseeName'");
    target.itemWhoseeName = finder.castView(view, R.id.item_whosee_name, "field 'itemWhoseeName'");
    view = finder.findRequiredView(source, R.id.item_whosee_verify_img, "field 'itemWhoseeVerifyImg'");
    target.itemWhoseeVerifyImg = finder.castView(view, R.id.item_whosee_verify_img, "field 'itemWhoseeVerifyImg'");
    view = finder.findRequiredView(source, R.id.item_whosee_time, "field 'itemWhoseeTime'");
    target.itemWhoseeTime = finder.castView(view, R.id.item_whosee_time, "field 'itemWhoseeTime'");
    view = finder.findRequiredView(source, R.id.item_whosee_gender_img, "field 'genderImg'");
    target.genderImg = finder.castView(view, R.id.item_whosee_gender_img, "field 'genderImg'");
    view = finder.findRequiredView(source, R.id.item_whosee_age, "field 'itemWhoseeAge'");
    target.itemWhoseeAge = finder.castView(view, R.id.item_whosee_age, "field 'itemWhoseeAge'");
    view = finder.findRequiredView(source, R.id.item_whosee_constal, "field 'itemWhoseeConstal'");
    target.itemWhoseeConstal = finder.castView(view, R.id.item_whosee_constal, "field 'itemWhoseeConstal'");
    view = finder.findRequiredView(source, R.id.item_who_see_divider, "field 'divider'");
    // divider is declared as a plain View, so the found view is assigned directly with no cast.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.item_whosee_gender_lay, "field 'genderLay'");
    target.genderLay = finder.castView(view, R.id.item_whosee_gender_lay, "field 'genderLay'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder stops referring to the row's views once
   * unbind runs.
   */
  @Override public void unbind(T target) {
    target.itemWhoSeeAvatar = null;
    target.itemWhoseeName = null;
    target.itemWhoseeVerifyImg = null;
    target.itemWhoseeTime = null;
    target.genderImg = null;
    target.itemWhoseeAge = null;
    target.itemWhoseeConstal = null;
    target.divider = null;
    target.genderLay = null;
  }
}
