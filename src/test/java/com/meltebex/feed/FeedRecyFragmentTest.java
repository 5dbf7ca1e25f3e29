/*
 * Tests the feed on the main page: paging through users who match the account's requirements,
 * opening a user and their picture, and the error and empty views. row() skips the refresh header
 * and names() reads the shown nicknames; MainPageTest reuses names(). failedFeed opens the page
 * with a wrong token to reach the error view, then restores the real token so retries succeed.
 */
package com.meltebex.feed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.common.MainPageTest;
import com.meltebex.common.activity.ActivityMainPage;
import com.meltebex.common.activity.ActivityPhotoView;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedRecyFragmentTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** The feed's row at position i (the list's first row is its pull-to-refresh header), bound. */
    private static View row(Activity activity, int i) {
        return TestSupport.row(activity, R.id.fragment_feed_listview, i + 1);
    }

    /** The nicknames the feed shows. */
    public static List<String> names(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_feed_listview);
        List<String> names = new ArrayList<>();
        // Two adapter items are not users, the header at position 0 and one more, so the count
        // minus 2 is the number of user rows.
        for (int i = 0; i < list.getAdapter().getItemCount() - 2; i++) {
            names.add(text(row(activity, i), R.id.iitem_feed_trends_name));
        }
        return names;
    }

    @Test
    public void feedPagesTheUsersMatchingTheRequirementsAndOpensThem() {
        Account me = TestSupport.newAccount("看客", 1);
        // The account requires gender 2, area 403 and height 186~187. Of the twelve users in area
        // 403, the twelfth is 190 cm, so 11 match. The first page holds 10 in reverse creation
        // order, and the next page adds the first user.
        TestSupport.post(me, "/user/profile", TestSupport.params("req_gender", "2", "req_area_id", "403", "req_height_start", "186", "req_height_end", "187"));
        for (int i = 1; i <= 12; i++) {
            Account other = TestSupport.otherAccount("推荐" + i, 2);
            TestSupport.post(other, "/user/profile", TestSupport.params("area_id", "403", "height", i == 12 ? "190" : "186"));
        }
        final ActivityMainPage activity = MainPageTest.open();
        TestSupport.waitFor("the first page", () -> names(activity).size() == 10);
        assertEquals("推荐11", names(activity).get(0));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_feed_listview);
        // Scrolling far past the end makes the feed load its next page.
        list.scrollBy(0, 100000);
        TestSupport.waitFor("the next page", () -> names(activity).size() == 11);
        assertEquals("推荐1", names(activity).get(10));

        row(activity, 0).performClick();
        UserInfo shown = (UserInfo) started(activity, UserHomepageActivity.class).getSerializableExtra("user");
        assertEquals("推荐11", shown.getNickname());
        // The picture opens the viewer with the user's avatar as its only photo.
        row(activity, 0).findViewById(R.id.item_feed_sysrecommend_pic).performClick();
        Intent intent = started(activity, ActivityPhotoView.class);
        assertEquals(Arrays.asList(shown.getAvatar()), intent.getStringArrayListExtra("photos"));
    }

    /** The main page of a new account with an empty feed, opened while its token was wrong. */
    private static ActivityMainPage failedFeed(String nickname) {
        Account me = TestSupport.newAccount(nickname, 1);
        // A minimum required age of 99 makes no user match, so the feed is empty once it loads.
        TestSupport.post(me, "/user/profile", TestSupport.params("req_age_start", "99"));
        AccountInfoConfig.setAccess_token(RuntimeEnvironment.getApplication(), "wrong");
        final ActivityMainPage activity = Robolectric.buildActivity(ActivityMainPage.class).setup().get();
        TestSupport.waitFor("the error view", () -> activity.findViewById(R.id.view_erro).getVisibility() == View.VISIBLE);
        AccountInfoConfig.setAccess_token(RuntimeEnvironment.getApplication(), me.token);
        return activity;
    }

    @Test
    public void emptyFeedOffersTheFilterAndAFailedOneReloads() {
        final ActivityMainPage activity = failedFeed("无人");
        // With the token restored, reloading from the error view shows the empty view and hides
        // the error.
        click(activity, R.id.view_erro_relode);
        TestSupport.waitFor("the empty view", () -> activity.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.view_erro).getVisibility());
        assertEquals("系统正在为您寻找中", text(activity, R.id.view_empty_txt));
        // The empty view's button opens the filter panel.
        click(activity, R.id.view_empty_button);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_main_pager_publish_lay).getVisibility());
    }

    @Test
    public void aRefreshFromTheTabAfterAFailureHidesTheErrorView() {
        final ActivityMainPage activity = failedFeed("重来");
        // Tapping the feed tab reloads the feed just as the error view's reload does.
        click(activity, R.id.activity_main_tab_feed);
        TestSupport.waitFor("the empty view", () -> activity.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.view_erro).getVisibility());
    }
}
