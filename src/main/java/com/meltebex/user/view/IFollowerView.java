package com.meltebex.user.view;

import com.meltebex.user.entity.UserInfo;

import java.util.List;

/**
 * View contract of the following list; noData is called once the last page has come.
 */
public interface IFollowerView {

    void setData(List<UserInfo> userInfoList);

    void showFooter();

    void hideFooter();

    boolean isFooterShow();

    void noData();
}
