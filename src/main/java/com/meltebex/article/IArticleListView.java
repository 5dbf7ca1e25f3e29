/*
 * Article-list screen: shows articles and reports whether its load-more footer is showing.
 */
package com.meltebex.article;

import com.meltebex.base.BaseListView;

import java.util.List;

public interface IArticleListView extends BaseListView {
    void setData(List<Article> articles);
    boolean isFooterViewShow();
}
