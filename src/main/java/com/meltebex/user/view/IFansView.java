package com.meltebex.user.view;

import com.meltebex.user.entity.UserInfo;

import java.util.List;

/**
 * View contract of the followers list; the footer marks a page being loaded.
 */
public interface IFansView {

    void setData(List<UserInfo> userInfoList);

    void showFooter();

    void hideFooter();

    boolean isFooterShow();
}
