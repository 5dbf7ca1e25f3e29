package com.meltebex.user.view;

import com.meltebex.user.entity.UserInfo;

/**
 * The "me" tab, showing the signed-in account.
 */
public interface IMCenterView {
    void setUser(UserInfo userInfo);
}
