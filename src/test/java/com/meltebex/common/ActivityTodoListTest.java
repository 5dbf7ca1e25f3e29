/*
 * Tests the to-do list, which reuses the notification list's layout and helpers. The first test
 * produces to-dos the way users do: the second account taps the invite tile in the first account's
 * photo grid and posts an impression invite. The first account then signs in and handles both
 * rows: the tag row opens the impression writer, and the upload row runs a picture pick and
 * upload. The second test ignores a to-do. The server's to-do store is counted per account to
 * confirm that each handled or ignored item is removed.
 */
package com.meltebex.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.common.activity.ActivityTodoList;
import com.meltebex.common.adapter.PhotoAdapter;
import com.meltebex.common.entity.PhotoBean;
import com.meltebex.user.activity.WriteCritiqueActivity;
import com.meltebex.user.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stub.server.Account;
import stub.server.ApiServer;

import static com.meltebex.TestSupport.choose;
import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.toast;
import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.TestSupport.wrapped;
import static com.meltebex.common.ActivityNotifiCenterTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityTodoListTest {
    private ApiServer server;
    private Account me;
    private Account other;

    @Before
    public void setUp() {
        server = TestSupport.server();
        me = TestSupport.newAccount("小明", 1);
        other = TestSupport.otherAccount("小红", 2);
    }

    private long todosOf(Account account) {
        // Reads the server's to-do store directly, independent of what the screen shows.
        return server.todos.stream().filter(todo -> todo.getIntValue("uid") == account.id).count();
    }

    private static ActivityTodoList open(int rows) {
        return ActivityNotifiCenterTest.open(ActivityTodoList.class, rows);
    }

    @Test
    public void invitedPhotosAreUploadedAndATagRequestOpensTheImpressionScreen() throws Exception {
        // the other user taps the invite tile of my photo grid: once, then it is done
        TestSupport.signIn(other);
        Activity homepage = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoAdapter photos = new PhotoAdapter(homepage);
        photos.setUserInfo(TestSupport.user(me, other));
        PhotoBean invite = new PhotoBean();
        invite.setId(-1);
        // The single bean with id -1 is rendered as the invite tile for a viewer other than the
        // owner.
        photos.setPhotoBeans(new ArrayList<>(Arrays.asList(invite)));
        photos.getView(0, null, null).performClick();
        // The tile's image switching to the finished resource signals that the invite request
        // completed.
        waitFor("invite sent", () -> shadowOf(((ImageView) photos.getView(0, null, null).findViewById(R.id.item_photo_invite_img))
                .getDrawable()).getCreatedFromResId() == R.mipmap.invite_photo_finish);
        photos.getView(0, null, null).performClick();
        // A second tap starts nothing and sends no new invite, so the first account still has
        // exactly one to-do.
        assertNull(shadowOf(homepage).getNextStartedActivity());
        assertEquals(1, todosOf(me));
        post(other, "/invite/impress", params("uids", String.valueOf(me.id)));

        TestSupport.signIn(me);
        ActivityTodoList todos = open(2);
        assertEquals("待处理事项", text(todos, R.id.toobar_center_text));
        // Rows come newest first, so row 0 is the impression invite posted after the photo invite.
        View tag = row(todos, 0);
        assertEquals("小红", text(tag, R.id.item_todo_name));
        assertEquals("去贴标签", text(tag, R.id.item_todo_agree));
        tag.findViewById(R.id.item_todo_agree).performClick();
        Intent write = started(todos, WriteCritiqueActivity.class);
        assertEquals(other.id, ((UserInfo) write.getSerializableExtra("user")).getId());
        // Opening the writer removes the tag to-do, leaving one row.
        waitFor("tag to-do done", () -> wrapped(todos, ActivityNotifiCenterTest.LIST).getCount() == 1);

        View upload = row(todos, 0);
        assertEquals("去传照片", text(upload, R.id.item_todo_agree));
        upload.findViewById(R.id.item_todo_agree).performClick();
        // Option 1 of the list dialog leads to the multi-image selector, whose result supplies one
        // image to upload.
        choose(R.id.dialog_list_view, 1);
        shadowOf(todos).receiveResult(started(todos, MultiImageSelectorActivity.class), Activity.RESULT_OK, TestSupport.selected(1));
        toast("上传成功");
        // The upload is stored in the account's profile, which now lists one photo.
        assertEquals(1, me.profile.getJSONArray("photos").size());
        // After the upload completes, the last to-do is gone and the empty view shows.
        waitFor("photo to-do done", () -> todos.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, todosOf(me));
    }

    @Test
    public void anIgnoredTodoIsGoneAndNoneSaysSo() {
        // A photo invite posted directly gives the first account a single to-do, which is then
        // ignored through cancel.
        post(other, "/invite/photo", params("uid", String.valueOf(me.id)));
        ActivityTodoList todos = open(1);
        row(todos, 0).findViewById(R.id.item_todo_cancel).performClick();
        waitFor("ignored", () -> todosOf(me) == 0);
        waitFor("empty", () -> todos.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有待处理事项", text(todos, R.id.view_empty_txt));
        // Reopening the screen after the ignore shows that the server no longer returns that
        // to-do.
        assertEquals(View.VISIBLE, open(0).findViewById(R.id.view_empty).getVisibility());
    }
}
