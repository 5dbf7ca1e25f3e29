/*
 * Screen for resetting a password by phone. The user enters phone, code and new password;
 * ForgetPwdPresenter makes the requests and drives the code countdown through the IForgetPwdView
 * callbacks below. The get-code button doubles as the countdown label. finish always tells the
 * presenter to stop before the screen closes.
 */
package com.meltebex.account.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltebex.R;
import com.meltebex.account.presenter.ForgetPwdPresenter;
import com.meltebex.account.view.IForgetPwdView;
import com.meltebex.base.BaseActivity;
import com.meltebex.utils.comment.Utils;

/**
 * 忘记密码：手机验证码重置密码，成功后回到登录
 */
public class ForgetPwdActivity extends BaseActivity implements IForgetPwdView {

    @Bind(R.id.activity_forget_pwd_phone_edit)
    EditText phoneTxt;
    @Bind(R.id.activity_forget_pwd_var_edit)
    EditText varTxt;
    @Bind(R.id.activity_forget_pwd_pwd_edit)
    EditText pwdTxt;
    @Bind(R.id.activity_forget_pwd_var_get)
    TextView getVarTxt;
    private ForgetPwdPresenter forgetPwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice, once as the context and once as the view.
        forgetPwdPresenter = new ForgetPwdPresenter(this, this);
        initTitleBar("忘记密码");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_pwd;
    }

    @OnClick(R.id.activity_forget_pwd_var_get)
    void getVar() {
        // While the presenter reports waiting, taps on the code button are ignored, so a running
        // countdown cannot be restarted.
        if (!forgetPwdPresenter.isWaite()) {
            forgetPwdPresenter.getVercode(phoneTxt.getText().toString().trim(), 0L);
        }
    }

    @OnClick(R.id.activity_forget_pwd_next)
    void goNext() {
        // Input is only trimmed here; any checking is left to the presenter.
        forgetPwdPresenter.postInfo(phoneTxt.getText().toString().trim(), varTxt.getText().toString().trim(),
                pwdTxt.getText().toString().trim());
    }

    @Override
    public void finish() {
        // Runs on every close, both from next and from the back key, before the activity goes
        // away.
        forgetPwdPresenter.onFinish();
        super.finish();
    }

    /**
     * 重置成功，回到下面的登录页
     */
    @Override
    public void next() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErro(String msg) {
        showToast(msg);
    }

    @Override
    public void countDownStart() {
        // Starts the label at 60 seconds; the ticks below then overwrite it.
        getVarTxt.setText(Utils.getFormatString(this, R.string.var_format, 60));
    }

    @Override
    public void countDownEnd() {
        getVarTxt.setText(R.string.get_ver);
    }

    @Override
    public void countDowndDoing(long millisUntilFinished) {
        // Milliseconds become whole seconds by integer division, so 59,500 shows as 59.
        getVarTxt.setText(Utils.getFormatString(this, R.string.var_format, millisUntilFinished / 1000));
    }

    @Override
    public void countDownPause() {

    }
}
