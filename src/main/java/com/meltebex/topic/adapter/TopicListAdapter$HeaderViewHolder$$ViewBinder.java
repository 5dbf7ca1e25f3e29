/*
 * Fills the four view fields of a topic-list header holder from its inflated layout, and clears
 * them again. bind looks up each view by resource ID and casts it to the field's type. unbind sets
 * every field to null so the holder drops its view references.
 */
package com.meltebex.topic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meltebex.R;

public class TopicListAdapter$HeaderViewHolder$$ViewBinder<T extends TopicListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A missing view, or one of the wrong type, makes the finder fail with
   * the quoted field name instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_post_header_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_post_header_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.item_post_header_category, "field 'category'");
    target.category = finder.castView(view, R.id.item_post_header_category, "field 'category'");
    view = finder.findRequiredView(source, R.id.item_post_header_count, "field 'count'");
    target.count = finder.castView(view, R.id.item_post_header_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.item_post_header_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.item_post_header_remark, "field 'remark'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.category = null;
    target.count = null;
    target.remark = null;
  }
}
