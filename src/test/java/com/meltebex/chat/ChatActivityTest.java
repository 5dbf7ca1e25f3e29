/*
 * Robolectric tests that drive the chat screen against a stub server and message relay. Before
 * each test, one account is signed into the chat client, a second account is created as the peer,
 * and a fresh event counter is made. Each test then opens the screen with the peer's id as the
 * "uid" extra. Messages from the peer are pushed through the relay and observed as list rows and
 * unread counts. Messages the screen sends are read back from the relay's receive endpoint.
 * tearDown stops the counter and logs the chat client out.
 */
package com.meltebex.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.common.activity.ActivityPhotoView;
import com.meltebex.user.activity.MyHomepageActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.dao.DataBaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat screen between the signed-in account and a peer that sends through the chat relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private Account me;
    private Account peer;
    /**
     * Kept so a test can walk the activity through pause, stop, restart and resume around an
     * external result.
     */
    private ActivityController<ChatActivity> controller;
    private ChatActivity activity;
    /**
     * Its messages counter is compared before and after actions to assert how many message events
     * the screen posted.
     */
    private TestSupport.Events events;

    @Before
    public void setUp() {
        TestSupport.server();
        me = TestSupport.newAccount("阿明", 1);
        peer = TestSupport.otherAccount("小红", 2);
        // Only the local account logs into the chat client; the peer sends through the relay via
        // TestSupport.message.
        TestSupport.chatLogin(me);
        events = new TestSupport.Events();
    }

    @After
    public void tearDown() {
        events.stop();
        // The chat manager is a process-wide singleton, so logging out here keeps one test's
        // session and conversations from reaching the next.
        EMChatManager.getInstance().logout();
    }

    @Test
    public void opensTheConversationWithThePeersNameAndMarksItRead() throws Exception {
        TestSupport.message(peer, me, "txt", "你好");
        // The message is awaited before the screen opens, so the conversation already holds one
        // unread message when it loads.
        TestSupport.waitFor("the message", () -> unread(peer) == 1);

        open(peer.id);
        TestSupport.waitFor("the peer's name", () -> "小红".equals(text(activity, R.id.activity_chat_nickname)));
        // Opening the conversation marks it read, which drops the unread count from 1 to 0, and
        // posts exactly one message event.
        assertEquals(0, unread(peer));
        assertEquals(1, events.messages);
        assertEquals(1, count());
        View row = row(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_recevied).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_sent).getVisibility());
        assertEquals("你好", text(row, R.id.iv_receive_txt));
        assertEquals(View.GONE, row.findViewById(R.id.iv_receive_pic).getVisibility());
        // The first row of a conversation shows its timestamp; the tap test shows a later row
        // where it is hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.timestamp).getVisibility());
        // The peer's nickname is also cached in the local chat-user table, under the peer's id.
        assertEquals("小红", new DataBaseHelper(activity).getImUserBeanDao().queryForId(peer.id).getUsername());
    }

    @Test
    public void sendsTextToThePeerAndNothingFromAnEmptyField() {
        open(peer.id);
        click(activity, R.id.btn_send);
        // With the input empty, Send adds nothing to the conversation.
        assertEquals(0, EMChatManager.getInstance().getConversation(String.valueOf(peer.id)).getAllMessages().size());

        // The trailing space is kept: the row and the relay body both carry the text exactly as
        // typed.
        TestSupport.type(activity, R.id.et_sendmessage, "在吗 ");
        click(activity, R.id.btn_send);
        // The field is cleared as soon as the message is sent.
        assertEquals("", text(activity, R.id.et_sendmessage));
        TestSupport.waitFor("the sent row", () -> count() == 1);
        View row = row(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_sent).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_recevied).getVisibility());
        assertEquals("在吗 ", text(row, R.id.iv_sent_txt));
        assertEquals(View.GONE, row.findViewById(R.id.iv_sent_pic).getVisibility());
        // The relay returns the peer's pending messages; index 0 is this one, and its "from" holds
        // the sender's id as a string.
        JSONObject got = received(peer).getJSONObject(0);
        assertEquals(String.valueOf(me.id), got.getString("from"));
        assertEquals("在吗 ", got.getString("body"));
    }

    @Test
    public void emojiPanelAddsAndBackspaceRemoves() {
        open(peer.id);
        TextView input = activity.findViewById(R.id.et_sendmessage);
        input.append("好");
        click(activity, R.id.activity_chat_biaoqing);
        View panel = activity.findViewById(R.id.chat_emojicons_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());

        LinearLayout keyboard = (LinearLayout) activity.getSupportFragmentManager().findFragmentById(R.id.chat_emojicons).getView();
        GridView grid = (GridView) keyboard.getChildAt(0);
        // Grid positions 0 and 2 append their emoji after the text already typed, so the field
        // reads that character plus two emoji.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        assertEquals("好😀😂", input.getText().toString());
        // The keyboard's second child acts as backspace and removes the whole last emoji, even
        // though each emoji here is a two-char surrogate pair.
        keyboard.getChildAt(1).performClick();
        assertEquals("好😀", input.getText().toString());

        // Tapping the input hides the emoji panel again.
        click(activity, R.id.et_sendmessage);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void sendsPicturesFromTheGalleryAndTheCamera() throws Exception {
        open(peer.id);
        click(activity, R.id.activity_chat_add);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_pic_layout).getVisibility());
        click(activity, R.id.chat_pic_xc);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // The gallery pick is answered with a file URI that points to a three-byte file in the
        // cache.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.waitFor("the gallery picture", () -> count() == 1);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_sent_pic).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_sent_txt).getVisibility());

        // Storage is marked mounted before the camera tap, because the capture writes to an output
        // path that the screen sets in the intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(activity, R.id.chat_pic_pz);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), new byte[]{4, 5});
        // The capture result carries no data; the picture is whatever bytes were written to the
        // EXTRA_OUTPUT path the screen chose.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.waitFor("the camera picture", () -> count() == 2);

        // Both pictures reach the relay as image messages whose body is a download URL, and
        // fetching the URLs in send order returns exactly the bytes written.
        JSONArray got = received(peer);
        assertEquals("image", got.getJSONObject(0).getString("type"));
        assertArrayEquals(new byte[]{1, 2, 3}, fetch(got.getJSONObject(0).getString("body")));
        assertArrayEquals(new byte[]{4, 5}, fetch(got.getJSONObject(1).getString("body")));
    }

    @Test
    public void receivesLiveAfterTheGalleryAndLeavesWithAllRead() {
        open(peer.id);
        click(activity, R.id.activity_chat_add);
        click(activity, R.id.chat_pic_xc);
        // The screen is stopped while the gallery is open and restarted after the pick is
        // cancelled, to check that it still receives live messages once resumed.
        controller.pause().stop();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        controller.restart().resume();

        Account team = TestSupport.server().accountById(10000);
        // Account 10000 sends at the same time, but only the peer's message becomes a row; the
        // other message stays unread in its own conversation.
        TestSupport.message(team, me, "txt", "欢迎");
        TestSupport.message(peer, me, "txt", "回来了");
        TestSupport.waitFor("the live message", () -> count() == 1);
        assertEquals("回来了", text(row(0), R.id.iv_receive_txt));
        TestSupport.waitFor("the team's message", () -> unread(team) == 1);

        int before = events.messages;
        click(activity, R.id.activity_chat_back);
        assertTrue(activity.isFinishing());
        // Leaving through back posts one more message event, and leaves the peer's conversation
        // read while the other conversation keeps its single unread message.
        assertEquals(before + 1, events.messages);
        assertEquals(0, unread(peer));
        assertEquals(1, unread(team));
    }

    @Test
    public void tapsOpenThePhotoAndTheHomepages() throws Exception {
        open(peer.id);
        TestSupport.waitFor("the peer's name", () -> "小红".equals(text(activity, R.id.activity_chat_nickname)));
        // The peer uploads a file to the relay and then sends its URL as an image message, so the
        // received row shows a picture.
        String url = ((JSONObject) TestSupport.post(peer, "/im/upload",
                TestSupport.params("user", String.valueOf(peer.id), "password", peer.imPassword), "file")).getString("url");
        TestSupport.message(peer, me, "image", url);
        TestSupport.waitFor("the picture", () -> count() == 1);
        TestSupport.type(activity, R.id.et_sendmessage, "好看");
        click(activity, R.id.btn_send);
        TestSupport.waitFor("the answer", () -> count() == 2);
        // The sent reply's row hides its timestamp, unlike the first row.
        assertEquals(View.GONE, row(1).findViewById(R.id.timestamp).getVisibility());

        // The picture opens the photo viewer with its URL first in "photos". The received avatar
        // and the profile button open the peer's homepage, and the sent avatar opens the user's
        // own homepage, each carrying a UserInfo under "user".
        row(0).findViewById(R.id.iv_receive_pic).performClick();
        Intent photo = started(activity, ActivityPhotoView.class);
        assertEquals(url, photo.getStringArrayListExtra("photos").get(0));
        row(0).findViewById(R.id.iv_received_serhead).performClick();
        assertHomepage(UserHomepageActivity.class, peer.id);
        row(1).findViewById(R.id.iv_sent_serhead).performClick();
        assertHomepage(MyHomepageActivity.class, me.id);
        click(activity, R.id.activity_chat_uinfo);
        assertHomepage(UserHomepageActivity.class, peer.id);
    }

    @Test
    public void teamChatHasAFixedNameAndNoProfile() {
        // A chat with uid 10000 shows a fixed nickname, hides the profile button with INVISIBLE,
        // and its received avatar starts nothing when tapped.
        open(10000);
        assertEquals("找到ta团队", text(activity, R.id.activity_chat_nickname));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_chat_uinfo).getVisibility());
        TestSupport.message(TestSupport.server().accountById(10000), me, "txt", "收到反馈");
        TestSupport.waitFor("the team's answer", () -> count() == 1);
        row(0).findViewById(R.id.iv_received_serhead).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- helpers

    private void open(int uid) {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        // ChatActivity reads the peer from the "uid" int extra, and setup() runs it through
        // create, start and resume.
        controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(bundle)).setup();
        activity = controller.get();
    }

    /** What the relay hands the account now. */
    private static JSONArray received(Account account) {
        // The account's id and chat password are posted to the relay; the reply is a JSON array of
        // message objects with "from", "type" and "body".
        return (JSONArray) TestSupport.post("/im/receive",
                TestSupport.params("user", String.valueOf(account.id), "password", account.imPassword));
    }

    private static int unread(Account peer) {
        // Unread counts are per conversation, keyed by the other account's id as a string.
        return EMChatManager.getInstance().getConversation(String.valueOf(peer.id)).getUnreadMsgCount();
    }

    private int count() {
        // Counts adapter items rather than laid-out child views, so rows not yet drawn still
        // count.
        return ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount();
    }

    private View row(int position) {
        return TestSupport.row(activity, R.id.list, position);
    }

    private void assertHomepage(Class<?> screen, int id) {
        // The started intent's UserInfo must carry the expected account id.
        assertEquals(id, ((UserInfo) started(activity, screen).getSerializableExtra("user")).getId());
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole body from the stub server; readAllBytes needs Java 9 or later.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
