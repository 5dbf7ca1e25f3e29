package com.meltebex.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.activity.ImproveInfoActivity;
import com.meltebex.common.activity.ActivityMainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stub.server.Account;

import static com.meltebex.account.Screens.click;
import static com.meltebex.account.Screens.started;
import static com.meltebex.account.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImproveInfoActivityTest {

    private ImproveInfoActivity improve;

    /** Taps the row, then the item at each position of the dialog's lists (the area dialog has two). */
    private void choose(int row, int... positions) {
        click(improve, row);
        int[] lists = positions.length == 1 ? new int[]{R.id.dialog_list_view} : new int[]{R.id.dialog_area_province, R.id.dialog_area_city};
        for (int i = 0; i < positions.length; i++) {
            shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(lists[i])).performItemClick(positions[i]);
        }
    }

    @Test
    public void completesTheProfileWithAnAlbumPictureAndOpensTheMainPage() throws Exception {
        Account account = TestSupport.newAccount();
        improve = Robolectric.buildActivity(ImproveInfoActivity.class).setup().get();
        click(improve, R.id.activity_improve_next);
        waitForToast("请选择头像");

        choose(R.id.activity_imporve_avatar, 1);
        File picture = new File(improve.getCacheDir(), "picture.png");
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        Intent pick = shadowOf(improve).getNextStartedActivity();
        shadowOf(improve).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(improve).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(improve).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));

        click(improve, R.id.activity_imporve_nickname);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_edit)).setText("阿明");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_ok));
        choose(R.id.activity_imporve_gender, 0);
        choose(R.id.activity_imporve_age, 10);
        choose(R.id.activity_imporve_constellation, 3);
        choose(R.id.activity_imporve_livingarea, 2, 1);
        click(improve, R.id.activity_improve_next);

        assertEquals(ActivityMainPage.class.getName(), started(improve));
        assertEquals("阿明", account.profile.getString("nickname"));
        assertEquals(1, account.profile.getIntValue("gender"));
        assertEquals(302, account.profile.getIntValue("area_id"));
    }
}
