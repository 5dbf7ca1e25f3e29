/*
 * Binds the three row views of InviteAdapter.ViewHolder. bind looks up each id in source, casts
 * the view to the field's type and stores it. unbind clears the fields so the holder stops
 * referencing the views.
 */
package com.meltebex.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

public class InviteAdapter$ViewHolder$$ViewBinder<T extends InviteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.item_invite_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.item_invite_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.item_invite_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_invite_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_invite_check, "field 'check'");
    target.check = finder.castView(view, R.id.item_invite_check, "field 'check'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.check = null;
  }
}
