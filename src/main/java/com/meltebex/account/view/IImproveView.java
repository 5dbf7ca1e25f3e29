/*
 * Callbacks for a profile screen, covering loading state, showing a UserInfo, search navigation,
 * birthplace and living-area choices, and messages.
 */
package com.meltebex.account.view;

import com.meltebex.user.entity.UserInfo;

public interface IImproveView {
    void showLoading();

    void hideLoading();

    void setUser(UserInfo user);

    void goSearch(UserInfo user);

    void selectBirthplace(String birthplace);

    void selectLivingArea(String livingArea);

    void showMsg(String msg);
}
