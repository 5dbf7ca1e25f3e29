/*
 * Tests inviting friends to verify. Three accounts follow the signed-in user and are followed
 * back, and all three are listed on the invite screen. Tapping rows selects or unselects them, and
 * sending must leave one type 1 to-do from the user for each chosen friend only, then close the
 * screen.
 */
package com.meltebex.user;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.Account;
import stub.server.ApiServer;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.user.HomepageSupport.follow;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void invitesEveryChosenFriendToVerifyWithAToDo() {
        ApiServer server = TestSupport.server();
        Account me = TestSupport.newAccount("小红", 2);
        List<Integer> friends = new ArrayList<>();
        // Follows in both directions make each account a friend; their ids are kept in the order
        // made.
        for (String name : new String[]{"阿伟", "阿杰", "阿强"}) {
            Account friend = TestSupport.otherAccount(name, 1);
            follow(me, friend);
            follow(friend, me);
            friends.add(friend.id);
        }
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.activity_invite_listview);
        // Three friend rows, in the order the friends were made.
        waitFor("friends", () -> list.getChildCount() == 3);
        assertEquals("阿伟", text(list.getChildAt(0), R.id.item_invite_name));
        // Row 1 is tapped twice and ends unselected, so rows 0 and 2 are the ones chosen.
        for (int row : new int[]{0, 2, 1, 1}) {
            list.getChildAt(row).performClick();
        }
        click(activity, R.id.activity_invite_btn);

        // The screen closes once the invitations are sent.
        waitFor("sent", activity::isFinishing);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        List<Integer> invited = new ArrayList<>();
        for (JSONObject todo : server.todos) {
            // Only type 1 to-dos from me are collected, in the order the server stores them.
            if (todo.getIntValue("from") == me.id && todo.getIntValue("type") == 1) {
                invited.add(todo.getIntValue("uid"));
            }
        }
        assertEquals(List.of(friends.get(0), friends.get(2)), invited);
    }
}
