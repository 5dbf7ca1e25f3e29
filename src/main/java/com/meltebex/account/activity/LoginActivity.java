/*
 * Runs the login screen. It prefills saved credentials and keeps each field's clear icon and the
 * login button's look in step with the text. It hands the actual login to a LoginPresenter, which
 * reports back through ILoginView by showing the dialog or a message, or by opening registration
 * or the main page. The text listeners, clear icons and login check all act on the same two
 * EditText fields, and isUserNameEmpty and isPwdEmpty are the only emptiness test they use.
 */
package com.meltebex.account.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.account.presenter.LoginPresenter;
import com.meltebex.account.view.ILoginView;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.activity.ActivityHomePage;
import com.meltebex.common.activity.ActivityMainPage;
import com.meltebex.utils.comment.Utils;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    @Bind(R.id.activity_login_username_edit)
    EditText mUserNameInput;
    @Bind(R.id.activity_login_pwd_edit)
    EditText mPwdInput;
    @Bind(R.id.activity_login_login_btn)
    Button loginBtn;

    @Bind(R.id.activity_login_username_x)
    ImageView userNameX;
    @Bind(R.id.activity_login_pwd_x)
    ImageView pwdX;

    /**
     * Created once in init; showLoading and hideLoading use it without a null check, so they rely
     * on init having run.
     */
    private ProgressDialog progressDialog; //请求网络的进度条
    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTintEnable(false);
        // init touches bound views and the toolbar fields, so it must follow super.onCreate.
        init();
    }

    private void init() {
        initTitleBar("");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("登录中，请稍后");
        loginPresenter = new LoginPresenter(this, this);
        mToolBarback.setImageResource(R.mipmap.ic_back_red);
        mToolBarback.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        toobarLeftText.setTextColor(getResources().getColor(R.color.button));
        toobar.setBackgroundResource(R.color.transparent);
        // Prefill happens only when both a saved username and a saved password exist; if either is
        // missing, both fields stay empty. The setText calls also fire the text watchers, which
        // update the icons and the button background.
        if (!TextUtils.isEmpty(AccountInfoConfig.getUsername(this)) && !TextUtils.isEmpty(AccountInfoConfig.getPassword(this))) {
            mUserNameInput.setText(AccountInfoConfig.getUsername(this));
            mPwdInput.setText(AccountInfoConfig.getPassword(this));
        }
        // Sets icon visibility explicitly for the case where nothing was prefilled and no text
        // watcher ran.
        if (isUserNameEmpty()) {
            userNameX.setVisibility(View.GONE);
        } else {
            userNameX.setVisibility(View.VISIBLE);
        }
        if (isPwdEmpty()) {
            pwdX.setVisibility(View.GONE);
        } else {
            pwdX.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    //密码输入监听
    @OnTextChanged(R.id.activity_login_pwd_edit)
    void pwdEdit() {
        if (isPwdEmpty()) {
            pwdX.setVisibility(View.GONE);
        } else {
            pwdX.setVisibility(View.VISIBLE);
        }
        // The button shows the active background only while both fields hold text, e.g. typing a
        // password with an empty username keeps the plain login_button look.
        if (!isPwdEmpty() && !isUserNameEmpty()) {
            loginBtn.setBackgroundResource(R.drawable.homepage_button_pressed);
        } else {
            loginBtn.setBackgroundResource(R.drawable.login_button);
        }
    }

    //用户输入监听
    @OnTextChanged(R.id.activity_login_username_edit)
    void userNameEdit() {
        if (isUserNameEmpty()) {
            userNameX.setVisibility(View.GONE);
        } else {
            userNameX.setVisibility(View.VISIBLE);
        }
        if (!isPwdEmpty() && !isUserNameEmpty()) {
            loginBtn.setBackgroundResource(R.drawable.homepage_button_pressed);
        } else {
            loginBtn.setBackgroundResource(R.drawable.login_button);
        }
    }

    //清除用户输入
    @OnClick(R.id.activity_login_username_x)
    void clearUserNameInput() {
        // Setting empty text also fires userNameEdit, which resets the login button background.
        mUserNameInput.setText("");
        userNameX.setVisibility(View.GONE);
    }

    //清除密码输入
    @OnClick(R.id.activity_login_pwd_x)
    void clearPwdInput() {
        mPwdInput.setText("");
        pwdX.setVisibility(View.GONE);
    }

    //判空
    private boolean isUserNameEmpty() {
        // Any non-empty text counts, including spaces only: " " is not treated as empty.
        String name = mUserNameInput.getText().toString();
        return TextUtils.isEmpty(name);
    }

    private boolean isPwdEmpty() {
        String pwd = mPwdInput.getText().toString();
        return TextUtils.isEmpty(pwd);
    }

    @OnClick(R.id.toobar_left_layout)
    void toBack() {
        back();
    }

    /**
     * 返回键的响应
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Consumes the back key so the default handling does not run; back() navigates
                // instead.
                back();
                rtn = true;
                break;
            default:
                rtn = super.onKeyDown(keyCode, event);
                break;
        }
        return rtn;
    }

    //开始登录
    @OnClick(R.id.activity_login_login_btn)
    void login() {
        // If either field is empty the tap does nothing and shows no message; the button's look is
        // the only hint.
        if (!isUserNameEmpty() && !isPwdEmpty()) {
            // With no network a dialog is shown and the presenter is not called.
            if (Utils.isNetworkAvailable(this)) {
                loginPresenter.login(mUserNameInput.getText().toString(), mPwdInput.getText().toString());
            } else {
                Utils.getNoNetWorkLinkDialog(this);
            }
        }
    }

    @OnClick(R.id.activity_login_forget)
    void forget() {
        launchActivity(ForgetPwdActivity.class);
    }

    /**
     *  显示进度条的回调
     */
    @Override
    public void showLoading() {
        // Precondition: init has already created progressDialog.
        progressDialog.show();
    }

    /**
     *  取消进度条的回调
     */
    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    /**
     *  跳转注册创建的回调
     */
    @Override
    public void goRegist() {
        launchActivity(RegistActivity.class);
        finish();
    }

    /**
     * 跳转主页的回调
     */
    @Override
    public void goMain() {
        // The auto-login flag is set only on this path, right before the main page opens.
        AccountInfoConfig.changeAutoLogin(this, true);
        launchActivity(ActivityMainPage.class);
        finish();
    }

    /**
     *  跳转忘记密码的回调
     */
    @Override
    public void goForget() {
    }

    /**
     *  提示信息
     */
    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    /**
     *  返回上一级
     */
    @Override
    public void back() {
        // Both the toolbar's left area and the back key end here, opening ActivityHomePage and
        // removing the login screen.
        launchActivity(ActivityHomePage.class);
        finish();
    }

}
