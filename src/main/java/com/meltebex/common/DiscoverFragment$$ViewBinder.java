/*
 * Implements the ButterKnife ViewBinder for DiscoverFragment: bind stores the list view found by
 * id into the fragment's field, and unbind sets that field back to null.
 */
package com.meltebex.common;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in ButterKnife's error if no view has this id.
    view = finder.findRequiredView(source, R.id.fragment_discover_list, "field 'fragmentDiscoverList'");
    target.fragmentDiscoverList = finder.castView(view, R.id.fragment_discover_list, "field 'fragmentDiscoverList'");
  }

  @Override public void unbind(T target) {
    target.fragmentDiscoverList = null;
  }
}
