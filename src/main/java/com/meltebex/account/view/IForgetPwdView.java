/*
 * Callbacks for a forgot-password screen, covering navigation, loading state, errors and a
 * verification-code countdown.
 */
package com.meltebex.account.view;

public interface IForgetPwdView {

    void next();

    void showLoading();

    void hideLoading();

    void showErro(String msg);

    void countDownStart();

    void countDownEnd();

    void countDowndDoing(long millisUntilFinished);

    void countDownPause();
}
