/*
 * Robolectric tests of the profile-completion screen. One test fills in the avatar (album pick and
 * crop), nickname, gender, age, constellation and living area. It then checks that the main page
 * starts and that the stub server's profile holds the chosen values. The other checks that an
 * album pick whose cursor has no rows still lets the screen carry on. Each test creates its
 * account through TestSupport before building the activity.
 */
package com.meltebex.account;

import android.provider.MediaStore;
import android.widget.EditText;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.activity.ImproveInfoActivity;
import com.meltebex.common.activity.ActivityMainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stub.server.Account;

import static com.meltebex.TestSupport.choose;
import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.clickDialog;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.toast;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImproveInfoActivityTest {

    @Test
    public void completesTheProfileWithAnAlbumPictureAndOpensTheMainPage() throws Exception {
        Account account = TestSupport.newAccount();
        ImproveInfoActivity improve = Robolectric.buildActivity(ImproveInfoActivity.class).setup().get();
        // Pressing next with no avatar chosen must be refused with this toast before any other
        // field matters.
        click(improve, R.id.activity_improve_next);
        toast("请选择头像");

        // Index 1 of the avatar chooser is taken as the album source; pickAndCrop then feeds a
        // picked image through the crop step.
        choose(improve, R.id.activity_imporve_avatar, 1);
        TestSupport.pickAndCrop(improve);

        click(improve, R.id.activity_imporve_nickname);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_edit)).setText("阿明");
        clickDialog(R.id.dialog_input_ok);
        choose(improve, R.id.activity_imporve_gender, 0);
        choose(improve, R.id.activity_imporve_age, 10);
        choose(improve, R.id.activity_imporve_constellation, 3);
        // Two indices pick a province and then a city; the assertion below expects this pair to be
        // stored as area id 302.
        choose(improve, R.id.activity_imporve_livingarea, 2, 1);
        click(improve, R.id.activity_improve_next);

        started(improve, ActivityMainPage.class);
        // Values are read back from the stub server's account, not from the screen; gender choice
        // 0 is expected to be stored as 1.
        assertEquals("阿明", account.profile.getString("nickname"));
        assertEquals(1, account.profile.getIntValue("gender"));
        assertEquals(302, account.profile.getIntValue("area_id"));
    }

    @Test
    public void anAlbumItemWithoutAFileStartsNoCrop() {
        TestSupport.newAccount();
        ImproveInfoActivity improve = Robolectric.buildActivity(ImproveInfoActivity.class).setup().get();
        choose(improve, R.id.activity_imporve_avatar, 1);
        // A cursor with only the MediaStore DATA column and zero rows stands for an album item
        // that has no file path.
        RoboCursor none = new RoboCursor();
        none.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        none.setResults(new Object[0][]);
        TestSupport.pickWithoutFile(improve, none);
    }
}
