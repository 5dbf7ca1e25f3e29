/*
 * Covers the main page shell: toolbar titles per tab, the discover tips dialog shown only on the
 * first visit, and the filter panel with its saved requirements. It also checks that discover is
 * hidden for a gender-1 account and that an account without a profile is redirected to complete
 * it. open() is shared with other test classes.
 */
package com.meltebex.common;

import android.app.Dialog;
import android.view.View;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.activity.ImproveInfoActivity;
import com.meltebex.common.activity.ActivityMainPage;
import com.meltebex.common.activity.ActivitySetting;
import com.meltebex.widget.dialog.TipsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Account;

import static com.meltebex.TestSupport.choose;
import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.range;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Opens the page and waits until it is finishing, or until the filter's gender text is filled,
     * which marks the account as loaded.
     */
    public static ActivityMainPage open() {
        final ActivityMainPage activity = Robolectric.buildActivity(ActivityMainPage.class).setup().get();
        TestSupport.waitFor("the account", () -> activity.isFinishing() || text(activity, R.id.activity_modify_req_gender_txt).length() > 0);
        return activity;
    }

    @Test
    public void tabsShowTheirTitlesAndTheDiscoverTipsOnce() {
        TestSupport.newAccount("小红", 2);
        ActivityMainPage activity = open();
        // The feed tab is the default and shows the toolbar's right text; the message tab hides
        // it.
        assertEquals("动态", text(activity, R.id.toobar_center_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toobar_right_text).getVisibility());
        click(activity, R.id.activity_main_tab_msg);
        assertEquals("消息", text(activity, R.id.toobar_center_text));
        assertEquals(View.GONE, activity.findViewById(R.id.toobar_right_text).getVisibility());
        click(activity, R.id.activity_main_tab_discover);
        assertEquals("发现", text(activity, R.id.toobar_center_text));
        // The first visit to discover shows a TipsDialog. After it is dismissed, a second visit
        // shows no new dialog, so the latest one is the dismissed one and not showing.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof TipsDialog && tips.isShowing());
        tips.dismiss();
        click(activity, R.id.activity_main_tab_me);
        assertEquals("我的", text(activity, R.id.toobar_center_text));
        click(activity, R.id.activity_main_tab_discover);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(activity, R.id.activity_main_tab_me);
        // On the me tab, the toolbar button with id toolbar_delete opens settings.
        click(activity, R.id.toolbar_delete);
        started(activity, ActivitySetting.class);
    }

    @Test
    public void theToolbarClosesTheFilterAfterARotation() {
        TestSupport.newAccount("小红", 2);
        // recreate() rebuilds the activity as after a rotation. The toolbar must still close the
        // filter panel it opened, leaving the panel INVISIBLE.
        ActivityController<ActivityMainPage> controller = Robolectric.buildActivity(ActivityMainPage.class).setup().recreate();
        ActivityMainPage activity = controller.get();
        click(activity, R.id.toobar_right_text);
        click(activity, R.id.toobar);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_main_pager_publish_lay).getVisibility());
    }

    @Test
    public void discoverTabIsHiddenForMen() {
        TestSupport.newAccount("小明", 1);
        assertEquals(View.GONE, open().findViewById(R.id.activity_main_tab_discover).getVisibility());
    }

    @Test
    public void anAccountWithoutProfileIsSentToCompleteIt() {
        // newAccount() without nickname or gender has no profile, so the page finishes and starts
        // ImproveInfoActivity.
        TestSupport.newAccount();
        ActivityMainPage activity = open();
        assertTrue(activity.isFinishing());
        started(activity, ImproveInfoActivity.class);
    }

    @Test
    public void filterSavesTheRequirementsAndTheFeedFollowsThem() {
        Account me = TestSupport.newAccount("挑剔", 1);
        Account match = TestSupport.otherAccount("合适", 2);
        // The match meets every filter value set below. Each of the four other users copies it and
        // then changes one field (gender 1, area 502, height 170 or birth year 1990), so only the
        // match should remain in the feed.
        TestSupport.post(match, "/user/profile", TestSupport.params("area_id", "501", "height", "163", "birthyear", "2000"));
        for (String[] other : new String[][]{{"gender", "1"}, {"area_id", "502"}, {"height", "170"}, {"birthyear", "1990"}}) {
            Account near = TestSupport.otherAccount("差一点", Integer.parseInt("gender".equals(other[0]) ? other[1] : "2"));
            TestSupport.post(near, "/user/profile", TestSupport.params("area_id", "501", "height", "163", "birthyear", "2000"));
            TestSupport.post(near, "/user/profile", TestSupport.params(other));
        }
        ActivityMainPage activity = open();
        assertEquals("不限", text(activity, R.id.activity_modify_req_age_txt));
        click(activity, R.id.toobar_right_text);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_main_pager_publish_lay).getVisibility());
        choose(activity, R.id.activity_modify_req_gender, 2);
        choose(activity, R.id.activity_modify_req_relation, 1);
        // The first index counts from 18 (or 150) and the second from the chosen start, each
        // offset by one. Age 20~30 gives 3 and 11, and height 160~165 gives 11 and 6, matching the
        // texts asserted below.
        range(activity, R.id.activity_modify_req_age, 1 + 20 - 18, 1 + 30 - 20);
        range(activity, R.id.activity_modify_req_height, 1 + 160 - 150, 1 + 165 - 160);
        // Indices 5 and 0 select the province and city shown below, which is saved as area id 501.
        choose(activity, R.id.activity_modify_req_area, 5, 0);
        assertEquals("女", text(activity, R.id.activity_modify_req_gender_txt));
        assertEquals("朋友", text(activity, R.id.activity_modify_req_relation_txt));
        assertEquals("20~30岁", text(activity, R.id.activity_modify_req_age_txt));
        assertEquals("160~165cm", text(activity, R.id.activity_modify_req_height_txt));
        assertEquals("四川-成都", text(activity, R.id.activity_modify_req_area_txt));

        // Done saves the requirements and closes the panel. The server profile then holds area 501
        // and relation 1, and the feed lists only the match.
        click(activity, R.id.activity_search_done);
        TestSupport.waitFor("the panel to close", () -> activity.findViewById(R.id.activity_main_pager_publish_lay).getVisibility() != View.VISIBLE);
        assertEquals(501, me.profile.getIntValue("req_area_id"));
        assertEquals(1, me.profile.getIntValue("req_relation"));
        TestSupport.waitFor("the matching user", () -> com.meltebex.feed.FeedRecyFragmentTest.names(activity).equals(java.util.Arrays.asList("合适")));
    }
}
