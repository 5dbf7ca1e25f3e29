/*
 * Tests the signed-in user's followers list, which pages in 10 at a time, newest first. Tapping a
 * follower opens that user's homepage. Also tests the following list of a uid passed in the
 * intent, and the empty list shown when no uid is given. All follows are made on the server before
 * the screen is built.
 */
package com.meltebex.user;

import android.content.Intent;
import android.widget.ListView;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.FansActivity;
import com.meltebex.user.activity.FollowersActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.row;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.user.HomepageSupport.follow;
import static org.junit.Assert.assertEquals;

/** Followers (FansActivity) and following (FollowersActivity), as the me tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class FansActivityTest {

    /**
     * Signed in again for every test, so each test starts with no followers.
     */
    private Account me;

    @Before
    public void setUp() {
        TestSupport.server();
        me = TestSupport.newAccount("小美", 2);
    }

    @Test
    public void followersComePageByPageAndOpenTheirHomepage() {
        // Twelve followers are made, one after another, with the last one numbered 11.
        for (int i = 0; i < 12; i++) {
            follow(TestSupport.otherAccount("追求者" + i, 1), me);
        }
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, new Intent()).setup().get();
        ListView list = fans.findViewById(R.id.activity_who_see_listview);
        // Ten followers, plus one adapter item beyond the rows.
        waitFor("first page", () -> list.getAdapter().getCount() == 10 + 1);
        // Newest first, so the last follower made heads the list.
        assertEquals("追求者11", text(row(list, 0), R.id.item_whosee_name));

        // Scrolling to the end loads the second page of 2, giving 12 rows plus the extra item.
        TestSupport.scrollToEnd(list);
        waitFor("second page", () -> list.getAdapter().getCount() == 12 + 1);
        assertEquals("追求者0", text(row(list, 11), R.id.item_whosee_name));

        click(row(list, 0));
        // Tapping a row passes that follower's UserInfo to the homepage screen.
        assertEquals("追求者11", ((UserInfo) started(fans, UserHomepageActivity.class).getSerializableExtra("user")).getNickname());
    }

    @Test
    public void followingOfAUserNewestFirstAndEmptyForMe() {
        // The list is built for this account's uid, not for the signed-in user.
        Account other = TestSupport.otherAccount("小红", 2);
        follow(other, TestSupport.otherAccount("小刚", 1));
        follow(other, TestSupport.otherAccount("小强", 1));
        FollowersActivity following = Robolectric.buildActivity(FollowersActivity.class,
                new Intent().putExtra("uid", other.id)).setup().get();
        ListView list = following.findViewById(R.id.activity_who_see_listview);
        // Here the count has no extra item: exactly 2 for two follows.
        waitFor("following", () -> list.getAdapter().getCount() == 2);
        // The second follow made is listed first.
        assertEquals("小强", text(row(list, 0), R.id.item_whosee_name));
        assertEquals("白羊座", text(row(list, 1), R.id.item_whosee_constal));

        // With no uid extra, the screen shows whom the signed-in user follows, which is nobody.
        FollowersActivity mine = Robolectric.buildActivity(FollowersActivity.class, new Intent()).setup().get();
        waitFor("empty", () -> text(mine, R.id.view_empty_txt).equals("暂时没有关注任何人"));
    }
}
