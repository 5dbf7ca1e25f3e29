/*
 * Callbacks a profile-editing screen implements: show the user and a new avatar path, show a
 * message, and present the chosen image, character and interest tags.
 */
package com.meltebex.user.view;

import com.meltebex.account.entity.TagBean;
import com.meltebex.user.entity.UserInfo;

import java.util.List;

/**
 * 修改个人资料
 */
public interface IUserinfoView {
    void setUser(UserInfo userInfo);

    void setAvatar(String path);

    void showMsg(String msg);

    void selectImageTag(List<TagBean> imgTagList);

    void selectCharacterTag(List<TagBean> characterTagList);

    void selectInterestTag(List<TagBean> interestTagList);
}
