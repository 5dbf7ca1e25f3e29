/*
 * Comment-list screen: shows comments, confirms an added comment, closes the editor and reports
 * footer visibility.
 */
package com.meltebex.article;

import com.meltebex.base.BaseListView;

import java.util.List;

public interface IArticleCommentView extends BaseListView {
    void setData(List<ArticleComment> articleComments);
    void commentAddSuccess();
    void closeEdit();
    boolean isFooterViewShow();
}
