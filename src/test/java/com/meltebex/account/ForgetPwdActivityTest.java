package com.meltebex.account;

import android.widget.TextView;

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

import static com.meltebex.account.Screens.click;
import static com.meltebex.account.Screens.confirm;
import static com.meltebex.account.Screens.next;
import static com.meltebex.account.Screens.started;
import static com.meltebex.account.Screens.type;
import static com.meltebex.account.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private LoginActivity login;
    private ForgetPwdActivity forget;

    @Before
    public void setUp() {
        TestSupport.server();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.activity_login_forget);
        forget = Robolectric.buildActivity(ForgetPwdActivity.class, next(login)).setup().get();
    }

    private void requestCode(String mobile) {
        type(forget, R.id.activity_forget_pwd_phone_edit, mobile);
        click(forget, R.id.activity_forget_pwd_var_get);
        confirm();
    }

    @Test
    public void resetsThePasswordWhichTheNextLoginUses() {
        Account account = TestSupport.otherAccount(null, 0);
        requestCode(account.mobile);
        waitForToast("验证码已发送");
        type(forget, R.id.activity_forget_pwd_var_edit, TestSupport.server().smsCode(account.mobile));
        type(forget, R.id.activity_forget_pwd_pwd_edit, "newpwd7");
        click(forget, R.id.activity_forget_pwd_next);
        waitForToast("重置成功");
        assertTrue(forget.isFinishing());

        type(login, R.id.activity_login_username_edit, account.mobile);
        type(login, R.id.activity_login_pwd_edit, "newpwd7");
        click(login, R.id.activity_login_login_btn);
        assertEquals(ActivityMainPage.class.getName(), started(login));
    }

    @Test
    public void anUnregisteredNumberGetsTheDialog() {
        requestCode("13800009999");
        TestSupport.waitFor("the unregistered-number dialog", () -> "手机号尚未注册".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_content)).getText().toString()));
        assertEquals("获取验证码", ((TextView) forget.findViewById(R.id.activity_forget_pwd_var_get)).getText().toString());
    }
}
