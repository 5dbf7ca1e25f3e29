/*
 * Finds the avatar, name, time and content views of a comment row by id and stores them on the row
 * holder; unbind sets all four fields back to null. Each lookup is required, so a row layout
 * missing any of these ids fails at bind time.
 */
package com.meltebex.article;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

@SuppressWarnings("unchecked") public class ArticleCommentAdapter$ArticleCommentViewHandler$$ViewBinder<T extends com.meltebex.article.ArticleCommentAdapter.ArticleCommentViewHandler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The avatar is cast to whatever type the holder's field declares.
    view = finder.findRequiredView(source, R.id.item_article_comment_avatar, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.item_article_comment_avatar, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.item_article_comment_uname, "field 'uName'");
    target.uName = finder.castView(view, R.id.item_article_comment_uname, "field 'uName'");
    view = finder.findRequiredView(source, R.id.item_article_comment_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_article_comment_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.item_article_comment_content, "field 'content'");
    target.content = finder.castView(view, R.id.item_article_comment_content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.avatarImg = null;
    target.uName = null;
    target.time = null;
    target.content = null;
  }
}
