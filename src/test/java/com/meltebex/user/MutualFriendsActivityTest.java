/*
 * Checks mutual relations between the viewer and another user against the stub server. A
 * follow-back plus her address-book entry make one common friend, and a shared phone number with
 * no account makes one common contact. The homepage header shows the first common name and a count
 * of 2. Tapping it starts the mutual friends screen with the intent the homepage built. In that
 * list the friend row opens a chat and the contact row sends an invite.
 */
package com.meltebex.user;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.chat.ChatActivity;
import com.meltebex.user.activity.MutualFriendsActivity;
import com.meltebex.user.activity.UserHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Account;
import stub.server.ApiServer;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.open;
import static com.meltebex.TestSupport.row;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.user.HomepageSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MutualFriendsActivityTest {

    /**
     * She and I both count 小刚 as a friend (I follow him back, he is in her address book) and both have
     * 老王's number, who has no account: the homepage shows the chain, the list holds both.
     */
    @Test
    public void commonFriendOpensTheChatAndCommonContactIsInvited() {
        // The stub server is set up before any account is created on it.
        ApiServer server = TestSupport.server();
        Account me = TestSupport.newAccount("小明", 1);
        Account other = TestSupport.otherAccount("小红", 2);
        Account common = TestSupport.otherAccount("小刚", 1);
        // Following in both directions is what the list later shows as "互相关注".
        follow(me, common);
        follow(common, me);
        // She saved 小刚 under her own remark, yet the homepage and the list show his nickname.
        server.friend.contact(other.mobile, "刚", common.mobile);
        // The same number is stored under two names, and the list shows the one from my address
        // book.
        server.friend.contact(me.mobile, "老王", "13900009999");
        server.friend.contact(other.mobile, "王叔", "13900009999");

        UserHomepageActivity page = open(UserHomepageActivity.class, other);
        // The mutual section stays hidden until the relation request answers.
        waitFor("relation", () -> page.findViewById(R.id.activity_user_homepage_mutual_lay).getVisibility() == View.VISIBLE);
        assertEquals("小刚", text(page, R.id.activity_user_homepage_header_mutual_mid_name));
        assertEquals("2", text(page, R.id.activity_user_homepage_header_mutual_mid_count));
        click(page, R.id.activity_user_homepage_header_mutual_lay);
        Intent mutual = started(page, MutualFriendsActivity.class);

        // The intent started by the homepage is reused, so the screen gets the same extras it
        // would in the app.
        MutualFriendsActivity screen = open(MutualFriendsActivity.class, mutual);
        assertEquals("小红", text(screen, R.id.activity_mutual_friend_nickname));
        ListView list = screen.findViewById(R.id.activity_mutual_friend_list);
        waitFor("mutual friends", () -> list.getAdapter().getCount() == 2);
        View friend = row(list, 0);
        assertEquals("小刚", text(friend, R.id.item_mutual_friend_name));
        assertEquals("互相关注", text(friend, R.id.item_mutual_friend_relation));
        click(friend);
        // ChatActivity receives the friend's account id in the "uid" extra, read with 0 as the
        // default.
        assertEquals(common.id, started(screen, ChatActivity.class).getIntExtra("uid", 0));

        View contact = row(list, 1);
        assertEquals("老王", text(contact, R.id.item_mutual_defalut_name));
        assertEquals("邀请", text(contact, R.id.item_mutual_friend_invite));
        click(contact);
        // Accepting the confirm dialog with this invitation text sends the invite. The row flips
        // to "已邀请" only after the server answers, and the server marks the first contact stored
        // under my number as invited.
        TestSupport.confirm("你也认识小红呀，我俩都在找到ta，快来注册，和我们一起玩吧");
        waitFor("invited", () -> text(row(list, 1), R.id.item_mutual_friend_invite).equals("已邀请"));
        assertTrue(server.friend.contacts.get(me.mobile).get(0).getBooleanValue("invited"));
    }
}
