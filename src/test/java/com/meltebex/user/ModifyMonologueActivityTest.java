package com.meltebex.user;

import android.content.Intent;
import android.widget.EditText;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.ModifyMonologueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;

import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.user.HomepageSupport.click;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModifyMonologueActivityTest {

    @Test
    public void refusesAnEmptyMonologueAndSavesASignedOne() {
        TestSupport.server();
        Account me = TestSupport.newAccount("小红", 2);
        ModifyMonologueActivity activity = Robolectric.buildActivity(ModifyMonologueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyMonologueActivity.class).putExtra("hint", "")).setup().get();
        click(activity.findViewById(R.id.toobar_right_text));
        assertEquals("请填写", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.activity_userinfo_modify_mono_edit)).setText("认真生活");
        Impressions.Updates updates = new Impressions.Updates();
        click(activity.findViewById(R.id.toobar_right_text));
        waitFor("saved", activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("认真生活", me.profile.getString("monolog"));
        assertEquals(1, updates.stop());
    }
}
