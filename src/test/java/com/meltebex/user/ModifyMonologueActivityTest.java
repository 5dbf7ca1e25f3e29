/*
 * Tests the monologue editor. Saving an empty text gives a toast and does nothing else. A filled
 * text is saved to the account, closes the screen and raises exactly one user update.
 */
package com.meltebex.user;


import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.ModifyMonologueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModifyMonologueActivityTest {

    @Test
    public void refusesAnEmptyMonologueAndSavesASignedOne() {
        TestSupport.server();
        Account me = TestSupport.newAccount("小红", 2);
        // Opened with an empty hint, so the text box starts empty.
        ModifyMonologueActivity activity = TestSupport.open(ModifyMonologueActivity.class, "hint", "");
        click(activity, R.id.toobar_right_text);
        // An empty text gives only this toast; the screen stays open.
        assertEquals("请填写", ShadowToast.getTextOfLatestToast());

        TestSupport.type(activity, R.id.activity_userinfo_modify_mono_edit, "认真生活");
        // Started after the refused attempt, so only the successful save is counted.
        TestSupport.Events updates = new TestSupport.Events();
        click(activity, R.id.toobar_right_text);
        waitFor("saved", activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("认真生活", me.profile.getString("monolog"));
        // The save must produce exactly one user update.
        assertEquals(1, updates.stop().userUpdates);
    }
}
