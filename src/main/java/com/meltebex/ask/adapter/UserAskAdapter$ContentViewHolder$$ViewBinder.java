/*
 * Attaches a question row's title, status and clickable layout to its holder by id in bind. unbind
 * clears those three fields, so the holder drops the row's views.
 */
package com.meltebex.ask.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

public class UserAskAdapter$ContentViewHolder$$ViewBinder<T extends UserAskAdapter.ContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without the id makes bind fail, naming the field.
    view = finder.findRequiredView(source, R.id.item_ask_title, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.item_ask_title, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.item_ask_status, "field 'statusTxt'");
    target.statusTxt = finder.castView(view, R.id.item_ask_status, "field 'statusTxt'");
    view = finder.findRequiredView(source, R.id.item_ask_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.item_ask_layout, "field 'linearLayout'");
  }

  @Override public void unbind(T target) {
    target.titleTxt = null;
    target.statusTxt = null;
    target.linearLayout = null;
  }
}
