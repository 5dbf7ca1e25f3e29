/*
 * Wires the ten view fields of NewFriendAdapter's row holder to the views of one inflated row, and
 * later clears them. When the holder's constructor calls ButterKnife.bind, bind looks up each
 * resource id under the given source view. It casts each match to the field's declared type and
 * assigns it straight into the holder's package-visible fields. unbind sets the same fields back
 * to null so the holder no longer references those views.
 */
package com.meltebex.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meltebex.R;

public class NewFriendAdapter$ViewHolder$$ViewBinder<T extends NewFriendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and then cast in two steps. The quoted field description is what the
   * finder reports if an id is absent from the row or its view has another type. A renamed layout
   * id therefore fails here at bind time rather than later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_new_friend_avatar, "field 'avatar'");
    target.avatar = finder.<RoundedImageView>castView(view, R.id.item_new_friend_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.item_new_friend_name, "field 'uName'");
    target.uName = finder.<TextView>castView(view, R.id.item_new_friend_name, "field 'uName'");
    view = finder.findRequiredView(source, R.id.item_new_friend_gender_img, "field 'genderImg'");
    target.genderImg = finder.<ImageView>castView(view, R.id.item_new_friend_gender_img, "field 'genderImg'");
    view = finder.findRequiredView(source, R.id.item_new_friend_relation_img, "field 'relationImg'");
    target.relationImg = finder.<ImageView>castView(view, R.id.item_new_friend_relation_img, "field 'relationImg'");
    view = finder.findRequiredView(source, R.id.item_new_friend_age, "field 'ageTxt'");
    target.ageTxt = finder.<TextView>castView(view, R.id.item_new_friend_age, "field 'ageTxt'");
    view = finder.findRequiredView(source, R.id.item_new_friend_constal, "field 'constalTxt'");
    target.constalTxt = finder.<TextView>castView(view, R.id.item_new_friend_constal, "field 'constalTxt'");
    view = finder.findRequiredView(source, R.id.item_new_friend_label, "field 'labelTxt'");
    target.labelTxt = finder.<TextView>castView(view, R.id.item_new_friend_label, "field 'labelTxt'");
    view = finder.findRequiredView(source, R.id.item_new_friend_relation, "field 'relationTxt'");
    target.relationTxt = finder.<TextView>castView(view, R.id.item_new_friend_relation, "field 'relationTxt'");
    view = finder.findRequiredView(source, R.id.item_new_friend_info_lay, "field 'infoLay'");
    target.infoLay = finder.<LinearLayout>castView(view, R.id.item_new_friend_info_lay, "field 'infoLay'");
    view = finder.findRequiredView(source, R.id.item_new_friend_gender_lay, "field 'genderLay'");
    target.genderLay = finder.<LinearLayout>castView(view, R.id.item_new_friend_gender_lay, "field 'genderLay'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. A field added to bind also needs
   * clearing here.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.uName = null;
    target.genderImg = null;
    target.relationImg = null;
    target.ageTxt = null;
    target.constalTxt = null;
    target.labelTxt = null;
    target.relationTxt = null;
    target.infoLay = null;
    target.genderLay = null;
  }
}
