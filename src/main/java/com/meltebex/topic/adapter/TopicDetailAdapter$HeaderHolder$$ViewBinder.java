/*
 * Wires the header row's widgets into a TopicDetailAdapter.HeaderHolder. bind looks up each of
 * thirteen ids under the given source view and stores the result in the matching holder field.
 * unbind clears those same fields. ButterKnife.bind, called from the HeaderHolder constructor,
 * reaches bind with the holder as target and its item view as source. The field list here mirrors
 * the holder's @Bind annotations, so adding, renaming or retyping one there needs the same change
 * in both methods.
 */
package com.meltebex.topic.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

public class TopicDetailAdapter$HeaderHolder$$ViewBinder<T extends TopicDetailAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch View is reused for every lookup. findRequiredView fails with a message naming
    // the field when the id is absent from the layout, and castView does the same when the found
    // view's type does not fit the field, so a layout mismatch shows up at bind time.
    View view;
    view = finder.findRequiredView(source, R.id.post_detail_header_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.post_detail_header_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.post_detail_header_trends_img, "field 'trendImg'");
    target.trendImg = finder.castView(view, R.id.post_detail_header_trends_img, "field 'trendImg'");
    view = finder.findRequiredView(source, R.id.post_detail_header_nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.post_detail_header_nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.item_user_post_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_user_post_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.post_detail_header_gender_lay, "field 'genderLay'");
    target.genderLay = finder.castView(view, R.id.post_detail_header_gender_lay, "field 'genderLay'");
    view = finder.findRequiredView(source, R.id.post_detail_header_gender_img, "field 'genderImg'");
    target.genderImg = finder.castView(view, R.id.post_detail_header_gender_img, "field 'genderImg'");
    view = finder.findRequiredView(source, R.id.post_detail_header_age, "field 'age'");
    target.age = finder.castView(view, R.id.post_detail_header_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.post_detail_header_user_lable, "field 'lable'");
    target.lable = finder.castView(view, R.id.post_detail_header_user_lable, "field 'lable'");
    view = finder.findRequiredView(source, R.id.post_detail_header_content, "field 'content'");
    target.content = finder.castView(view, R.id.post_detail_header_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.post_detail_header_img, "field 'imglay'");
    target.imglay = finder.castView(view, R.id.post_detail_header_img, "field 'imglay'");
    view = finder.findRequiredView(source, R.id.post_detail_header_comment_count_text, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.post_detail_header_comment_count_text, "field 'commentCount'");
    // divider is declared as a plain View in the holder, so the found view is assigned directly
    // without a cast.
    view = finder.findRequiredView(source, R.id.post_detail_header_comment_divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.item_post_amoustxt, "field 'amousTxt'");
    target.amousTxt = finder.castView(view, R.id.item_post_amoustxt, "field 'amousTxt'");
  }

  @Override
  public void unbind(T target) {
    target.avatar = null;
    target.trendImg = null;
    target.nickname = null;
    target.time = null;
    target.genderLay = null;
    target.genderImg = null;
    target.age = null;
    target.lable = null;
    target.content = null;
    target.imglay = null;
    target.commentCount = null;
    target.divider = null;
    target.amousTxt = null;
  }
}
