/*
 * Declares what the new-friends list screen must provide: show a page of users, and show, hide or
 * report its loading footer.
 */
package com.meltebex.user.view;

import com.meltebex.base.BaseListView;
import com.meltebex.user.entity.UserInfo;

import java.util.List;

/**
 * View contract of the new-friends list.
 */
public interface INewFriendView extends BaseListView {

    void setData(List<UserInfo> userInfoList);

    void showFooter();

    void hideFooter();

    boolean isFooterShow();
}
