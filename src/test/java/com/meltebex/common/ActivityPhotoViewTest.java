/*
 * Opens the photo viewer through the utility that starts it from another activity, passing two
 * URLs, index 1 and deletion enabled, and then deletes photos until none remain. A subscriber on
 * the default event bus records the path of each DeletePhoto event, which shows which photo each
 * delete removed.
 */
package com.meltebex.common;

import android.app.Activity;
import android.view.View;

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

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.open;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityPhotoViewTest {

    /**
     * Public with a public annotated handler so the event bus can find and call it.
     */
    public static class Deleted {
        public final List<String> paths = new ArrayList<>();

        @Subscribe
        public void onEvent(DeletePhoto event) {
            paths.add(event.getPath());
        }
    }

    @Test
    public void viewerCountsAndDeletesUntilTheLastPhoto() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.startPhotoView(host, new ArrayList<>(Arrays.asList("http://127.0.0.1/files/1.png", "http://127.0.0.1/files/2.png")), 1, true);
        ActivityPhotoView viewer = open(ActivityPhotoView.class, started(host, ActivityPhotoView.class));
        // Index 1 is shown as the second of two, so both counters read 2.
        assertEquals("2", text(viewer, R.id.activity_photo_current_index));
        assertEquals("2", text(viewer, R.id.activity_photo_size));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.toolbar_delete).getVisibility());

        Deleted deleted = new Deleted();
        EventBus.getDefault().register(deleted);
        try {
            click(viewer, R.id.toolbar_delete);
            // The first delete removes the shown photo, the second URL, and leaves the viewer open
            // with one photo.
            assertEquals("1", text(viewer, R.id.activity_photo_size));
            assertFalse(viewer.isFinishing());
            click(viewer, R.id.toolbar_delete);
            assertEquals(Arrays.asList("http://127.0.0.1/files/2.png", "http://127.0.0.1/files/1.png"), deleted.paths);
            // Deleting the last remaining photo, the first URL, finishes the viewer.
            assertTrue(viewer.isFinishing());
        } finally {
            // Unregistered in finally so the subscriber is removed from the shared bus even when
            // an assertion fails.
            EventBus.getDefault().unregister(deleted);
        }
    }
}
