/*
 * Registration screen that acts as the view for RegistPresenter. The user's phone number, code and
 * password are passed to the presenter. The presenter calls back through the IRegistView methods
 * to update the countdown label, show messages, or move on to the next screen. A checkbox both
 * gates submission and restyles the next button. Leaving the screen stops the timer: onPause stops
 * it and resets the label, and finish notifies the presenter.
 */
package com.meltebex.account.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.meltebex.R;
import com.meltebex.account.presenter.RegistPresenter;
import com.meltebex.account.view.IRegistView;
import com.meltebex.app.service.UploadService;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.activity.ActivityHomePage;
import com.meltebex.utils.comment.Utils;

public class RegistActivity extends BaseActivity implements IRegistView{

    @Bind(R.id.activity_regist_phone_edit)
    EditText phoneTxt;
    @Bind(R.id.activity_regist_pwd_edit)
    EditText pwdTxt;
    @Bind(R.id.activity_regist_var_edit)
    EditText varTxt;
    @Bind(R.id.activity_regist_next)
    Button nextBtn;
    @Bind(R.id.activity_regist_check)
    CheckBox checkBox;
    @Bind(R.id.activity_regist_var_get)
    TextView getVarTxt;
    private RegistPresenter registPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registPresenter = new RegistPresenter(this,this);
        init();
    }

    private void init(){
        initTitleBar("注册");
    }

    @OnClick(R.id.toobar_left_layout)
    void toBack(){
        // Going back opens the home page and then closes this screen, instead of only closing it.
        launchActivity(ActivityHomePage.class);
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the timer and resets the label at once, so after the user returns, a new
        // code must be requested.
        registPresenter.stopDownTimer();
        countDownEnd();
    }

    @Override
    public void goLogin() {
        launchActivity(LoginActivity.class);
        finish();
    }

    @OnCheckedChanged(R.id.activity_regist_check)
    void checked(boolean checked){
        // Only the background changes here; the button stays clickable. goNext therefore checks
        // the box again itself.
        if(checked){
            nextBtn.setBackgroundResource(R.drawable.homepage_button_pressed);
        }else{
            nextBtn.setBackgroundResource(R.drawable.button_diseable);
        }

    }

    @OnClick(R.id.activity_regist_next)
    void goNext(){
        // If the box is unchecked, a tap does nothing and shows no message.
        if(checkBox.isChecked()){
            // Values are trimmed and passed in the order phone, code, password, which differs from
            // the order of the fields in the class.
            registPresenter.regist(phoneTxt.getText().toString().trim(),varTxt.getText().toString().trim(),
                    pwdTxt.getText().toString().trim());
        }
    }

    @OnClick(R.id.activity_regist_var_get)
    void getVar(){
        // While the presenter reports that it is waiting, taps on the code text are ignored, so no
        // second code request is sent during a countdown.
        if(!registPresenter.isWaite()){
            registPresenter.getVercode(phoneTxt.getText().toString().trim(), 0L);
        }
    }

    @OnClick(R.id.activity_regist_agreement)
    void goAgreement(){
        Uri uri = Uri.parse("http://app-portal.example/agreement.html");
        // ACTION_VIEW passes the agreement page to whichever app handles web links, outside this
        // screen.
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }


    @Override
    public void finish() {
        // The presenter is told before the activity closes. This covers every exit path, including
        // toBack, goLogin and next.
        registPresenter.onFinish();
        super.finish();
    }

    @Override
    public void countDowndDoing(long timer) {
        // timer arrives in milliseconds, and integer division gives whole seconds; for example,
        // 59500 becomes 59.
        getVarTxt.setText(Utils.getFormatString(this, R.string.var_format, timer / 1000));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void countDownStart() {
        // The starting value is already in seconds, so it is shown as 60 with no conversion.
        getVarTxt.setText(Utils.getFormatString(this, R.string.var_format, 60));
    }

    @Override
    public void countDownEnd() {
        getVarTxt.setText(R.string.get_ver);
    }

    @Override
    public void next() {
        // The timer is stopped before the upload service starts and the profile screen opens.
        // finish then notifies the presenter as well.
        registPresenter.stopDownTimer();
        startService(new Intent(this, UploadService.class));
        launchActivity(ImproveInfoActivity.class);
        finish();
    }
}
