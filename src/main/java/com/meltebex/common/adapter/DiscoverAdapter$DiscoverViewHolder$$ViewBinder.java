/*
 * Connects the five widget fields of a DiscoverAdapter.DiscoverViewHolder to views found by id in
 * a discover card, and clears them again. bind looks up each id with findRequiredView, which
 * throws and names the quoted field when the id is missing. It then casts the view to the field's
 * declared type, so the holder gets a LinearLayout, an ImageView and three TextViews.
 */
package com.meltebex.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltebex.R;

public class DiscoverAdapter$DiscoverViewHolder$$ViewBinder<T extends DiscoverAdapter.DiscoverViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_discover_lay, "field 'lay'");
    target.lay = finder.castView(view, R.id.item_discover_lay, "field 'lay'");
    view = finder.findRequiredView(source, R.id.item_discover_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_discover_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.item_discover_category, "field 'category'");
    target.category = finder.castView(view, R.id.item_discover_category, "field 'category'");
    view = finder.findRequiredView(source, R.id.item_discover_count, "field 'count'");
    target.count = finder.castView(view, R.id.item_discover_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.item_discover_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.item_discover_remark, "field 'remark'");
  }

  /**
   * Must mirror bind: every field assigned there is cleared here, so a field added to one needs
   * adding to the other.
   */
  @Override public void unbind(T target) {
    target.lay = null;
    target.img = null;
    target.category = null;
    target.count = null;
    target.remark = null;
  }
}
