package com.meltebex.user.view;

import com.meltebex.user.entity.VisitorBean;

import java.util.List;

/**
 * View contract of the recent visitors list; the footer marks a page being loaded.
 */
public interface IWhoView {

    void setData(List<VisitorBean> visitorBeans);

    void showFooter();

    void hideFooter();

    boolean isFooterShow();
}
