/*
 * Tests the impressions list. As its owner, the signed-in user sees an empty list with an invite
 * button that opens the share sheet. As a viewer of someone else, the list pages in 10 at a time
 * and its button opens the impression writer. A RESULT_OK from the writer makes the list reload
 * from its first page.
 */
package com.meltebex.user;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.FriendCritiqueActivity;
import com.meltebex.user.activity.WriteCritiqueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.user.Impressions.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendCritiqueActivityTest {

    /**
     * The counts read through this adapter hold impression rows only, with no extra item.
     */
    private static ListAdapter rows(Activity activity) {
        return TestSupport.wrapped(activity, R.id.activity_friend_critique_listview);
    }

    @Test
    public void ownEmptyListInvitesThroughTheShareSheet() {
        TestSupport.server();
        Account me = TestSupport.newAccount("小红", 2);
        // The viewer and the shown user are the same account, so the owner's title and invite
        // button appear.
        FriendCritiqueActivity activity = open(FriendCritiqueActivity.class, me, me);
        waitFor("empty list", () -> activity.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals("我的印象", text(activity, R.id.toobar_center_text));
        assertEquals("还没有人给你贴印象哦~", text(activity, R.id.view_empty_txt));
        assertEquals("邀请", text(activity, R.id.toobar_right_text));

        click(activity, R.id.toobar_right_text);
        // Choosing QQ in the share sheet must end with a success toast.
        TestSupport.clickDialog(R.id.item_share_qq);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherUsersListPagesOpensTheWriterAndReloadsOnItsResult() {
        TestSupport.server();
        Account her = TestSupport.otherAccount("小芳", 2);
        // Eleven impressions, each from a different writer, make a full first page of 10 and a
        // second page of 1.
        Impressions.impress(her, 11);
        Account me = TestSupport.newAccount("小明", 1);
        FriendCritiqueActivity activity = open(FriendCritiqueActivity.class, me, her);
        waitFor("first page", () -> rows(activity).getCount() == 10);
        assertEquals("好友印象", text(activity, R.id.toobar_center_text));
        View row = rows(activity).getView(0, null, null);
        // Each impression was tagged "开朗,靠谱"; the row shows the first tag.
        assertEquals("开朗", text(row, R.id.tag_text));
        assertEquals("给ta贴了标签", text(row, R.id.item_impression_hint));

        ListView list = activity.findViewById(R.id.activity_friend_critique_listview);
        TestSupport.scrollToEnd(list);
        waitFor("second page", () -> rows(activity).getCount() == 11);

        click(activity, R.id.activity_friend_critique_button);
        // The writer screen is started for a result, and the test takes that request to answer it.
        ShadowActivity.IntentForResult writer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WriteCritiqueActivity.class.getName(), writer.intent.getComponent().getClassName());
        // The test posts the impression itself, in place of the writer screen.
        post(me, "/impression/create", params("uid", "" + her.id, "relation", "同事", "tags", "细心"));
        // Returning RESULT_OK is what makes the list reload.
        shadowOf(activity).receiveResult(writer.intent, Activity.RESULT_OK, null);
        // There are now 12 impressions, but the reload shows only the first 10 again, with the
        // newest writer at the top.
        waitFor("reloaded", () -> rows(activity).getCount() == 10
                && "小明".equals(text(rows(activity).getView(0, null, null), R.id.item_impression_name)));
    }
}
