/*
 * Runs a phone-number registration screen: it checks the input, hands valid requests to
 * RegistModel, and reports model results back through IRegistView. Asking for a verification code
 * first shows a dialog to confirm the number, and confirming starts an MDownTimer and sends the
 * code request together. Countdown ticks arrive as TimerEvent on the default EventBus, which the
 * constructor subscribes to, and they drive the view's countdown. isWaite is true from
 * confirmation until the countdown reaches zero, the timer is stopped, or sending fails. The bus
 * subscription is dropped only in onFinish.
 */
package com.meltebex.account.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.meltebex.R;
import com.meltebex.account.RegistModel;
import com.meltebex.account.view.IRegistView;
import com.meltebex.base.BasePresenter;
import com.meltebex.utils.comment.MDownTimer;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.event.TimerEvent;
import com.meltebex.widget.dialog.MsgDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class RegistPresenter extends BasePresenter implements RegistModel.OnVerifyCallback, RegistModel.OnRegistCallback {

    private IRegistView registView;
    private RegistModel registModel;
    private MDownTimer mDownTimer;
    /**
     * Holds the last remaining time from a TimerEvent, including the final value of zero or less.
     */
    private long millis = 0;//接受eventBus发出的定时器时间
    /**
     * Set only in the confirm callback of getVercode, and cleared by a finished countdown,
     * stopDownTimer or verifyFailed.
     */
    private boolean isWaite = false;

    public RegistPresenter(Activity activity, IRegistView registView) {
        super(activity);
        this.registView = registView;
        // Subscribing here means every TimerEvent posted on the default bus reaches this presenter
        // until onFinish unregisters it.
        EventBus.getDefault().register(this); //注册eventBus
        // The presenter is passed as both callbacks, so verification and registration results come
        // back to the methods below.
        registModel = new RegistModel(activity, this, this);
    }

    /**
     * eventBus接收发送的时间
     *
     * @param event
     */
    @Subscribe
    public void onEvent(TimerEvent event) {
        millis = event.getMillisUntilFinished();
        // A positive remaining time updates the countdown text. Zero or less ends the countdown
        // and clears isWaite, so the caller can request a new code.
        if (event.getMillisUntilFinished() > 0) {
            registView.countDowndDoing(event.getMillisUntilFinished());
        } else {
            registView.countDownEnd();
            isWaite = false;
        }
    }

    /**
     * 注册
     *
     * @param phone
     * @param verify
     * @param pwd
     */
    public void regist(String phone, String verify, String pwd) {

        // Checks run in the order phone, code, password. The first failure shows its message and
        // returns, so the model is called only when all three pass.
        if (TextUtils.isEmpty(phone) || !Utils.isMobileNumber(phone)) {
            registView.showMsg("请填写正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(verify) || !Utils.isVerifyCode(verify)) {
            registView.showMsg("请填写正确的验证码");
            return;
        }

        if (TextUtils.isEmpty(pwd) || !Utils.isPwd(pwd)) {
            registView.showMsg("密码必须是6~16位长度的字母数字组成。");
            return;
        }
        // The model takes the password before the code, which is the reverse of this method's
        // parameter order.
        registModel.regist(phone, pwd, verify);

    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param timer
     */
    public void getVercode(final String mobile, final long timer) {
        if (TextUtils.isEmpty(mobile) || !Utils.isMobileNumber(mobile)) {
            registView.showMsg("请填写正确的手机号码");
            return;
        }
        String title = activity.getResources().getString(R.string.dialog_title_confirm_phone);
        String msg = Utils.getFormatString(activity, R.string.dialog_verify_confirm_phone, mobile);
        String ok = activity.getResources().getString(R.string.ok);
        String cancel = activity.getResources().getString(R.string.cancel);

        // The countdown and request start only in ok(). No cancel callback is given, so cancelling
        // starts no timer and sends no request.
        MsgDialog msgDialog = new MsgDialog(activity, title, msg, ok, cancel, new MsgDialog.OnOkCallback() {
            @Override
            public void ok() {
                isWaite = true;
                registView.countDownStart();
                // A timer of 0 uses MDownTimer's no-argument constructor. Any other value is
                // passed to it as the duration.
                if (timer == 0) {
                    mDownTimer = new MDownTimer();
                } else {
                    mDownTimer = new MDownTimer(timer);
                }
                // The timer starts before the request is sent, so the countdown runs while the
                // request is pending. If sending fails, verifyFailed cancels it.
                mDownTimer.start();
                registModel.getVerifyCode(mobile);
            }
        }, null);
        msgDialog.show();
    }

    public boolean isWaite() {
        return isWaite;
    }

    /**
     * 停止定时
     */
    public void stopDownTimer() {
        // mDownTimer stays null until a code request has been confirmed.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        isWaite = false;
    }

    @Override
    public void registSuccess() {
        // registView is null after onFinish, so results that arrive later are dropped.
        if (registView == null) {
            return;
        }
        registView.showMsg("注册成功");
        registView.next();
    }

    @Override
    public void registFailed(String msg) {
        if (registView == null) {
            return;
        }
        registView.showMsg(msg);
    }

    @Override
    public void verifySuccess() {
        if (registView == null) {
            return;
        }
        registView.showMsg(activity.getResources().getString(R.string.toast_verify_send));
    }

    @Override
    public void verifyFailed(String msg) {
        // This runs before the view check, so the timer is cancelled even when no view is
        // attached.
        stopDownTimer();
        if (registView == null) {
            return;
        }
        registView.showMsg(msg);
        registView.countDownEnd();
    }

    @Override
    public void onFinish() {
        // The view and model references are dropped before the timer is stopped and the bus
        // unregistered, so this presenter must not be used after onFinish; a request still
        // pending then answers to no view.
        registView = null;
        registModel = null;
        stopDownTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
