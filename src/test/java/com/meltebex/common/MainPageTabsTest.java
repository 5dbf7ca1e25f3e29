/*
 * Exercises the main page's tabs against the stub server and the chat SDK. Discover lists topic
 * groups, and messages combines fixed entry rows with chat conversations and a badge fed by the
 * local unread table. The me tab opens the account's screens, and the update service leads to
 * dialogs for optional and forced updates. Unread rows, chat messages and the server's app version
 * are seeded before MainPageTest.open(), since the page reads them when it starts. The update
 * tests restore server.app.version in a finally block so the original value is back whatever
 * happens.
 */
package com.meltebex.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.app.service.AppUpdateService;
import com.meltebex.article.ActivityArticleList;
import com.meltebex.chat.ChatActivity;
import com.meltebex.common.activity.ActivityMainPage;
import com.meltebex.common.activity.ActivityTodoList;
import com.meltebex.common.activity.ActivityUserinfo;
import com.meltebex.common.entity.UnReadBean;
import com.meltebex.game.ActivityGameList;
import com.meltebex.topic.activity.TopicListActivity;
import com.meltebex.topic.entity.TopicGroup;
import com.meltebex.user.activity.ApplyVerifyActivity;
import com.meltebex.user.activity.FansActivity;
import com.meltebex.user.activity.FollowersActivity;
import com.meltebex.user.activity.MyHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.dao.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.Arrays;

import stub.server.Account;
import stub.server.ApiServer;

import static com.meltebex.TestSupport.chatLogin;
import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.message;
import static com.meltebex.TestSupport.row;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.common.MainPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainPageTabsTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /**
     * Writes one local unread row whose id is the entry type; it must run before the page opens so
     * its counts include it. ORMLite's create throws SQLException.
     */
    private static void unread(int type, int count) throws SQLException {
        UnReadBean unReadBean = new UnReadBean();
        unReadBean.setId(type);
        unReadBean.setCount(count);
        new DataBaseHelper(RuntimeEnvironment.getApplication()).getUnReadBeanDao().create(unReadBean);
    }

    @Test
    public void discoverListsTheTopicGroups() {
        TestSupport.newAccount("小红", 2);
        ActivityMainPage activity = open();
        click(activity, R.id.activity_main_tab_discover);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_discover_list);
        // The stub serves three groups. The first shows its category and a zero count for today,
        // and tapping it passes the TopicGroup with id 1 as "topicgroup".
        TestSupport.waitFor("the groups", () -> list.getAdapter().getItemCount() == 3);
        View group = row(list, 0);
        assertEquals("情感树洞", text(group, R.id.item_discover_category));
        assertEquals("今日 0", text(group, R.id.item_discover_count));
        group.performClick();
        assertEquals(1, ((TopicGroup) started(activity, TopicListActivity.class).getSerializableExtra("topicgroup")).getId());
    }

    @Test
    public void messagesListTheEntriesAndTheConversations() throws SQLException {
        Account me = TestSupport.newAccount("小红", 2);
        Account peer = TestSupport.otherAccount("小刚", 1);
        chatLogin(me);
        message(peer, me, "txt", "你好");
        // Waits until the chat SDK has counted the one incoming message before the page is opened.
        TestSupport.waitFor("the message", () -> EMChatManager.getInstance().getUnreadMsgsCount() == 1);
        unread(2, 4);
        ActivityMainPage activity = open();
        click(activity, R.id.activity_main_tab_msg);
        ListView list = (ListView) activity.findViewById(R.id.fragment_msg_list);
        // Six rows: row 0 is the to-do entry carrying the type-2 count of 4, and row 5 is the
        // conversation with the peer.
        assertEquals(6, list.getAdapter().getCount());
        View todo = row(list, 0);
        assertEquals("待处理事项", text(todo, R.id.item_fragment_msg_name));
        // The count sits in the second child of the content text's parent, next to the content
        // view.
        assertEquals("4", text(((ViewGroup) todo.findViewById(R.id.item_fragment_msg_content).getParent()).getChildAt(1)));
        // The peer's nickname is filled in asynchronously, so the row is re-read until it appears.
        TestSupport.waitFor("the peer's name", () -> "小刚".equals(text(row(list, 5), R.id.item_fragment_msg_name)));
        View chat = row(list, 5);
        assertEquals("你好", text(chat, R.id.item_fragment_msg_content));
        chat.performClick();
        // The chat screen gets the peer's id as the int extra "uid".
        assertEquals(peer.id, started(activity, ChatActivity.class).getIntExtra("uid", 0));
        todo.performClick();
        started(activity, ActivityTodoList.class);
    }

    @Test
    public void aNewMessageRaisesTheBadgeAndShowsInTheList() throws SQLException {
        Account me = TestSupport.newAccount("小红", 2);
        Account peer = TestSupport.otherAccount("小刚", 1);
        chatLogin(me);
        // A type-6 unread count of 2 gives the message tab badge "2" before any chat. The badge is
        // the tab's second child, and one new message raises it to "3".
        unread(6, 2);
        ActivityMainPage activity = open();
        TextView badge = (TextView) ((ViewGroup) activity.findViewById(R.id.activity_main_tab_msg)).getChildAt(1);
        assertEquals("2", badge.getText().toString());
        message(peer, me, "txt", "在吗");
        TestSupport.waitFor("the badge", () -> "3".equals(badge.getText().toString()));
        ListView list = (ListView) activity.findViewById(R.id.fragment_msg_list);
        // The new message appears as the conversation row at position 5.
        assertEquals("在吗", text(row(list, 5), R.id.item_fragment_msg_content));
    }

    @Test
    public void meShowsTheAccountAndOpensItsScreens() {
        Account me = TestSupport.newAccount("小红", 2);
        ActivityMainPage activity = open();
        click(activity, R.id.activity_main_tab_me);
        TestSupport.waitFor("the nickname", () -> "小红".equals(text(activity, R.id.fragment_my_center_nickname)));
        // Parallel arrays of seven entries and their screens. Only the first three receive the
        // account's UserInfo as "user", and the rest get none, which the comparison treats as id
        // 0.
        int[] entries = {R.id.fragment_my_center_homepage, R.id.fragment_my_center_userinfo, R.id.fragment_my_center_verify,
                R.id.fragment_my_center_fans, R.id.fragment_my_center_followers, R.id.fragment_my_center_article, R.id.fragment_my_center_game};
        Class<?>[] screens = {MyHomepageActivity.class, ActivityUserinfo.class, ApplyVerifyActivity.class, FansActivity.class,
                FollowersActivity.class, ActivityArticleList.class, ActivityGameList.class};
        for (int i = 0; i < entries.length; i++) {
            click(activity, entries[i]);
            UserInfo user = (UserInfo) started(activity, screens[i]).getSerializableExtra("user");
            assertEquals(i < 3 ? me.id : 0, user == null ? 0 : user.getId());
        }
    }

    /**
     * Sets the server's version before opening, so the check the page starts sees it. Robolectric
     * only records started services, so the test runs the check intent itself with startId 1 and
     * waits for the dialog it raises.
     */
    private ActivityMainPage checkUpdate(JSONObject version) {
        server.app.version = version;
        ActivityMainPage activity = open();
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.meltebex.update.check", check.getAction());
        Robolectric.buildService(AppUpdateService.class, check).create().startCommand(0, 1);
        TestSupport.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return activity;
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        Account me = TestSupport.newAccount("小红", 2);
        // Kept so the finally block can put the original version back.
        JSONObject version = server.app.version;
        try {
            JSONObject newer = new JSONObject();
            newer.put("number", 2);
            // The download link is the account's avatar URL, a file the stub serves; whatever it
            // returns is written to update.apk and asserted below to be 3 bytes.
            newer.put("link", me.profile.getString("avatar"));
            newer.put("notes", "修复问题");
            checkUpdate(newer);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
            // On this dialog the negative button starts the download, as the following "down"
            // action check shows.
            click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        } finally {
            server.app.version = version;
        }
        Intent down = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.meltebex.update.down", down.getAction());
        // The download intent is also run by hand, with startId 2.
        Robolectric.buildService(AppUpdateService.class, down).create().startCommand(0, 2);
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.apk");
        TestSupport.waitFor("the installer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Action, file URI, APK MIME type and downloaded length are compared as one list, so a
        // failure reports all four.
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, Uri.fromFile(apk), "application/vnd.android.package-archive", 3L),
                Arrays.asList(install.getAction(), install.getData(), install.getType(), apk.length()));
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndCancelLeaves() {
        TestSupport.newAccount("小红", 2);
        JSONObject version = server.app.version;
        try {
            JSONObject forced = new JSONObject();
            forced.put("number", 2);
            forced.put("force", 1);
            // force=1 makes the dialog non-cancelable, and its neutral button finishes the main
            // page.
            forced.put("link", server.url() + "/files/1.apk");
            ActivityMainPage activity = checkUpdate(forced);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertFalse(shadowOf(dialog).isCancelable());
            click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
            assertTrue(activity.isFinishing());
        } finally {
            server.app.version = version;
        }
    }
}
