/*
 * Fills a question row holder. bind looks up the required item_ask_title and item_ask_status views
 * and stores them in the holder's title and status fields, and unbind sets both back to null.
 */
package com.meltebex.ask.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltebex.R;

public class AskListAdapter$ContentView$$ViewBinder<T extends AskListAdapter.ContentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ask_title, "field 'title'");
    target.title = finder.castView(view, R.id.item_ask_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_ask_status, "field 'status'");
    target.status = finder.castView(view, R.id.item_ask_status, "field 'status'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.status = null;
  }
}
