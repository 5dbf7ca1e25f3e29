/*
 * Robolectric tests of the login screen against the stub server. A correct password must store the
 * session fields in AccountInfoConfig, turn on auto-login and open the main page. A wrong password
 * or a malformed mobile number only raises a toast. setUp creates a second account with a known
 * nickname and gender, and types its mobile into the username field before each test.
 */
package com.meltebex.account;

import android.content.Context;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.activity.LoginActivity;
import com.meltebex.common.activity.ActivityMainPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Account;
import stub.server.AccountApi;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.toast;
import static com.meltebex.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * AccountInfoConfig is read through the application context, the same one the activity writes
     * to.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Account account;
    private LoginActivity login;

    @Before
    public void setUp() {
        // Nickname 小红 and gender 2 are set here so the login test can check that both are copied
        // into local config.
        account = TestSupport.otherAccount("小红", 2);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_username_edit, account.mobile);
    }

    @Test
    public void logsInKeepsTheSessionAndOpensTheMainPage() {
        type(login, R.id.activity_login_pwd_edit, TestSupport.PASSWORD);
        click(login, R.id.activity_login_login_btn);

        started(login, ActivityMainPage.class);
        // The id is held as a string, so the numeric account id is compared through
        // String.valueOf.
        assertEquals(String.valueOf(account.id), AccountInfoConfig.getId(context));
        assertEquals(account.token, AccountInfoConfig.getAccess_token(context));
        assertEquals(AccountApi.EXPIRES_IN, AccountInfoConfig.getExpiresIn(context));
        assertEquals(account.imPassword, AccountInfoConfig.getIMPwd(context));
        assertEquals("小红", AccountInfoConfig.getNickname(context));
        assertEquals(2, AccountInfoConfig.getGender(context));
        assertTrue(AccountInfoConfig.isAutoLogin(context));
        // A fresh login screen must refill the password field, showing that the password itself
        // was kept, not only the auto-login flag.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(TestSupport.PASSWORD, text(again, R.id.activity_login_pwd_edit));
    }

    @Test
    public void refusesABadNumberAndAWrongPassword() {
        type(login, R.id.activity_login_pwd_edit, "wrong1");
        click(login, R.id.activity_login_login_btn);
        toast("密码错误");

        // Five digits is not a valid mobile number; the toast must name the number, and neither
        // failed attempt may start an activity.
        type(login, R.id.activity_login_username_edit, "12345");
        click(login, R.id.activity_login_login_btn);
        toast("请输入正确的手机号码");
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
