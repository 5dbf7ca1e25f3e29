/*
 * Tests for the publish screen, opened from a group feed or on its own. Each post is checked along
 * the way: posting without text is refused, photos come from the multi-image picker and are capped
 * at nine, a photo can be removed from the photo viewer, and an anonymous post with photos is
 * sent. After that, the feed shows the new topic on top. The photos layout holds one view per
 * chosen photo and a trailing add tile, so its child count minus one is the number of photos. Both
 * tests depend on that when asking the picker for a count and when tapping the tile.
 */
package com.meltebex.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.common.activity.ActivityPhotoView;
import com.meltebex.topic.activity.PublishTopicActivity;
import com.meltebex.topic.activity.TopicListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.open;
import static com.meltebex.TestSupport.row;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishTopicActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static ViewGroup photos(PublishTopicActivity publish) {
        return (ViewGroup) publish.findViewById(R.id.activity_publish_photos_lay);
    }

    /** Taps the add tile (always last), checks how many the picker may give, and answers with that many pictures. */
    private static void pick(PublishTopicActivity publish, int count) throws IOException {
        // The add tile is always the last child, so tapping it opens the picker whatever the
        // number of photos.
        click(photos(publish).getChildAt(photos(publish).getChildCount() - 1));
        Intent picker = started(publish, MultiImageSelectorActivity.class);
        // The picker may return only what is left of nine: with no photos (one child) it allows 9,
        // and after two photos (three children) it allows 7.
        assertEquals(9 - (photos(publish).getChildCount() - 1), picker.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        // Delivers the picker's result to onActivityResult as if the user had chosen count
        // pictures.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, TestSupport.selected(count));
    }

    @Test
    public void publishWithPhotosRefreshesTheGroupFeed() throws IOException {
        Account earlier = TestSupport.otherAccount("先发者", 2);
        // Ten older topics fill the feed's first page, so the new post can only be seen at the top
        // if the feed really reloads.
        for (int i = 0; i < 10; i++) {
            Topics.post(earlier, 2, "旧帖" + i, false, false);
        }
        TestSupport.newAccount("发布者", 2);
        final TopicListActivity feed = TopicListActivityTest.open(2);
        // The feed's right toolbar text starts the publish screen, and the intent is kept so its
        // result can be handed back to the feed later.
        click(feed, R.id.toobar_right_text);
        Intent publishing = started(feed, PublishTopicActivity.class);
        final PublishTopicActivity publish = open(PublishTopicActivity.class, publishing);
        click(publish, R.id.toobar_right_text);
        // With no text, publishing is refused with a toast before any request is sent.
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());

        pick(publish, 2);
        pick(publish, 1);
        // Three photos plus the add tile make four children.
        assertEquals(4, photos(publish).getChildCount());
        View third = photos(publish).getChildAt(0);
        click(third);
        Intent viewing = started(publish, ActivityPhotoView.class);
        // Tapping the first child opens the viewer at index 2 of the list it is given, and the tag
        // of the tapped view is the path at that index.
        assertEquals(2, viewing.getIntExtra("index", -1));
        assertEquals(third.getTag(), viewing.getStringArrayListExtra("photos").get(2));
        // the viewer gets its own copy of the list, as it would from a parcelled intent
        viewing.putStringArrayListExtra("photos", new ArrayList<>(viewing.getStringArrayListExtra("photos")));
        ActivityPhotoView viewer = open(ActivityPhotoView.class, viewing);
        click(viewer, R.id.toolbar_delete);
        // Deleting in the viewer removes the photo from the publish screen: two photos plus the
        // tile leave three children, and no view with that tag remains.
        assertEquals(3, photos(publish).getChildCount());
        assertNull(publish.getWindow().getDecorView().findViewWithTag(third.getTag()));

        TestSupport.type(publish, R.id.activity_publish_edit, "带图的新帖");
        // Checking anonymous makes the feed show the new topic's author as 匿名.
        click(publish, R.id.activity_publish_anonymous_check);
        click(publish, R.id.toobar_right_text);
        // The activity finishes only after the server has answered the post.
        TestSupport.waitFor("the post", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());

        // Hands the publish result back to the feed, which reloads its first page.
        shadowOf(feed).receiveResult(publishing, Activity.RESULT_OK, null);
        // the list is scrolled before the new first page arrives
        ((ViewGroup) feed.findViewById(R.id.activity_posts_list)).scrollBy(0, 100);
        TestSupport.waitFor("the refreshed feed", () -> TopicListActivityTest.contents(feed).indexOf("带图的新帖") == 0);
        // Row 2 is the first topic, behind the pull header at row 0 and the group header at row 1.
        View posted = row(feed, R.id.activity_posts_list, 2);
        assertEquals("匿名", text(posted, R.id.item_user_post_nickname));
        // Only the two photos left after the deletion were posted.
        assertEquals(2, ((ViewGroup) posted.findViewById(R.id.item_user_post_img)).getChildCount());
    }

    @Test
    public void noMoreThanNinePhotos() throws IOException {
        TestSupport.newAccount("多图", 1);
        PublishTopicActivity publish = open(PublishTopicActivity.class, "topicgroup", Topics.group(2));
        pick(publish, 8);
        pick(publish, 1);
        // Eight photos and then one more make nine, plus the add tile, which gives ten children.
        // The second pick was offered exactly 1.
        assertEquals(10, photos(publish).getChildCount());
        // Child 9 is the add tile: with nine photos, tapping it only shows a toast and starts no
        // picker.
        click(photos(publish).getChildAt(9));
        assertEquals("不能超过9张哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(publish).getNextStartedActivity());
    }
}
