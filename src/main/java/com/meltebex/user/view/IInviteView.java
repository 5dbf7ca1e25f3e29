package com.meltebex.user.view;

import com.meltebex.user.entity.UserInfo;

import java.util.List;

/**
 * View contract of the invite list: the friends who may be asked for an impression.
 */
public interface IInviteView {

    void setData(List<UserInfo> userInfoList);
}
