/*
 * Attaches each view field of MessageAdapter.ViewHolder to its view in a chat row: bind looks up
 * every id in the source through the ButterKnife Finder and casts it to the field's type, and
 * unbind sets the same nine fields back to null. bind has to run before any holder field is read,
 * and after unbind the holder holds no views.
 */
package com.meltebex.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.meltebex.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field to break later.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when the id is missing or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.timestamp, "field 'timestamp'");
    target.timestamp = finder.castView(view, R.id.timestamp, "field 'timestamp'");
    view = finder.findRequiredView(source, R.id.iv_received_serhead, "field 'ivReceivedSerhead'");
    target.ivReceivedSerhead = finder.castView(view, R.id.iv_received_serhead, "field 'ivReceivedSerhead'");
    view = finder.findRequiredView(source, R.id.iv_receive_pic, "field 'ivReceivePic'");
    target.ivReceivePic = finder.castView(view, R.id.iv_receive_pic, "field 'ivReceivePic'");
    view = finder.findRequiredView(source, R.id.iv_receive_txt, "field 'ivReceiveTxt'");
    target.ivReceiveTxt = finder.castView(view, R.id.iv_receive_txt, "field 'ivReceiveTxt'");
    view = finder.findRequiredView(source, R.id.item_recevied, "field 'itemRecevied'");
    target.itemRecevied = finder.castView(view, R.id.item_recevied, "field 'itemRecevied'");
    view = finder.findRequiredView(source, R.id.iv_sent_pic, "field 'ivSentPic'");
    target.ivSentPic = finder.castView(view, R.id.iv_sent_pic, "field 'ivSentPic'");
    view = finder.findRequiredView(source, R.id.iv_sent_txt, "field 'ivSentTxt'");
    target.ivSentTxt = finder.castView(view, R.id.iv_sent_txt, "field 'ivSentTxt'");
    view = finder.findRequiredView(source, R.id.iv_sent_serhead, "field 'ivSentSerhead'");
    target.ivSentSerhead = finder.castView(view, R.id.iv_sent_serhead, "field 'ivSentSerhead'");
    view = finder.findRequiredView(source, R.id.item_sent, "field 'itemSent'");
    target.itemSent = finder.castView(view, R.id.item_sent, "field 'itemSent'");
  }

  /**
   * Clears exactly the fields that bind sets; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.timestamp = null;
    target.ivReceivedSerhead = null;
    target.ivReceivePic = null;
    target.ivReceiveTxt = null;
    target.itemRecevied = null;
    target.ivSentPic = null;
    target.ivSentTxt = null;
    target.ivSentSerhead = null;
    target.itemSent = null;
  }
}
