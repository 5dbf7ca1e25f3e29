/*
 * Callbacks the presenter uses to push feed results and error state into the view.
 */
package com.meltebex.feed;

import com.meltebex.user.entity.UserInfo;

import java.util.List;

public interface IFeedView  {
    void setData(List<UserInfo> userInfos);

    void noData();

    void showFooter();

    void hideFooter();

    boolean isFooterShow();

    void showErro();

}
