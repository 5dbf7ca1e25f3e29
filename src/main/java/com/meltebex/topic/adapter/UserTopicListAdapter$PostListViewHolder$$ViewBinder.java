/*
 * Wires the fields of a topic row holder to the views of its inflated row. bind looks up each of
 * eighteen ids in source through the ButterKnife finder, casts the view to the field's declared
 * type and stores it on target. unbind sets the same eighteen fields back to null. The holder's
 * constructor reaches this binder through ButterKnife.bind. The quoted strings only name the field
 * in the error the finder raises when a view is missing or of the wrong type.
 */
package com.meltebex.topic.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

/**
 * The type bound lets bind write the holder's package-private fields directly, and any subclass of
 * PostListViewHolder is bound the same way.
 */
public class UserTopicListAdapter$PostListViewHolder$$ViewBinder<T extends UserTopicListAdapter.PostListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout item_user_posts_list must contain all eighteen
   * ids. The first missing id stops binding with an error, before bindTopic ever reads the fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_user_post_avatar, "field 'avatarImage'");
    target.avatarImage = finder.castView(view, R.id.item_user_post_avatar, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.item_user_post_content, "field 'content'");
    target.content = finder.castView(view, R.id.item_user_post_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.item_user_post_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_user_post_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.item_user_post_gender_lay, "field 'genderLay'");
    target.genderLay = finder.castView(view, R.id.item_user_post_gender_lay, "field 'genderLay'");
    view = finder.findRequiredView(source, R.id.item_user_post_gender_img, "field 'genderImg'");
    target.genderImg = finder.castView(view, R.id.item_user_post_gender_img, "field 'genderImg'");
    view = finder.findRequiredView(source, R.id.item_user_post_age, "field 'age'");
    target.age = finder.castView(view, R.id.item_user_post_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.item_user_post_comment_count_text, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.item_user_post_comment_count_text, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.item_user_post_comment_lay, "field 'commentLay'");
    target.commentLay = finder.castView(view, R.id.item_user_post_comment_lay, "field 'commentLay'");
    view = finder.findRequiredView(source, R.id.item_user_post_like_img, "field 'likeImg'");
    target.likeImg = finder.castView(view, R.id.item_user_post_like_img, "field 'likeImg'");
    view = finder.findRequiredView(source, R.id.item_user_post_like_lay, "field 'likeLay'");
    target.likeLay = finder.castView(view, R.id.item_user_post_like_lay, "field 'likeLay'");
    view = finder.findRequiredView(source, R.id.item_user_post_like_count, "field 'likeCount'");
    target.likeCount = finder.castView(view, R.id.item_user_post_like_count, "field 'likeCount'");
    view = finder.findRequiredView(source, R.id.item_user_post_category, "field 'category'");
    target.category = finder.castView(view, R.id.item_user_post_category, "field 'category'");
    view = finder.findRequiredView(source, R.id.item_user_post_nickname, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.item_user_post_nickname, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.item_user_post_user_lable, "field 'lable'");
    target.lable = finder.castView(view, R.id.item_user_post_user_lable, "field 'lable'");
    // item_user_post_img must be a FlowLayout, because bindTopic clears it and addImg fills it
    // with up to three picture cells. It is the one field here that the reply row holder lacks.
    view = finder.findRequiredView(source, R.id.item_user_post_img, "field 'imageLay'");
    target.imageLay = finder.castView(view, R.id.item_user_post_img, "field 'imageLay'");
    view = finder.findRequiredView(source, R.id.item_user_post_trends_img, "field 'trendImg'");
    target.trendImg = finder.castView(view, R.id.item_user_post_trends_img, "field 'trendImg'");
    view = finder.findRequiredView(source, R.id.item_user_post_list_lay, "field 'listLay'");
    target.listLay = finder.castView(view, R.id.item_user_post_list_lay, "field 'listLay'");
    view = finder.findRequiredView(source, R.id.item_user_post_more, "field 'more'");
    target.more = finder.castView(view, R.id.item_user_post_more, "field 'more'");
  }

  /**
   * Nulls exactly the fields set by bind. Until bind runs again, any read of them, as in
   * bindTopic, throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.avatarImage = null;
    target.content = null;
    target.time = null;
    target.genderLay = null;
    target.genderImg = null;
    target.age = null;
    target.commentCount = null;
    target.commentLay = null;
    target.likeImg = null;
    target.likeLay = null;
    target.likeCount = null;
    target.category = null;
    target.nickName = null;
    target.lable = null;
    target.imageLay = null;
    target.trendImg = null;
    target.listLay = null;
    target.more = null;
  }
}
