/*
 * Connects the nine view fields of a FollowersAdapter row holder to views in an inflated row by
 * resource id, checking each one's type, and sets them back to null in unbind.
 */
package com.meltebex.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

public class FollowersAdapter$ViewHolder$$ViewBinder<T extends FollowersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with an error naming the field from the description text if the row has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.item_who_see_avatar, "field 'itemWhoSeeAvatar'");
    // The found view is cast to the holder field's own type, and a mismatch is reported with the
    // same field description.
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
    // This field is a plain View, so it takes the found view as it is, with no type conversion.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.item_whosee_gender_lay, "field 'genderLay'");
    target.genderLay = finder.castView(view, R.id.item_whosee_gender_lay, "field 'genderLay'");
  }

  /**
   * Clears the same nine fields that bind filled, in the same order, releasing the holder's
   * references to the row.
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
