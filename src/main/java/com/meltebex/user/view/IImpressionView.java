package com.meltebex.user.view;

import com.meltebex.user.entity.ImpressionBean;

import java.util.List;

/**
 * View contract of a user's impression list; the footer marks a page being loaded, noData the last page.
 */
public interface IImpressionView {

    void setData(List<ImpressionBean> impressionBeans);

    void showFooter();

    void hideFooter();

    boolean isFooterShow();

    void noData();
}
