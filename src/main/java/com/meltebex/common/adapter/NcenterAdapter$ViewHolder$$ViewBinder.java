/*
 * Connects the six widget fields of NcenterAdapter.ViewHolder to views found by id in a
 * notification row, and releases them in unbind. Each lookup is required, so a layout missing any
 * of these ids throws and names the quoted field. Each found view is cast to the type the holder
 * declares, such as RoundedImageView for the avatar and ImageView for the unread marker.
 */
package com.meltebex.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

public class NcenterAdapter$ViewHolder$$ViewBinder<T extends NcenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ncenter_avatar, "field 'itemNcenterAvatar'");
    target.itemNcenterAvatar = finder.castView(view, R.id.item_ncenter_avatar, "field 'itemNcenterAvatar'");
    view = finder.findRequiredView(source, R.id.item_ncenter_new, "field 'itemNcenterNew'");
    target.itemNcenterNew = finder.castView(view, R.id.item_ncenter_new, "field 'itemNcenterNew'");
    view = finder.findRequiredView(source, R.id.item_ncenter_name, "field 'itemNcenterName'");
    target.itemNcenterName = finder.castView(view, R.id.item_ncenter_name, "field 'itemNcenterName'");
    view = finder.findRequiredView(source, R.id.item_ncenter_content, "field 'itemNcenterContent'");
    target.itemNcenterContent = finder.castView(view, R.id.item_ncenter_content, "field 'itemNcenterContent'");
    view = finder.findRequiredView(source, R.id.item_ncenter_feed_content, "field 'itemNcenterFeedContent'");
    target.itemNcenterFeedContent = finder.castView(view, R.id.item_ncenter_feed_content, "field 'itemNcenterFeedContent'");
    view = finder.findRequiredView(source, R.id.item_ncenter_time, "field 'itemNcenterTime'");
    target.itemNcenterTime = finder.castView(view, R.id.item_ncenter_time, "field 'itemNcenterTime'");
  }

  /**
   * Clears the same six fields bind assigned, so the holder keeps no views once the row is
   * released.
   */
  @Override public void unbind(T target) {
    target.itemNcenterAvatar = null;
    target.itemNcenterNew = null;
    target.itemNcenterName = null;
    target.itemNcenterContent = null;
    target.itemNcenterFeedContent = null;
    target.itemNcenterTime = null;
  }
}
