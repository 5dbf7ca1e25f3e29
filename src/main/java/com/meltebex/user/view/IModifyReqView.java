package com.meltebex.user.view;

import com.meltebex.user.entity.UserInfo;

/**
 * View contract of the requirements editor: redraw after each choice, close after a save.
 */
public interface IModifyReqView {

    void setUserInfo(UserInfo userInfo);

    void backSuccess(UserInfo userInfo);

    void showMsg(String msg);
}
