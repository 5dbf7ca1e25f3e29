/*
 * Wires the eighteen view fields of a topic-list post holder to views in its inflated item layout,
 * and releases them. bind does one required lookup and one cast per field, in a fixed sequence
 * that does not depend on the layout's order. unbind nulls the same eighteen fields so the holder
 * keeps no view references afterwards. Any field bound in one method must also be cleared in the
 * other.
 */
package com.meltebex.topic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meltebex.R;

import org.apmem.tools.layouts.FlowLayout;

public class TopicListAdapter$PostListViewHolder$$ViewBinder<T extends TopicListAdapter.PostListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once, with the quoted field description, when the layout lacks the
   * ID. So a layout edit that drops a view shows up as soon as a holder is built, not later as a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_post_amoustxt, "field 'amousTxt'");
    // castView converts the found view to the declared field type, such as TextView here. A view
    // whose class doesn't match makes the bind fail with the same description.
    target.amousTxt = finder.castView(view, R.id.item_post_amoustxt, "field 'amousTxt'");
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
    view = finder.findRequiredView(source, R.id.item_user_post_nickname, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.item_user_post_nickname, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.item_user_post_user_lable, "field 'lable'");
    target.lable = finder.castView(view, R.id.item_user_post_user_lable, "field 'lable'");
    view = finder.findRequiredView(source, R.id.item_user_post_img, "field 'imageLay'");
    // imageLay must resolve to a FlowLayout, because the adapter adds photo thumbnails into it as
    // child views.
    target.imageLay = finder.castView(view, R.id.item_user_post_img, "field 'imageLay'");
    view = finder.findRequiredView(source, R.id.item_user_post_trends_img, "field 'trendImg'");
    target.trendImg = finder.castView(view, R.id.item_user_post_trends_img, "field 'trendImg'");
    view = finder.findRequiredView(source, R.id.item_user_post_list_lay, "field 'listLay'");
    target.listLay = finder.castView(view, R.id.item_user_post_list_lay, "field 'listLay'");
    view = finder.findRequiredView(source, R.id.item_user_post_more, "field 'more'");
    // more is the last lookup. If any earlier lookup fails, this field and the others after it
    // stay unassigned.
    target.more = finder.castView(view, R.id.item_user_post_more, "field 'more'");
  }

  /**
   * Clears exactly the set of fields that bind assigned. A field added to bind but not here would
   * keep its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.amousTxt = null;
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
    target.nickName = null;
    target.lable = null;
    target.imageLay = null;
    target.trendImg = null;
    target.listLay = null;
    target.more = null;
  }
}
