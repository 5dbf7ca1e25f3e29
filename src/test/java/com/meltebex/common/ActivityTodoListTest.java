package com.meltebex.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stub.server.Account;
import stub.server.ApiServer;

import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.waitFor;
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

    /** A picture on the device, as the image picker returns it. */
    static String picture() throws Exception {
        File file = File.createTempFile("picked", ".png");
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/ic_launcher.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file.getPath();
    }

    private long todosOf(Account account) {
        return server.todos.stream().filter(todo -> todo.getIntValue("uid") == account.id).count();
    }

    private ActivityTodoList open(int rows) {
        ActivityTodoList todos = Robolectric.buildActivity(ActivityTodoList.class, new Intent()).setup().get();
        waitFor("to-dos", () -> todos.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        assertEquals(rows, adapter(todos).getCount());
        return todos;
    }

    private static ListAdapter adapter(ActivityTodoList todos) {
        return ((HeaderViewListAdapter) ((ListView) todos.findViewById(R.id.activity_ncenter_listview)).getAdapter()).getWrappedAdapter();
    }

    private static View row(ActivityTodoList todos, int position) {
        return adapter(todos).getView(position, null, todos.findViewById(R.id.activity_ncenter_listview));
    }

    @Test
    public void invitedPhotosAreUploadedAndATagRequestOpensTheImpressionScreen() throws Exception {
        // the other user taps the invite tile of my photo grid: once, then it is done
        TestSupport.signIn(other);
        Activity homepage = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoAdapter photos = new PhotoAdapter(homepage);
        photos.setUserInfo(JSON.parseObject(server.user.json(me, other).toJSONString(), UserInfo.class));
        PhotoBean invite = new PhotoBean();
        invite.setId(-1);
        photos.setPhotoBeans(new ArrayList<>(Arrays.asList(invite)));
        photos.getView(0, null, null).performClick();
        waitFor("invite sent", () -> shadowOf(((ImageView) photos.getView(0, null, null).findViewById(R.id.item_photo_invite_img))
                .getDrawable()).getCreatedFromResId() == R.mipmap.invite_photo_finish);
        photos.getView(0, null, null).performClick();
        assertNull(shadowOf(homepage).getNextStartedActivity());
        assertEquals(1, todosOf(me));
        post(other, "/invite/impress", params("uids", String.valueOf(me.id)));

        TestSupport.signIn(me);
        ActivityTodoList todos = open(2);
        assertEquals("待处理事项", ((TextView) todos.findViewById(R.id.toobar_center_text)).getText().toString());
        View tag = row(todos, 0);
        assertEquals("小红", ((TextView) tag.findViewById(R.id.item_todo_name)).getText().toString());
        assertEquals("去贴标签", ((TextView) tag.findViewById(R.id.item_todo_agree)).getText().toString());
        tag.findViewById(R.id.item_todo_agree).performClick();
        Intent write = shadowOf(todos).getNextStartedActivity();
        assertEquals(WriteCritiqueActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(other.id, ((UserInfo) write.getSerializableExtra("user")).getId());
        waitFor("tag to-do done", () -> adapter(todos).getCount() == 1);

        View upload = row(todos, 0);
        assertEquals("去传照片", ((TextView) upload.findViewById(R.id.item_todo_agree)).getText().toString());
        upload.findViewById(R.id.item_todo_agree).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_view)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(todos).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(todos).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture()))));
        waitFor("upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, me.profile.getJSONArray("photos").size());
        waitFor("photo to-do done", () -> todos.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, todosOf(me));
    }

    @Test
    public void anIgnoredTodoIsGoneAndNoneSaysSo() {
        post(other, "/invite/photo", params("uid", String.valueOf(me.id)));
        ActivityTodoList todos = open(1);
        row(todos, 0).findViewById(R.id.item_todo_cancel).performClick();
        waitFor("ignored", () -> todosOf(me) == 0);
        waitFor("empty", () -> todos.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有待处理事项", ((TextView) todos.findViewById(R.id.view_empty_txt)).getText().toString());
        assertEquals(View.VISIBLE, open(0).findViewById(R.id.view_empty).getVisibility());
    }
}
