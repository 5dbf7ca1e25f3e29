/*
 * Binds the mutual-friends screen's layout views to the activity's fields through ButterKnife, and
 * clears those fields again on unbind. bind first lets the base binder fill the inherited fields.
 * It then looks up each required view by resource id and casts it to the field's declared type. A
 * missing view makes findRequiredView throw, naming the quoted field. unbind mirrors bind by
 * nulling the same nine fields after the base class releases its own.
 */
package com.meltebex.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class MutualFriendsActivity$$ViewBinder<T extends MutualFriendsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited fields such as a title bar are filled before this
    // screen's own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_mutual_friend_avatar, "field 'activityMutualFriendAvatar'");
    target.activityMutualFriendAvatar = finder.castView(view, R.id.activity_mutual_friend_avatar, "field 'activityMutualFriendAvatar'");
    view = finder.findRequiredView(source, R.id.activity_mutual_friend_nickname, "field 'activityMutualFriendNickname'");
    target.activityMutualFriendNickname = finder.castView(view, R.id.activity_mutual_friend_nickname, "field 'activityMutualFriendNickname'");
    view = finder.findRequiredView(source, R.id.activity_mutual_friend_relation, "field 'activityMutualFriendRelation'");
    target.activityMutualFriendRelation = finder.castView(view, R.id.activity_mutual_friend_relation, "field 'activityMutualFriendRelation'");
    view = finder.findRequiredView(source, R.id.activity_mutual_friend_list, "field 'activityMutualFriendList'");
    target.activityMutualFriendList = finder.castView(view, R.id.activity_mutual_friend_list, "field 'activityMutualFriendList'");
    // No castView step here because the target field is a plain View, so any view type under this
    // id is accepted.
    view = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.user_header_gender_img, "field 'userHeaderGenderImg'");
    target.userHeaderGenderImg = finder.castView(view, R.id.user_header_gender_img, "field 'userHeaderGenderImg'");
    view = finder.findRequiredView(source, R.id.user_header_age, "field 'userHeaderAge'");
    target.userHeaderAge = finder.castView(view, R.id.user_header_age, "field 'userHeaderAge'");
    view = finder.findRequiredView(source, R.id.user_header_gender_lay, "field 'userHeaderGenderLay'");
    target.userHeaderGenderLay = finder.castView(view, R.id.user_header_gender_lay, "field 'userHeaderGenderLay'");
    view = finder.findRequiredView(source, R.id.user_header_impression, "field 'userHeaderImpression'");
    target.userHeaderImpression = finder.castView(view, R.id.user_header_impression, "field 'userHeaderImpression'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field lets the activity drop its view references once unbind is called.
    super.unbind(target);

    target.activityMutualFriendAvatar = null;
    target.activityMutualFriendNickname = null;
    target.activityMutualFriendRelation = null;
    target.activityMutualFriendList = null;
    target.loadingView = null;
    target.userHeaderGenderImg = null;
    target.userHeaderAge = null;
    target.userHeaderGenderLay = null;
    target.userHeaderImpression = null;
  }
}
