/*
 * The view side of RegistPresenter. The showMsg that the presenter calls comes from BaseView.
 */
package com.meltebex.account.view;

import com.meltebex.base.BaseView;

public interface IRegistView extends BaseView {

    void next();

    void goLogin();

    void countDownStart();

    void countDownEnd();

    void countDowndDoing(long millisUntilFinished);
}
