/*
 * Wires a comment row's twelve widgets into a TopicDetailAdapter.ParentHolder. bind finds each id
 * under the source view, casts it to the field's declared type and stores it, and unbind sets the
 * same twelve fields back to null. ButterKnife.bind in the ParentHolder constructor drives bind
 * once per inflated item_post_detail_parent row, with the holder as target. The ids and field
 * types must stay in step with the holder's @Bind annotations and with the row layout.
 */
package com.meltebex.topic.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

public class TopicDetailAdapter$ParentHolder$$ViewBinder<T extends TopicDetailAdapter.ParentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: a missing id, or a view whose type does not fit its field, makes
    // bind fail with a message naming that field before the adapter ever touches the holder.
    View view;
    view = finder.findRequiredView(source, R.id.item_user_post_comment_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.item_user_post_comment_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.item_user_post_comment_nickname, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.item_user_post_comment_nickname, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.item_user_post_comment_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_user_post_comment_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.item_user_post_comment_trends_img, "field 'trendImg'");
    target.trendImg = finder.castView(view, R.id.item_user_post_comment_trends_img, "field 'trendImg'");
    view = finder.findRequiredView(source, R.id.item_user_post_comment_like_lay, "field 'likeLay'");
    target.likeLay = finder.castView(view, R.id.item_user_post_comment_like_lay, "field 'likeLay'");
    view = finder.findRequiredView(source, R.id.item_user_post_comment_like_img, "field 'likeImg'");
    target.likeImg = finder.castView(view, R.id.item_user_post_comment_like_img, "field 'likeImg'");
    view = finder.findRequiredView(source, R.id.item_user_post_comment_like_count, "field 'likeCount'");
    target.likeCount = finder.castView(view, R.id.item_user_post_comment_like_count, "field 'likeCount'");
    view = finder.findRequiredView(source, R.id.item_user_post_comment_content, "field 'content'");
    target.content = finder.castView(view, R.id.item_user_post_comment_content, "field 'content'");
    // commentLay and commentChildLay are separate targets: the adapter only toggles the visibility
    // of the first, while it empties and refills the second with child comment rows on every bind.
    view = finder.findRequiredView(source, R.id.item_post_detail_parent_comment_lay, "field 'commentLay'");
    target.commentLay = finder.castView(view, R.id.item_post_detail_parent_comment_lay, "field 'commentLay'");
    view = finder.findRequiredView(source, R.id.item_post_detail_child_comment_lay, "field 'commentChildLay'");
    target.commentChildLay = finder.castView(view, R.id.item_post_detail_child_comment_lay, "field 'commentChildLay'");
    view = finder.findRequiredView(source, R.id.item_post_detail_lay, "field 'lay'");
    target.lay = finder.castView(view, R.id.item_post_detail_lay, "field 'lay'");
    view = finder.findRequiredView(source, R.id.item_post_detail_comment_parent_more, "field 'more'");
    target.more = finder.castView(view, R.id.item_post_detail_comment_parent_more, "field 'more'");
  }

  @Override
  public void unbind(T target) {
    target.avatar = null;
    target.nickName = null;
    target.time = null;
    target.trendImg = null;
    target.likeLay = null;
    target.likeImg = null;
    target.likeCount = null;
    target.content = null;
    target.commentLay = null;
    target.commentChildLay = null;
    target.lay = null;
    target.more = null;
  }
}
