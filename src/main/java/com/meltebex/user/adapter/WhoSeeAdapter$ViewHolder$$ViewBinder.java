/*
 * Wires the nine view fields of WhoSeeAdapter's row holder to the views of one inflated
 * item_who_see row, and clears them again. bind is reached through ButterKnife.bind in the
 * holder's constructor. It finds each resource id under the source view, casts it to the field's
 * type and stores it in the holder. unbind nulls the same fields.
 */
package com.meltebex.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meltebex.R;

public class WhoSeeAdapter$ViewHolder$$ViewBinder<T extends WhoSeeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a different order from the holder's field declarations. This does not matter,
   * since each field is set from its own id. A missing id or a wrong view type makes the finder
   * fail with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_who_see_avatar, "field 'itemWhoSeeAvatar'");
    target.itemWhoSeeAvatar = finder.<RoundedImageView>castView(view, R.id.item_who_see_avatar, "field 'itemWhoSeeAvatar'");
    view = finder.findRequiredView(source, R.id.item_whosee_name, "field 'itemWhoseeName'");
    target.itemWhoseeName = finder.<TextView>castView(view, R.id.item_whosee_name, "field 'itemWhoseeName'");
    view = finder.findRequiredView(source, R.id.item_whosee_verify_img, "field 'itemWhoseeVerifyImg'");
    target.itemWhoseeVerifyImg = finder.<ImageView>castView(view, R.id.item_whosee_verify_img, "field 'itemWhoseeVerifyImg'");
    view = finder.findRequiredView(source, R.id.item_whosee_time, "field 'itemWhoseeTime'");
    target.itemWhoseeTime = finder.<TextView>castView(view, R.id.item_whosee_time, "field 'itemWhoseeTime'");
    view = finder.findRequiredView(source, R.id.item_whosee_gender_img, "field 'genderImg'");
    target.genderImg = finder.<ImageView>castView(view, R.id.item_whosee_gender_img, "field 'genderImg'");
    view = finder.findRequiredView(source, R.id.item_whosee_age, "field 'itemWhoseeAge'");
    target.itemWhoseeAge = finder.<TextView>castView(view, R.id.item_whosee_age, "field 'itemWhoseeAge'");
    view = finder.findRequiredView(source, R.id.item_whosee_constal, "field 'itemWhoseeConstal'");
    target.itemWhoseeConstal = finder.<TextView>castView(view, R.id.item_whosee_constal, "field 'itemWhoseeConstal'");
    view = finder.findRequiredView(source, R.id.item_who_see_new, "field 'redImg'");
    target.redImg = finder.<ImageView>castView(view, R.id.item_who_see_new, "field 'redImg'");
    view = finder.findRequiredView(source, R.id.item_whosee_gender_lay, "field 'genderLay'");
    target.genderLay = finder.<LinearLayout>castView(view, R.id.item_whosee_gender_lay, "field 'genderLay'");
  }

  /**
   * Clears exactly the fields bind set; any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.itemWhoSeeAvatar = null;
    target.itemWhoseeName = null;
    target.itemWhoseeVerifyImg = null;
    target.itemWhoseeTime = null;
    target.genderImg = null;
    target.itemWhoseeAge = null;
    target.itemWhoseeConstal = null;
    target.redImg = null;
    target.genderLay = null;
  }
}
