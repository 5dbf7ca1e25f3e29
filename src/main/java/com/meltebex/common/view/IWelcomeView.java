/*
 * Navigation targets that WelcomePresenter chooses among after the welcome screen.
 */
package com.meltebex.common.view;

import com.meltebex.base.BaseView;

public interface IWelcomeView extends BaseView{
    void goMain();
    void goHome();
    void goYinDao();
}
