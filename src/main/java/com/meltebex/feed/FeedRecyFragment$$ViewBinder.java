/*
 * Looks up each view of the feed fragment's layout by id, casts it to its field type and stores it
 * in the fragment. It also wires the empty-state button to the fragment's goSearch handler and the
 * error reload text to its reload handler. bind runs once the layout is inflated. unbind clears
 * the same ten fields so the fragment no longer refers to those views.
 */
package com.meltebex.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.R;

public class FeedRecyFragment$$ViewBinder<T extends FeedRecyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that failure, so a layout missing any of these ids stops binding at the first
    // one.
    view = finder.findRequiredView(source, R.id.fragment_feed_listview, "field 'fragmentFeedListview'");
    target.fragmentFeedListview = (XRecyclerView) finder.castView(view, R.id.fragment_feed_listview, "field 'fragmentFeedListview'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'loadingView'");
    // loadingView is declared as a plain View, so it is assigned without a cast and any view type
    // in the layout fits.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'viewEmptyTxt'");
    target.viewEmptyTxt = (TextView) finder.castView(view, R.id.view_empty_txt, "field 'viewEmptyTxt'");
    view = finder.findRequiredView(source, R.id.view_empty_button, "field 'viewEmptyButton' and method 'goSearch'");
    target.viewEmptyButton = (Button) finder.castView(view, R.id.view_empty_button, "field 'viewEmptyButton'");
    // The listener goes on the same view that was just stored; the debouncing base ignores a
    // repeat click until the first one has been handled, so a double tap does not call goSearch
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.goSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = (LinearLayout) finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.view_empty_img, "field 'emptyImg'");
    target.emptyImg = (ImageView) finder.castView(view, R.id.view_empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.view_erro_txt, "field 'viewErroTxt'");
    target.viewErroTxt = (TextView) finder.castView(view, R.id.view_erro_txt, "field 'viewErroTxt'");
    view = finder.findRequiredView(source, R.id.view_erro_relode, "field 'viewErroRelode' and method 'reload'");
    target.viewErroRelode = (TextView) finder.castView(view, R.id.view_erro_relode, "field 'viewErroRelode'");
    // Same pattern as the empty button: a debounced click on the reload text calls the fragment's
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.reload();
      }
    });
    view = finder.findRequiredView(source, R.id.view_erro, "field 'viewErro'");
    target.viewErro = (LinearLayout) finder.castView(view, R.id.view_erro, "field 'viewErro'");
    view = finder.findRequiredView(source, R.id.fragment_feed_update_txt, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.fragment_feed_update_txt, "field 'textView'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.fragmentFeedListview = null;
    target.loadingView = null;
    target.viewEmptyTxt = null;
    target.viewEmptyButton = null;
    target.viewEmpty = null;
    target.emptyImg = null;
    target.viewErroTxt = null;
    target.viewErroRelode = null;
    target.viewErro = null;
    target.textView = null;
  }
}
