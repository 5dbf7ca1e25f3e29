/*
 * Drives the screen for editing dating requirements. Viewing another account shows their name in
 * the title and "不限" for an unset age. Editing one's own refuses to save until both ends of age
 * and height are picked, and a successful save closes the screen and updates the stub server's
 * profile.
 */
package com.meltebex.user;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.ModifyReqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;

import static com.meltebex.TestSupport.choose;
import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.range;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.user.Impressions.open;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModifyReqActivityTest {
    private ModifyReqActivity activity;

    /**
     * Clicks the toolbar's right text, which acts as the save button, and checks the toast it
     * raises.
     */
    private void save(String toast) {
        click(activity, R.id.toobar_right_text);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothEndsOfAgeAndHeightAreRequiredAndTheBirthplaceIsSaved() {
        TestSupport.server();
        Account me = TestSupport.newAccount("小红", 2);
        activity = open(ModifyReqActivity.class, me, TestSupport.otherAccount("阿伟", 1));
        assertEquals("阿伟的交友条件", text(activity, R.id.toobar_center_text));
        assertEquals("不限", text(activity, R.id.activity_modify_req_age_txt));

        // Reopened with the same account as viewer and owner, so the screen is editable.
        activity = open(ModifyReqActivity.class, me, me);
        save("请选择交友年龄");
        // Picker indexes are a leading entry plus an offset from the list's first value. Start
        // 1+20-18 = 3 gives 20, and the end list counts from the chosen start, so 1+30-20 = 11
        // gives 30.
        range(activity, R.id.activity_modify_req_age, 1 + 20 - 18, 1 + 30 - 20);
        assertEquals("20~30岁", text(activity, R.id.activity_modify_req_age_txt));
        // An end index of 0 leaves the upper bound open, shown as "160cm以上", which save rejects
        // below.
        range(activity, R.id.activity_modify_req_height, 1 + 160 - 150, 0);
        assertEquals("160cm以上", text(activity, R.id.activity_modify_req_height_txt));
        save("请选择交友身高");
        range(activity, R.id.activity_modify_req_height, 1 + 160 - 150, 1 + 175 - 160);
        choose(activity, R.id.activity_modify_req_birthplace, 3, 1);
        assertEquals("广东-深圳", text(activity, R.id.activity_modify_req_birthplace_txt));
        click(activity, R.id.toobar_right_text);

        // Saving is asynchronous, so the toast and profile are checked only once the activity is
        // finishing.
        waitFor("saved", activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, me.profile.getIntValue("req_age_start"));
        assertEquals(175, me.profile.getIntValue("req_height_end"));
        assertEquals(302, me.profile.getIntValue("req_birthplace"));
    }
}
