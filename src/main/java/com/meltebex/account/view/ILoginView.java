/*
 * Callbacks for a login screen, covering loading state, messages and navigation.
 */
package com.meltebex.account.view;

public interface ILoginView {
    void showLoading();

    void hideLoading();

    void back();

    void goRegist();

    void goForget();

    void showMsg(String msg);

    void goMain();
}
