/*
 * Binds each view field of a MutualFriendsAdapter.ViewHolder to its view in an inflated row, and
 * later clears those fields. bind looks up every id in the source view through the finder and
 * casts the view to the field's declared type. unbind nulls the same eleven fields.
 * MutualFriendsAdapter.ViewHolder reaches this binder through the ButterKnife.bind call in its
 * constructor.
 */
package com.meltebex.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meltebex.R;

public class MutualFriendsAdapter$ViewHolder$$ViewBinder<T extends MutualFriendsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name in each call is used only in the error message. findRequiredView fails
   * when an id is missing from the row layout, and castView fails when the view found is not the
   * field's type, so a layout change shows up on the first bind rather than as a null field later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each lookup is followed at once by its
    // cast and assignment.
    View view;
    view = finder.findRequiredView(source, R.id.item_mutual_friend_avatar, "field 'itemMutualFriendAvatar'");
    target.itemMutualFriendAvatar = finder.castView(view, R.id.item_mutual_friend_avatar, "field 'itemMutualFriendAvatar'");
    view = finder.findRequiredView(source, R.id.item_mutual_friend_name, "field 'itemMutualFriendName'");
    target.itemMutualFriendName = finder.castView(view, R.id.item_mutual_friend_name, "field 'itemMutualFriendName'");
    view = finder.findRequiredView(source, R.id.user_header_gender_lay, "field 'userGenderLay'");
    target.userGenderLay = finder.castView(view, R.id.user_header_gender_lay, "field 'userGenderLay'");
    view = finder.findRequiredView(source, R.id.user_header_gender_img, "field 'genderImg'");
    target.genderImg = finder.castView(view, R.id.user_header_gender_img, "field 'genderImg'");
    view = finder.findRequiredView(source, R.id.user_header_impression, "field 'impression'");
    target.impression = finder.castView(view, R.id.user_header_impression, "field 'impression'");
    view = finder.findRequiredView(source, R.id.item_mutual_user_lay, "field 'userLay'");
    target.userLay = finder.castView(view, R.id.item_mutual_user_lay, "field 'userLay'");
    view = finder.findRequiredView(source, R.id.item_mutual_friend_default_avatar, "field 'defaultAvatar'");
    target.defaultAvatar = finder.castView(view, R.id.item_mutual_friend_default_avatar, "field 'defaultAvatar'");
    view = finder.findRequiredView(source, R.id.item_mutual_defalut_name, "field 'defaultName'");
    target.defaultName = finder.castView(view, R.id.item_mutual_defalut_name, "field 'defaultName'");
    view = finder.findRequiredView(source, R.id.item_mutual_friend_invite, "field 'invite'");
    target.invite = finder.castView(view, R.id.item_mutual_friend_invite, "field 'invite'");
    view = finder.findRequiredView(source, R.id.user_header_age, "field 'age'");
    target.age = finder.castView(view, R.id.user_header_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.item_mutual_friend_relation, "field 'relation'");
    target.relation = finder.castView(view, R.id.item_mutual_friend_relation, "field 'relation'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referencing the row's views; this needs
   * no finder and looks nothing up.
   */
  @Override
  public void unbind(T target) {
    target.itemMutualFriendAvatar = null;
    target.itemMutualFriendName = null;
    target.userGenderLay = null;
    target.genderImg = null;
    target.impression = null;
    target.userLay = null;
    target.defaultAvatar = null;
    target.defaultName = null;
    target.invite = null;
    target.age = null;
    target.relation = null;
  }
}
