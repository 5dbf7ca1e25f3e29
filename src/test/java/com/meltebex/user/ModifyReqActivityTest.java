package com.meltebex.user;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.ModifyReqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;

import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.user.HomepageSupport.click;
import static com.meltebex.user.HomepageSupport.text;
import static com.meltebex.user.Impressions.choose;
import static com.meltebex.user.Impressions.open;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModifyReqActivityTest {
    private ModifyReqActivity activity;

    private void range(int row, int start, int end) {
        click(activity.findViewById(row));
        choose(R.id.dialog_range_start, start);
        choose(R.id.dialog_range_end, end);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_range_ok).performClick();
    }

    private void save(String toast) {
        click(activity.findViewById(R.id.toobar_right_text));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothEndsOfAgeAndHeightAreRequiredAndTheBirthplaceIsSaved() {
        TestSupport.server();
        Account me = TestSupport.newAccount("小红", 2);
        activity = open(ModifyReqActivity.class, me, TestSupport.otherAccount("阿伟", 1));
        assertEquals("阿伟的交友条件", text(activity, R.id.toobar_center_text));
        assertEquals("不限", text(activity, R.id.activity_modify_req_age_txt));

        activity = open(ModifyReqActivity.class, me, me);
        save("请选择交友年龄");
        range(R.id.activity_modify_req_age, 1 + 20 - 18, 1 + 30 - 20);
        assertEquals("20~30岁", text(activity, R.id.activity_modify_req_age_txt));
        range(R.id.activity_modify_req_height, 1 + 160 - 150, 0);
        assertEquals("160cm以上", text(activity, R.id.activity_modify_req_height_txt));
        save("请选择交友身高");
        range(R.id.activity_modify_req_height, 1 + 160 - 150, 1 + 175 - 160);
        click(activity.findViewById(R.id.activity_modify_req_birthplace));
        choose(R.id.dialog_area_province, 3);
        choose(R.id.dialog_area_city, 1);
        assertEquals("广东-深圳", text(activity, R.id.activity_modify_req_birthplace_txt));
        click(activity.findViewById(R.id.toobar_right_text));

        waitFor("saved", activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, me.profile.getIntValue("req_age_start"));
        assertEquals(175, me.profile.getIntValue("req_height_end"));
        assertEquals(302, me.profile.getIntValue("req_birthplace"));
    }
}
