package com.meltebex.account;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.activity.ForgetPwdActivity;
import com.meltebex.account.activity.LoginActivity;
import com.meltebex.common.activity.ActivityMainPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.clickDialog;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.toast;
import static com.meltebex.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private LoginActivity login;
    private ForgetPwdActivity forget;

    @Before
    public void setUp() {
        TestSupport.server();
        // Kept in a field, because the first test types into this same login screen once the reset
        // is done.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.activity_login_forget);
        // started waits for the intent and checks its target, and building from that intent passes
        // its extras along.
        forget = Robolectric.buildActivity(ForgetPwdActivity.class, started(login, ForgetPwdActivity.class)).setup().get();
    }

    /**
     * The get-code tap shows a message dialog, and its ok has to be tapped before the request goes
     * on.
     */
    private void requestCode(String mobile) {
        type(forget, R.id.activity_forget_pwd_phone_edit, mobile);
        click(forget, R.id.activity_forget_pwd_var_get);
        clickDialog(R.id.dialog_msg_ok);
    }

    @Test
    public void resetsThePasswordWhichTheNextLoginUses() {
        // otherAccount registers and logs in on the server only, so the app's saved session stays
        // untouched.
        Account account = TestSupport.otherAccount(null, 0);
        requestCode(account.mobile);
        toast("验证码已发送");
        // The server keeps the code it sent for that mobile, so the test types the real code.
        type(forget, R.id.activity_forget_pwd_var_edit, TestSupport.server().smsCode(account.mobile));
        type(forget, R.id.activity_forget_pwd_pwd_edit, "newpwd7");
        click(forget, R.id.activity_forget_pwd_next);
        toast("重置成功");
        // The reset screen closes itself on success, leaving the login screen from setUp.
        assertTrue(forget.isFinishing());

        type(login, R.id.activity_login_username_edit, account.mobile);
        type(login, R.id.activity_login_pwd_edit, "newpwd7");
        click(login, R.id.activity_login_login_btn);
        // Reaching the main page shows the server accepted the new password.
        started(login, ActivityMainPage.class);
    }

    @Test
    public void anUnregisteredNumberGetsTheDialog() {
        // Accounts from TestSupport use numbers 1370000nnnn, so this number belongs to no account.
        requestCode("13800009999");
        // The server answers asynchronously, so the test polls the latest dialog's text until the
        // refusal appears.
        TestSupport.waitFor("the unregistered-number dialog", () -> "手机号尚未注册".equals(
                text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_content))));
        // The get-code button keeps its idle label after the refusal.
        assertEquals("获取验证码", text(forget, R.id.activity_forget_pwd_var_get));
    }
}
