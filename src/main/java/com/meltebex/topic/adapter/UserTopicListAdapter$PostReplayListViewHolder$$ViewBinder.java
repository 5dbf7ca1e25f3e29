/*
 * Wires the fields of a reply row holder to the views of its inflated row. bind looks up each of
 * twenty-two ids in source through the ButterKnife finder, casts the view to the field's declared
 * type and stores it on target. unbind sets the same fields back to null. The first seventeen
 * lookups repeat the topic row's ids, leaving out item_user_post_img, and five more cover the
 * replied-to topic and one further text view. The quoted strings name the field in the error
 * raised when a view is missing or of the wrong type.
 */
package com.meltebex.topic.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

/**
 * Bound to PostReplayListViewHolder, so bind can write its package-private fields directly;
 * subclasses are bound the same way.
 */
public class UserTopicListAdapter$PostReplayListViewHolder$$ViewBinder<T extends UserTopicListAdapter.PostReplayListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The reply layout item_user_post_replay is inflated on its own, so it must carry every id here,
   * including the ids it shares by name with the topic row. A missing one stops binding with an
   * error.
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
    // There is no imageLay in this holder, because a reply row shows at most one picture, in
    // replayImg, instead of a grid of cells.
    view = finder.findRequiredView(source, R.id.item_user_post_trends_img, "field 'trendImg'");
    target.trendImg = finder.castView(view, R.id.item_user_post_trends_img, "field 'trendImg'");
    view = finder.findRequiredView(source, R.id.item_user_post_list_lay, "field 'listLay'");
    target.listLay = finder.castView(view, R.id.item_user_post_list_lay, "field 'listLay'");
    view = finder.findRequiredView(source, R.id.item_user_post_more, "field 'more'");
    target.more = finder.castView(view, R.id.item_user_post_more, "field 'more'");
    // replayImg, replaynickName and replyContent show the topic the reply was posted under.
    // bindTopicRelay fills them from that topic. When the topic is null, it hides the name and
    // shows a fixed notice instead.
    view = finder.findRequiredView(source, R.id.item_user_post_replay_img, "field 'replayImg'");
    target.replayImg = finder.castView(view, R.id.item_user_post_replay_img, "field 'replayImg'");
    view = finder.findRequiredView(source, R.id.item_user_post_replay_nickname, "field 'replaynickName'");
    target.replaynickName = finder.castView(view, R.id.item_user_post_replay_nickname, "field 'replaynickName'");
    view = finder.findRequiredView(source, R.id.item_user_post_replay_content, "field 'replyContent'");
    target.replyContent = finder.castView(view, R.id.item_user_post_replay_content, "field 'replyContent'");
    // actionLay is hidden together with category whenever the replied-to topic is null.
    view = finder.findRequiredView(source, R.id.item_user_post_action_lay, "field 'actionLay'");
    target.actionLay = finder.castView(view, R.id.item_user_post_action_lay, "field 'actionLay'");
    // This id uses the item_post_ prefix rather than item_user_post_, but it is still required in
    // the reply layout.
    view = finder.findRequiredView(source, R.id.item_post_amoustxt, "field 'amousTxt'");
    target.amousTxt = finder.castView(view, R.id.item_post_amoustxt, "field 'amousTxt'");
  }

  /**
   * Clears all twenty-two fields set by bind, in the same order, so the holder keeps no view after
   * unbinding.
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
    target.trendImg = null;
    target.listLay = null;
    target.more = null;
    target.replayImg = null;
    target.replaynickName = null;
    target.replyContent = null;
    target.actionLay = null;
    target.amousTxt = null;
  }
}
