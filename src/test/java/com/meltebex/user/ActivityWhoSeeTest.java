/*
 * Tests the visitors screen, starting from its empty state. A visitor who fetched the signed-in
 * user's detail twice must appear as a single new row. The row's dialog either sends the visitor a
 * to-do through the server or opens his homepage. A stored push and unread count of type 3 must be
 * gone once the screen opens.
 */
package com.meltebex.user;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.ActivityWhoSee;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Account;
import stub.server.ApiServer;

import static com.meltebex.TestSupport.choose;
import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.row;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.toast;
import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.user.HomepageSupport.assertCleared;
import static com.meltebex.user.HomepageSupport.pushed;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActivityWhoSeeTest {

    /**
     * Each call builds a new screen from an empty intent, so the visitor list is loaded again
     * every time.
     */
    private static ListView open() {
        return Robolectric.buildActivity(ActivityWhoSee.class, new Intent()).setup().get().findViewById(R.id.activity_who_see_listview);
    }

    /** None at first; a visitor who opened my homepage twice is listed once, new the first time; I ask him to tag me. */
    @Test
    public void visitorListedOnceThenInvitedToTagMe() throws Exception {
        ApiServer server = TestSupport.server();
        Account me = TestSupport.newAccount("小美", 2);
        // The empty view sits outside the list, so it is looked up from the root view.
        View empty = open().getRootView();
        waitFor("empty", () -> empty.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有访客", text(empty, R.id.view_empty_txt));

        Account visitor = TestSupport.otherAccount("小强", 1);
        // Each detail fetch by the visitor counts as a visit; the two fetches must still produce
        // one row.
        post(visitor, "/user/detail", params("id", String.valueOf(me.id)));
        post(visitor, "/user/detail", params("id", String.valueOf(me.id)));
        // Stores a type 3 push and unread count for the signed-in account before the screen opens.
        pushed(3);

        ListView list = open();
        // Checked right after opening, before the rows arrive: opening alone clears the push and
        // its unread count.
        assertCleared(3);
        // One visitor, plus one adapter item beyond the visitor rows.
        waitFor("visitors", () -> list.getAdapter().getCount() == 1 + 1);
        View visit = row(list, 0);
        assertEquals("小强", text(visit, R.id.item_whosee_name));
        assertEquals("刚刚", text(visit, R.id.item_whosee_time));
        assertEquals(View.VISIBLE, visit.findViewById(R.id.item_who_see_new).getVisibility());

        click(visit);
        // Dialog entry 1 sends the invitation; the newest to-do on the server must then be
        // addressed to the visitor, from me, with type 1.
        choose(R.id.dialog_list_view, 1);
        toast("发送成功");
        JSONObject todo = server.todos.get(server.todos.size() - 1);
        assertEquals(visitor.id, todo.getIntValue("uid"));
        assertEquals(me.id, todo.getIntValue("from"));
        assertEquals(1, todo.getIntValue("type"));

        ListView again = open();
        waitFor("visitors again", () -> again.getAdapter().getCount() == 1 + 1);
        View seen = row(again, 0);
        // The first opening marked the visit as seen, so the new mark is gone on the next load.
        assertEquals(View.GONE, seen.findViewById(R.id.item_who_see_new).getVisibility());
        click(seen);
        // Dialog entry 0 opens the visitor's homepage with his UserInfo in the "user" extra.
        choose(R.id.dialog_list_view, 0);
        assertEquals(visitor.id, ((UserInfo) started((android.app.Activity) again.getContext(), UserHomepageActivity.class)
                .getSerializableExtra("user")).getId());
    }
}
