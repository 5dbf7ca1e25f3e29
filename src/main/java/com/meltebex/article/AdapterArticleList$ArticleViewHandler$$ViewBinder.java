/*
 * Finds the seven views of an article list row by id in the given source and stores them on the
 * row holder; unbind sets every one of those fields back to null. Each lookup is required, so a
 * row layout lacking any of these ids fails when the holder is bound, with the quoted field name
 * used in the error message.
 */
package com.meltebex.article;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

@SuppressWarnings("unchecked") public class AdapterArticleList$ArticleViewHandler$$ViewBinder<T extends com.meltebex.article.AdapterArticleList.ArticleViewHandler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The id and field names differ for some entries, such as the content id going to des and the
    // time id going to timeT.
    view = finder.findRequiredView(source, R.id.item_article_title, "field 'title'");
    target.title = finder.castView(view, R.id.item_article_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_article_author, "field 'author'");
    target.author = finder.castView(view, R.id.item_article_author, "field 'author'");
    view = finder.findRequiredView(source, R.id.item_article_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_article_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.item_article_content, "field 'des'");
    target.des = finder.castView(view, R.id.item_article_content, "field 'des'");
    view = finder.findRequiredView(source, R.id.item_article_comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.item_article_comment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.item_article_see_count, "field 'seeCount'");
    target.seeCount = finder.castView(view, R.id.item_article_see_count, "field 'seeCount'");
    view = finder.findRequiredView(source, R.id.item_article_time, "field 'timeT'");
    target.timeT = finder.castView(view, R.id.item_article_time, "field 'timeT'");
  }

  @Override public void unbind(T target) {
    // Unlike the activity binder there is no parent binder, so only these seven fields are
    // cleared.
    target.title = null;
    target.author = null;
    target.img = null;
    target.des = null;
    target.commentCount = null;
    target.seeCount = null;
    target.timeT = null;
  }
}
