/*
 * Covers another user's homepage as seen by the logged-in account. setUp creates both accounts on
 * a fresh stub server, and openOther waits for her nickname so later reads see loaded data. One
 * test follows her and checks the greeting delivered to her stub inbox. It then checks the
 * follower count after a refresh and unfollows from the share sheet. The other test checks the
 * read-only sections, which screens the impression area and the talk button start, and that one
 * visit was recorded.
 */
package com.meltebex.user;

import android.app.Dialog;
import android.view.View;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.chat.ChatActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.activity.WriteCritiqueActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.event.UpdateEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import stub.server.Account;
import stub.server.ApiServer;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.open;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class UserHomepageActivityTest {

    private ApiServer server;
    private Account me;
    private Account other;

    @Before
    public void setUp() {
        server = TestSupport.server();
        me = TestSupport.newAccount("小明", 1);
        other = TestSupport.otherAccount("小红", 2);
    }

    private UserHomepageActivity openOther() {
        UserHomepageActivity page = open(UserHomepageActivity.class, other);
        waitFor("profile", () -> text(page, R.id.activity_user_homepage_header_nickname).equals("小红"));
        return page;
    }

    @Test
    public void followGreetsThenUnfollowFromTheShareSheet() {
        // Logs me into chat first, because the greeting checked below arrives in the stub chat
        // inbox.
        TestSupport.chatLogin(me);
        UserHomepageActivity page = openOther();
        View follow = page.findViewById(R.id.activity_user_homepage_follow);
        assertEquals("追求者 0", text(page, R.id.user_zhuiqiu_count));

        click(follow);
        // The follow button hides once the server accepts the follow.
        waitFor("follow", () -> follow.getVisibility() == View.GONE);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The greeting arrives asynchronously, keyed by her account id. Its first message carries
        // my nickname.
        waitFor("greeting", () -> server.im.inbox.containsKey(other.id));
        assertEquals("小明刚刚关注了你，ta可真有眼光啊，快去跟ta打个招呼吧^_^！",
                server.im.inbox.get(other.id).getJSONObject(0).getString("body"));
        // The update event makes the page refetch, after which the follower count reads 1.
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
        waitFor("count", () -> text(page, R.id.user_zhuiqiu_count).equals("追求者 1"));

        click(page, R.id.activity_user_homepage_more);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("取消关注", text(sheet.getWindow().getDecorView(), R.id.item_share_cancel_txt));
        click(sheet.findViewById(R.id.item_share_cancel));
        waitFor("unfollow", () -> follow.getVisibility() == View.VISIBLE);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The follow is gone on the server, not just on the button.
        assertFalse(server.friend.follows(me.id, other.id));
    }

    @Test
    public void readOnlySectionsAndWhereTheyLead() {
        UserHomepageActivity page = openOther();
        // No requirements are posted in this test, so the dating text names 北京 and carries no age
        // range.
        assertEquals("我希望你在北京，以上并不是硬性需求，快来和我联系吧！", text(page, R.id.activity_user_homepage_dating_txt));
        // With no common friends, the mutual section is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.activity_user_homepage_mutual_lay).getVisibility());
        // The empty prompt refers to this account as 她.
        waitFor("impressions", () -> text(page, R.id.activity_user_impression_empty__txt).equals("还等什么？给她贴个标签吧"));

        click(page, R.id.activity_user_homepage_impression_lay);
        assertEquals(other.id, ((UserInfo) started(page, WriteCritiqueActivity.class)
                .getSerializableExtra("user")).getId());
        click(page, R.id.activity_user_homepage_talk);
        assertEquals(other.id, started(page, ChatActivity.class).getIntExtra("uid", 0));
        // Opening her page counted as one visit on the server.
        assertEquals(1, server.friend.visits.get(other.id).size());
    }
}
