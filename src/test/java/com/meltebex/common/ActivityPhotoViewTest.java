package com.meltebex.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltebex.R;
import com.meltebex.common.activity.ActivityPhotoView;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.event.DeletePhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityPhotoViewTest {

    public static class Deleted {
        public final List<String> paths = new ArrayList<>();

        @Subscribe
        public void onEvent(DeletePhoto event) {
            paths.add(event.getPath());
        }
    }

    /** A click through ButterKnife's debouncing listener, which is enabled again on the next looper pass. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void viewerCountsAndDeletesUntilTheLastPhoto() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.startPhotoView(host, new ArrayList<>(Arrays.asList("http://127.0.0.1/files/1.png", "http://127.0.0.1/files/2.png")), 1, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityPhotoView viewer = Robolectric.buildActivity(ActivityPhotoView.class, intent).setup().get();
        assertEquals("2", text(viewer, R.id.activity_photo_current_index));
        assertEquals("2", text(viewer, R.id.activity_photo_size));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.toolbar_delete).getVisibility());

        Deleted deleted = new Deleted();
        EventBus.getDefault().register(deleted);
        try {
            click(viewer, R.id.toolbar_delete);
            assertEquals("1", text(viewer, R.id.activity_photo_size));
            assertFalse(viewer.isFinishing());
            click(viewer, R.id.toolbar_delete);
            assertEquals(Arrays.asList("http://127.0.0.1/files/2.png", "http://127.0.0.1/files/1.png"), deleted.paths);
            assertTrue(viewer.isFinishing());
        } finally {
            EventBus.getDefault().unregister(deleted);
        }
    }
}
