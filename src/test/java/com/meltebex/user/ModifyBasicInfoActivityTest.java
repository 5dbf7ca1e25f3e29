/*
 * Tests the basic info screen. For another user it only shows values, with placeholders, and
 * tapping a row opens no dialog. For the owner, each row is picked from a dialog or edited in
 * place. Saving must send the picked values together with a school set earlier on the server and
 * never touched.
 */
package com.meltebex.user;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.ModifyBasicInfoActivity;
import com.meltebex.utils.comment.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;

import static com.meltebex.TestSupport.choose;
import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.user.Impressions.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ModifyBasicInfoActivityTest {

    @Test
    public void othersReadTheInfoAndTheOwnerEditsRowsKeepingAnUntouchedSchool() {
        TestSupport.server();
        Account me = TestSupport.newAccount("小红", 2);
        // The school is set on the server before the screen loads, so saving must carry it through
        // unchanged.
        post(me, "/user/profile", params("school", "北京大学"));
        ModifyBasicInfoActivity other = open(ModifyBasicInfoActivity.class, me, TestSupport.otherAccount("阿伟", 1));
        assertEquals("阿伟的资料", text(other, R.id.toobar_center_text));
        assertEquals("未填写", text(other, R.id.activity_modify_house_txt));
        click(other, R.id.activity_modify_house);
        // Another user's info cannot be edited, so tapping the row opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        ModifyBasicInfoActivity activity = open(ModifyBasicInfoActivity.class, me, me);
        // The owner's empty field shows a different placeholder from the one other viewers see.
        assertEquals("有房没房也幸福", text(activity, R.id.activity_modify_house_txt));
        // Entry 0 shows as "已购房" and is saved as house 1.
        choose(activity, R.id.activity_modify_house, 0);
        assertEquals("已购房", text(activity, R.id.activity_modify_house_txt));
        // Entry 0 gives 60 years, which is saved as a birth year: for example 2030 − 60 = 2010.
        choose(activity, R.id.activity_modify_age, 0);
        assertEquals("60岁", text(activity, R.id.activity_modify_age_txt));
        // The area takes two choices, 2 then 1, shown joined as "广东-深圳" and saved as area id 302.
        choose(activity, R.id.activity_modify_area, 2, 1);
        assertEquals("广东-深圳", text(activity, R.id.activity_modify_area_txt));
        click(activity, R.id.activity_modify_school);
        // Opening the school row only shows the current value; it is left as it is.
        assertEquals("北京大学", text(activity, R.id.activity_modify_school_edit));
        click(activity, R.id.activity_modify_nickname);
        TestSupport.type(activity, R.id.activity_modify_nickname_edit, "小红红");
        click(activity, R.id.toobar_right_text);

        waitFor("saved", activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小红红", me.profile.getString("nickname"));
        assertEquals("北京大学", me.profile.getString("school"));
        assertEquals(1, me.profile.getIntValue("house"));
        assertEquals(302, me.profile.getIntValue("area_id"));
        // The age is stored as the birth year: the current year minus 60.
        assertEquals(Utils.getCurrentYear() - 60, me.profile.getIntValue("birthyear"));
    }
}
