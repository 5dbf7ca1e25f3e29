/*
 * Checks the new friends screen against the stub server. With no relations it shows the empty
 * text. Then a contact in my address book who has an account appears as a friend under my remark,
 * and his mutual follower appears with her profile details. Opening the screen clears the push
 * recorded with pushed(4) and posts one message event. Tapping the direct friend starts his
 * homepage.
 */
package com.meltebex.user;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.NewFriendActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Account;
import stub.server.ApiServer;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.row;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.user.HomepageSupport.assertCleared;
import static com.meltebex.user.HomepageSupport.follow;
import static com.meltebex.user.HomepageSupport.pushed;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {

    private ApiServer server;
    private Account me;

    @Before
    public void setUp() {
        server = TestSupport.server();
        me = TestSupport.newAccount("小明", 1);
    }

    /**
     * Builds a fresh activity through the full lifecycle with an empty intent, so each call loads
     * the list from the server anew.
     */
    private static NewFriendActivity open() {
        return Robolectric.buildActivity(NewFriendActivity.class, new Intent()).setup().get();
    }

    /** None at first; then a contact of mine is a friend, shown by the name I gave him; his friend is a second-degree one. */
    @Test
    public void friendsByRemarkAndFriendsOfFriendsByAge() throws Exception {
        NewFriendActivity empty = open();
        // This runs before any relation exists, so the list must be empty.
        waitFor("empty", () -> text(empty, R.id.view_empty_txt).equals("暂时没有新的朋友"));
        Account friend = TestSupport.otherAccount("小刚", 1);
        Account friendOfFriend = TestSupport.otherAccount("小丽", 2);
        server.friend.contact(me.mobile, "刚子", friend.mobile);
        // A follow in each direction between the two makes 小丽 a friend of my friend.
        follow(friend, friendOfFriend);
        follow(friendOfFriend, friend);
        // A pending push is recorded before the screen opens, so the test can see that opening
        // clears it.
        pushed(4);
        // Starts recording before the screen opens; events.stop() then counts the messages posted
        // in the meantime.
        TestSupport.Events events = new TestSupport.Events();

        NewFriendActivity screen = open();
        assertCleared(4);
        assertEquals(1, events.stop().messages);
        ListView list = screen.findViewById(R.id.activity_listview);
        waitFor("new friends", () -> list.getAdapter().getCount() == 2);
        // Row 0 is the friend of a friend, with the info line and constellation visible. Row 1 is
        // the direct friend, without that line.
        View second = row(list, 0);
        assertEquals("小丽", text(second, R.id.item_new_friend_name));
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_new_friend_info_lay).getVisibility());
        assertEquals("白羊座", text(second, R.id.item_new_friend_constal));
        View first = row(list, 1);
        assertEquals(View.GONE, first.findViewById(R.id.item_new_friend_info_lay).getVisibility());
        assertEquals("刚子", text(first, R.id.item_new_friend_relation));

        click(first);
        // The homepage receives the friend as a serialized UserInfo under "user".
        assertEquals(friend.id, ((UserInfo) started(screen, UserHomepageActivity.class).getSerializableExtra("user")).getId());
    }
}
