/*
 * Drives a password-reset screen. It validates the phone number, SMS code and new password
 * locally, asks the user to confirm the number before requesting a code, and posts both requests
 * through the base presenter's httpManager. A countdown timer is started when the user confirms
 * the code request. TimerEvent ticks arrive on EventBus, where this presenter is registered from
 * construction until onFinish, and they drive the view's countdown. The last remaining time is
 * kept so the caller can resume the countdown by passing it back to getVercode.
 */
package com.meltebex.account.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.meltebex.R;
import com.meltebex.account.view.IForgetPwdView;
import com.meltebex.base.BasePresenter;
import com.meltebex.utils.comment.MDownTimer;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.event.TimerEvent;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.dialog.MsgDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.TreeMap;

public class ForgetPwdPresenter extends BasePresenter {

    private IForgetPwdView forgetPwdView;
    private Activity activity;
    /**
     * Last remaining time reported by a TimerEvent, in milliseconds; it stays 0 until the first
     * event and is exposed through getMillis.
     */
    private long millis = 0;
    private MDownTimer mDownTimer;
    /**
     * True from the moment a code request is confirmed until the countdown reaches zero, is
     * cancelled or is paused.
     */
    private boolean isWaite = false;
    public ForgetPwdPresenter(Activity activity, IForgetPwdView iForgetPwdView) {
        super( activity);
        forgetPwdView = iForgetPwdView;
        this.activity = activity;
        // Registration happens in the constructor, so onFinish must run to unregister; otherwise
        // EventBus keeps a reference to this presenter and, through it, the activity.
        EventBus.getDefault().register(this);
    }

    /**
     * A positive remaining time updates the countdown, for example 30000 leads to
     * countDowndDoing(30000). Zero or less ends the wait, and millis is stored either way.
     */
    @Subscribe
    public void onEvent(TimerEvent event) {
        millis = event.getMillisUntilFinished();
        if (event.getMillisUntilFinished() > 0) {
            forgetPwdView.countDowndDoing(event.getMillisUntilFinished());
        } else {
            forgetPwdView.countDownEnd();
            isWaite = false;
        }
    }

    /**
     * Emptiness is checked before format, field by field, and the first failure is the only
     * message shown. An empty password and a malformed one share the same message. Only input that
     * passes every check reaches the network.
     */
    public void postInfo(String mobile, String verify, String pwd) {
        if (TextUtils.isEmpty(mobile)) {
            forgetPwdView.showErro("请填写手机号");
        } else if (TextUtils.isEmpty(verify)) {
            forgetPwdView.showErro("请填写验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            forgetPwdView.showErro("密码必须是6~16位长度的字母数字组成。");
        } else if (!Utils.isMobileNumber(mobile)) {
            forgetPwdView.showErro("请输入正确的手机号码");
        } else if (!Utils.isVerifyCode(verify)) {
            forgetPwdView.showErro("请输入正确的验证码");
        } else if (!Utils.isPwd(pwd)) {
            forgetPwdView.showErro("密码必须是6~16位长度的字母数字组成。");
        } else {
            postInfoByNet( mobile, verify, pwd);
        }
    }

    private void postInfoByNet(final String mobile, String verify, String pwd) {
        // TreeMap keeps the keys in alphabetical order: code, mobile, password.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("mobile", mobile);
        treeMap.put("password", pwd);
        treeMap.put("code", verify);
        httpManager.postDataNoSort(  activity, "/account/reset_pwd",
                treeMap,
                new HttpManager.OnHttpCallback() {
                    @Override
                    public void success(String result) {
                        // Stops the countdown first so the view's code button is reset before
                        // next() moves on.
                        cancelTimer();
                        forgetPwdView.showErro("重置成功");
                        forgetPwdView.next();
                    }

                    @Override
                    public void fail(String erroMsg) {
                        forgetPwdView.showErro(erroMsg);
                    }
                });
    }

    /**
     * This runs only from the confirmation callback in getVercode, after the timer has started.
     */
    private void getVerify(String mobile) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("mobile", mobile);
        httpManager.postDataNoSort(  activity, "/account/sms_repwd", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String result) {
                forgetPwdView.showErro(activity.getResources().getString(R.string.toast_verify_send));
            }

            @Override
            public void fail(String erroMsg) {
                // On failure the countdown is cancelled so the user can request again at once. The
                // exact unregistered-number message from the server is shown as a dialog instead
                // of a plain error.
                cancelTimer();
                if(erroMsg.equals("手机号未注册")){
                    showPhoneNoExistDialog();
                }else
                forgetPwdView.showErro(erroMsg);
            }
        });
    }

    /**
     * Resets the view and the flag even when no timer exists; the null check lets this run before
     * any code was ever requested.
     */
    public void cancelTimer(){
        forgetPwdView.countDownEnd();
        isWaite = false;
        if(mDownTimer!=null)
            mDownTimer.cancel();
    }

    private void showPhoneNoExistDialog() {
        String title = activity.getResources().getString(R.string.alert_title);
        String msg = "手机号尚未注册";
         String ok  = activity.getResources().getString(R.string.ok);
         String cance = activity.getResources().getString(R.string.cancel);
        // Shows an information-only dialog: both callbacks are null, so neither button triggers
        // further action here.
        final MsgDialog msgDialog =  new MsgDialog( activity,title,msg,ok,cance,null,null
                );
        msgDialog.show();
    }


    /**
     * Stops the timer and unregisters, so no TimerEvent reaches this presenter afterwards.
     */
    @Override
    public void onFinish() {
        if(mDownTimer!=null)
            mDownTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    public long getMillis() {
        return millis;
    }

    /**
     * The phone number is validated before the confirmation dialog opens. A timer value of 0
     * starts MDownTimer with its no-argument constructor; any other value resumes from that many
     * milliseconds, for example a saved getMillis() of 42000. The timer starts before the request,
     * which is why a failed request cancels it.
     */
    public void getVercode(final String mobile,final long timer) {
        if (TextUtils.isEmpty(mobile)) {
            forgetPwdView.showErro("请填写手机号");
        } else if (!Utils.isMobileNumber(mobile)) {
            forgetPwdView.showErro("请输入正确的手机号码");
        } else {
            String title = activity.getResources().getString(R.string.dialog_title_confirm_phone);
            String msg = Utils.getFormatString(activity,R.string.dialog_verify_confirm_phone,mobile);
             String ok  = activity.getResources().getString(R.string.ok);
             String cance = activity.getResources().getString(R.string.cancel);

            final MsgDialog msgDialog =  new MsgDialog(
                     activity,title,msg,ok,cance,new MsgDialog.OnOkCallback(){
                @Override
                public void ok() {
                    isWaite = true;
                    forgetPwdView.countDownStart();
                    if(timer==0  ){
                        mDownTimer= new MDownTimer();
                    }else
                    {
                        mDownTimer = new MDownTimer(timer);
                    }
                    mDownTimer.start();
                    getVerify(mobile);
                }

            },new MsgDialog.OnCancelCallback(){

                @Override
                public void cancel() {
                }
            }   );
            msgDialog.show();


        }
    }

    /**
     * Calls the timer's own onFinish rather than cancel, then clears the waiting flag.
     */
    public void getVarPause() {
        if(mDownTimer!=null)
            mDownTimer.onFinish();
        isWaite = false;
    }

    public boolean isWaite() {
        return isWaite;
    }
}
