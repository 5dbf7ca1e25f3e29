/*
 * Tests changing the avatar. A gallery photo is picked and handed to a crop step, and the cropped
 * file is uploaded. The test answers both started intents itself and writes real files so each
 * step has bytes to read. It also checks that a picked photo whose cursor gives no file path does
 * not move the flow on.
 */
package com.meltebex.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.ModifyAvatarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyAvatarActivityTest {

    @Test
    public void picksAPhotoFromTheGalleryCropsItAndUploadsIt() throws Exception {
        TestSupport.server();
        Account me = TestSupport.newAccount("小红", 2);
        // Kept to check that the upload replaced the avatar on the account.
        String old = me.profile.getString("avatar");
        ModifyAvatarActivity activity = TestSupport.open(ModifyAvatarActivity.class, "avatar", old);
        click(activity, R.id.activity_modify_avatar_btn);
        // Dialog entry 1 picks from the gallery.
        TestSupport.choose(R.id.dialog_list_view, 1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked Uri points at a real file, so the next step can read it.
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // The cropped image must be written to the location the screen gave in EXTRA_OUTPUT; that
        // file is what gets uploaded.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{4, 5, 6});
        // Started after the pick, just before the crop result, so only updates from the upload are
        // counted.
        TestSupport.Events updates = new TestSupport.Events();
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));

        waitFor("uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(old, me.profile.getString("avatar"));
        // One upload must produce exactly one user update.
        assertEquals(1, updates.stop().userUpdates);
    }

    @Test
    public void aPickedCloudPhotoWithoutAFilePathIsLeftAlone() {
        // Opened with no server or account set up and an empty avatar.
        ModifyAvatarActivity activity = TestSupport.open(ModifyAvatarActivity.class, "avatar", "");
        click(activity, R.id.activity_modify_avatar_btn);
        TestSupport.choose(R.id.dialog_list_view, 1);
        RoboCursor noPath = new RoboCursor();
        noPath.setColumnNames(List.of(MediaStore.Images.Media.DATA));
        // One row whose image data column is null stands for a photo with no file path.
        noPath.setResults(new Object[][]{{null}});
        TestSupport.pickWithoutFile(activity, noPath);
    }
}
