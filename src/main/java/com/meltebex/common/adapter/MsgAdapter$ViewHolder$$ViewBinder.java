/*
 * Connects the six widget fields of MsgAdapter.ViewHolder to views found by id in a message row,
 * and releases them in unbind. Each required lookup throws and names the quoted field if the
 * layout lacks that id. Each found view is then cast to the field's declared type, such as
 * RoundedImageView for the avatar and TextView for the name, count, time and content.
 */
package com.meltebex.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meltebex.R;

public class MsgAdapter$ViewHolder$$ViewBinder<T extends MsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fragment_msg_avatar, "field 'itemFragmentMsgAvatar'");
    target.itemFragmentMsgAvatar = finder.castView(view, R.id.item_fragment_msg_avatar, "field 'itemFragmentMsgAvatar'");
    view = finder.findRequiredView(source, R.id.item_fragment_msg_name, "field 'itemFragmentMsgName'");
    target.itemFragmentMsgName = finder.castView(view, R.id.item_fragment_msg_name, "field 'itemFragmentMsgName'");
    view = finder.findRequiredView(source, R.id.item_fragment_msg_count, "field 'itemFragmentMsgCount'");
    target.itemFragmentMsgCount = finder.castView(view, R.id.item_fragment_msg_count, "field 'itemFragmentMsgCount'");
    view = finder.findRequiredView(source, R.id.item_fragment_msg_time, "field 'itemFragmentMsgTime'");
    target.itemFragmentMsgTime = finder.castView(view, R.id.item_fragment_msg_time, "field 'itemFragmentMsgTime'");
    view = finder.findRequiredView(source, R.id.item_fragment_msg_content, "field 'itemFragmentMsgContent'");
    target.itemFragmentMsgContent = finder.castView(view, R.id.item_fragment_msg_content, "field 'itemFragmentMsgContent'");
    // divider is declared as a plain View, so the found view is stored directly without castView.
    view = finder.findRequiredView(source, R.id.item_fragment_msg_divider, "field 'divider'");
    target.divider = view;
  }

  /**
   * Nulls exactly the fields bind sets, including divider; the badge field is left alone because
   * bind never assigns it.
   */
  @Override public void unbind(T target) {
    target.itemFragmentMsgAvatar = null;
    target.itemFragmentMsgName = null;
    target.itemFragmentMsgCount = null;
    target.itemFragmentMsgTime = null;
    target.itemFragmentMsgContent = null;
    target.divider = null;
  }
}
