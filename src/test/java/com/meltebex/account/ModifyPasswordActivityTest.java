/*
 * Robolectric test that the password-change screen rejects a wrong old password. With the right
 * one, it must update both the stub server's account and the password kept in AccountInfoConfig.
 */
package com.meltebex.account;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.activity.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.toast;
import static com.meltebex.TestSupport.type;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @Test
    public void checksTheOldPasswordThenChangesItOnTheServerAndHere() {
        Account account = TestSupport.newAccount();
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // New and repeat fields match here, so the only fault in the first attempt is the old
        // password.
        type(modify, R.id.activity_modify_pwd_old, "wrong1");
        type(modify, R.id.activity_modify_pwd_new, "newpwd8");
        type(modify, R.id.activity_modify_pwd_repeat, "newpwd8");
        click(modify, R.id.toobar_right_text);
        toast("旧密码输入错误");

        // Only the old field is retyped; the new and repeat values from the first attempt stay in
        // place for the second submit.
        type(modify, R.id.activity_modify_pwd_old, TestSupport.PASSWORD);
        click(modify, R.id.toobar_right_text);
        toast("密码修改成功");
        assertEquals("newpwd8", account.password);
        assertEquals("newpwd8", AccountInfoConfig.getPassword(RuntimeEnvironment.getApplication()));
    }
}
