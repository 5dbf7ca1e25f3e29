/*
 * Exercises the user's own homepage against the stub server. setUp opens the page and waits for
 * the nickname; the tests then change data through direct API posts and post an update event so
 * the page reloads. The completeness bar shows the sum of the profile and requirement percents the
 * server reports. Tapping the bar opens whichever editor still has gaps, and the bar hides once
 * both parts are full. The other test covers the avatar editor, the share sheet, and adding photos
 * through the picker and deleting them in the viewer.
 */
package com.meltebex.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.common.activity.ActivityPhotoView;
import com.meltebex.user.activity.ModifyAvatarActivity;
import com.meltebex.user.activity.ModifyBasicInfoActivity;
import com.meltebex.user.activity.ModifyReqActivity;
import com.meltebex.user.activity.MyHomepageActivity;
import com.meltebex.widget.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import de.greenrobot.event.EventBus;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stub.server.Account;
import stub.server.ApiServer;

import com.meltebex.utils.event.UpdateEvent;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.open;
import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyHomepageActivityTest {

    private ApiServer server;
    private Account me;
    private MyHomepageActivity page;

    @Before
    public void setUp() {
        server = TestSupport.server();
        me = TestSupport.newAccount("小美", 2);
        page = open(MyHomepageActivity.class, me);
        // Waiting for the nickname means the profile request has answered before any test reads a
        // field.
        waitFor("profile", () -> text(page, R.id.activity_user_homepage_header_nickname).equals("小美"));
    }

    /**
     * Posts the user update event that makes the page refetch, then waits for the view with the
     * given id to show the expected text. The first argument only names the wait.
     */
    private void reload(String what, int id, String shows) {
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
        waitFor(what, () -> text(page, id).equals(shows));
    }

    @Test
    public void completenessBarOpensWhatIsMissing() {
        JSONObject shown = server.user.json(me, me);
        // The expected value comes from the server's own reply for a user viewing themselves, so
        // the test does not depend on how fields are weighted.
        int percent = shown.getIntValue("profile_percent") + shown.getIntValue("req_percent");
        assertEquals("资料完整度" + percent + "%", text(page, R.id.activity_my_homepage_info_score));
        View bar = page.findViewById(R.id.activity_my_homepage_info_score_lay);
        click(bar);
        // While the profile is incomplete, the bar leads to the basic info editor.
        started(page, ModifyBasicInfoActivity.class);

        // Filling these fields brings the total to 80% while the requirements are still empty.
        post(me, "/user/profile", params("education", "2", "school", "北大", "job", "1", "company", "某公司",
                "position", "1", "salary", "3", "house", "1", "car", "1", "height", "165", "weight", "50",
                "monolog", "我的独白", "tags", "1"));
        reload("profile", R.id.activity_user_homepage_mono_txt, "我的独白");
        assertEquals("资料完整度80%", text(page, R.id.activity_my_homepage_info_score));
        assertEquals(9, ((ViewGroup) page.findViewById(R.id.activity_user_homepage_basic_info_layout)).getChildCount());
        click(bar);
        // Once the profile part is full, the same bar leads to the requirements editor instead.
        started(page, ModifyReqActivity.class);

        post(me, "/user/profile", params("req_age_start", "20", "req_age_end", "30", "req_height_start", "160",
                "req_height_end", "180", "req_salary_start", "2", "req_area_id", "1", "req_education", "1", "req_tags", "2"));
        // The dating text now includes the posted age range.
        reload("requirements", R.id.activity_user_homepage_dating_txt, "我希望你在北京，20到30岁之间，以上并不是硬性需求，快来和我联系吧！");
        // With both parts complete, the bar is hidden.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void editEntriesShareAndAddPhotos() throws Exception {
        assertEquals("这个懒货，暂时还没编辑内心独白啦", text(page, R.id.activity_user_homepage_mono_txt));
        waitFor("impressions", () -> text(page, R.id.activity_user_impression_empty__txt).equals("我还没有收到印象"));
        click(page, R.id.activity_user_homepage_header_avatar);
        assertEquals(me.profile.getString("avatar"), started(page, ModifyAvatarActivity.class).getStringExtra("avatar"));

        click(page, R.id.activity_user_homepage_more);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // On one's own page the sheet's bottom row is gone.
        assertEquals(View.GONE, sheet.findViewById(R.id.item_share_bottom).getVisibility());
        click(sheet.findViewById(R.id.item_share_qq));
        // Sharing to QQ must end in the "分享成功" toast.
        TestSupport.toast("分享成功");

        HorizontalListView photos = page.findViewById(R.id.activity_user_homepage_photo_list);
        // With no photos yet, the first tile is the add tile, and it starts the multi-image
        // picker.
        click(TestSupport.row(photos, 0));
        Intent pick = started(page, MultiImageSelectorActivity.class);
        // The picker allows at most 9 selections.
        assertEquals(9, pick.getIntExtra("max_select_count", 0));
        // Returning three selected images uploads them, so the strip then holds three photos plus
        // the add tile.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, TestSupport.selected(3));
        waitFor("photos", () -> photos.getAdapter().getCount() == 4);

        // each delete in the viewer leaves the server's photos and the add tile
        click(TestSupport.row(photos, 0));
        // The viewer's intent is opened as a real activity so its delete button can be clicked.
        ActivityPhotoView viewer = open(ActivityPhotoView.class, started(page, ActivityPhotoView.class));
        // Starting from three photos, the two deletes leave 2 and then 1 on the server.
        for (int left = 2; left >= 1; left--) {
            click(viewer, R.id.toolbar_delete);
            // Copied into an effectively final local so the lambda can capture it.
            int photosLeft = left;
            waitFor("the server's photos and the add tile", () -> {
                List<String> shown = TestSupport.photos(me);
                // The add tile is expected as a trailing null after the server's photos, so with 2
                // left the strip must match a list of size 3.
                shown.add(null);
                return shown.size() == photosLeft + 1 && TestSupport.photos(photos).equals(shown);
            });
        }
    }
}
