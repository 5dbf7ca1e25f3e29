/*
 * Wires ActivityArticleDetail's comment list, input field and send button. The list gets an item
 * listener that passes the raw row position to itemClick. The send button gets a debounced click
 * listener that calls send. unbind clears the two view fields.
 */
package com.meltebex.article;

import android.view.View;
import android.widget.AdapterView;

import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

@SuppressWarnings("unchecked") public class ActivityArticleDetail$$ViewBinder<T extends com.meltebex.article.ActivityArticleDetail> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_article_detail_list, "field 'activityArticleDetailList' and method 'itemClick'");
    target.activityArticleDetailList = finder.castView(view, R.id.activity_article_detail_list, "field 'activityArticleDetailList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // p2 also counts the header row; itemClick subtracts it before reading the adapter.
          target.itemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_article_detail_edit, "field 'activityArticleDetailEdit'");
    target.activityArticleDetailEdit = finder.castView(view, R.id.activity_article_detail_edit, "field 'activityArticleDetailEdit'");
    // The send button gets only a listener and no field.
    view = finder.findRequiredView(source, R.id.activity_article_detail_send, "method 'send'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.send();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityArticleDetailList = null;
    target.activityArticleDetailEdit = null;
  }
}
