/*
 * Callbacks a main pager screen implements to show the unread count, user data and search state.
 */
package com.meltebex.common.view;

import com.meltebex.user.entity.UserInfo;

public interface IMainPagerView {
    void setUnReadMsg(int count);
    /**
     * 去完善资料
     * @param userInfo
     */
    void goImproveInfo(UserInfo userInfo);
    void search(boolean ok);
    void setUser(UserInfo userInfo);
}
