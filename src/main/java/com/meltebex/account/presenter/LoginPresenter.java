/*
 * Validates login input and passes it to LoginModel, which reports back through success or fail.
 * Each outcome hides the loading indicator before navigating or showing the error.
 */
package com.meltebex.account.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.meltebex.account.LoginModel;
import com.meltebex.account.view.ILoginView;
import com.meltebex.base.BasePresenter;
import com.meltebex.utils.comment.Utils;

public class LoginPresenter extends BasePresenter implements LoginModel.OnLoginCallback {

    private ILoginView loginView;
    private LoginModel loginModel;

    public LoginPresenter(ILoginView iLoginView, Activity activity) {
        super( activity);
        loginView = iLoginView;
        loginModel = new LoginModel(activity, this);
    }

    public void login(String name, String pwd) {
        // An empty or malformed phone number is reported before the password is looked at. Only a
        // valid number with a non-empty password shows loading and calls the model.
        if (!TextUtils.isEmpty(name) && Utils.isMobileNumber(name)) {
            if (TextUtils.isEmpty(pwd)) {
                loginView.showMsg("请输入密码");
            } else {
                loginView.showLoading();
                loginModel.login(name, pwd);
            }
        }else {
            loginView.showMsg("请输入正确的手机号码");
        }
    }



    @Override
    public void success() {
        loginView.hideLoading();
        loginView.goMain();
    }

    @Override
    public void fail(String erroMsg) {
        loginView.hideLoading();
        loginView.showMsg(erroMsg);
    }

    /**
     * This presenter does no cleanup when it finishes.
     */
    @Override
    public void onFinish() {

    }
}
