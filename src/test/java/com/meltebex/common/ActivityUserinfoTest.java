/*
 * Drives the profile-editing screen under Robolectric against a stub API server. It checks that
 * the screen's rows show the account's data and start the editor screens, and that avatar and
 * photo changes reach the server. It also checks that tag picks per category survive a reload,
 * that verification depends on the impression count, and that a picture pick without a file is
 * tolerated. setUp builds a fresh server and a gender-1 account, and each test then calls open()
 * to start the screen and wait for the nickname. tearDown destroys whichever controller open()
 * assigned last, so every test must call open() before it ends.
 */
package com.meltebex.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.common.activity.ActivityPhotoView;
import com.meltebex.common.activity.ActivityUserinfo;
import com.meltebex.user.activity.InfoAuthActivity;
import com.meltebex.user.activity.ModifyBasicInfoActivity;
import com.meltebex.user.activity.ModifyMonologueActivity;
import com.meltebex.user.activity.ModifyReqActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.UpdateEvent;
import com.meltebex.widget.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import de.greenrobot.event.EventBus;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stub.server.Account;
import stub.server.ApiServer;

import static com.meltebex.TestSupport.choose;
import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.toast;
import static com.meltebex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityUserinfoTest {
    /**
     * Stub backend the screen talks to; tests seed it directly (impressions) and read it back
     * (user JSON) to check what the screen sent.
     */
    private ApiServer server;
    /**
     * The signed-in account; its profile JSON is what avatar uploads and tag saves are checked
     * against.
     */
    private Account me;
    /**
     * Reassigned by every open(); the verification test opens twice and destroys the first
     * controller itself, leaving the second for tearDown.
     */
    private ActivityController<ActivityUserinfo> controller;
    private ActivityUserinfo profile;

    @Before
    public void setUp() {
        server = TestSupport.server();
        me = TestSupport.newAccount("小明", 1);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Started from the me tab with the account's user. */
    private void open() {
        // The "user" extra is the account as seen by itself; setup() drives the activity through
        // create, start and resume before the wait.
        controller = Robolectric.buildActivity(ActivityUserinfo.class, new Intent().putExtra("user", TestSupport.user(me, me))).setup();
        profile = controller.get();
        // The profile loads asynchronously, so assertions only start once the nickname text equals
        // the name given in setUp.
        waitFor("profile", () -> "小明".equals(text(profile, R.id.activity_userinfo_basic_nickname_txt)));
    }

    @Test
    public void profileShowsTheAccountAndItsRowsOpenTheEditors() {
        open();
        // A new account shows the server's default area, an age requirement with no limit, and the
        // monologue placeholder text.
        assertEquals("个人资料", text(profile, R.id.toobar_center_text));
        assertEquals("北京", text(profile, R.id.activity_userinfo_basic_livingarea_txt));
        assertEquals("不限", text(profile, R.id.activity_userinfo_req_age_txt));
        assertEquals("填写内心独白，让人更好的认识你", text(profile, R.id.activity_userinfo_modify_mono_txt));

        click(profile, R.id.activity_userinfo_modify_mono);
        started(profile, ModifyMonologueActivity.class);
        click(profile, R.id.activity_userinfo_modify_basic);
        // Basic-info and verification editors receive the whole UserInfo as "user"; only its id is
        // compared with the account's.
        assertEquals(me.id, ((UserInfo) started(profile, ModifyBasicInfoActivity.class).getSerializableExtra("user")).getId());
        click(profile, R.id.activity_userinfo_modify_dating);
        started(profile, ModifyReqActivity.class);
        click(profile, R.id.activity_userinfo_verify_txt);
        assertEquals(me.id, ((UserInfo) started(profile, InfoAuthActivity.class).getSerializableExtra("user")).getId());

        // On this screen the toolbar button with id toolbar_delete opens a share dialog; choosing
        // its share item ends in the success toast.
        click(profile, R.id.toolbar_delete);
        TestSupport.clickDialog(R.id.item_share_qq);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarIsCroppedAndUploadedAndPhotosAreAddedAndDeletedThroughTheViewer() throws Exception {
        open();
        // The avatar URL is captured first so the wait can detect the server profile changing to a
        // new one.
        String avatar = me.profile.getString("avatar");
        // Option 1 of the avatar row's chooser leads to a pick-and-crop flow, which pickAndCrop
        // completes with an image.
        choose(profile, R.id.activity_userinfo_avatar, 1);
        TestSupport.pickAndCrop(profile);
        waitFor("avatar", () -> !avatar.equals(me.profile.getString("avatar")));

        click(profile, R.id.activity_userinfo_add_pics);
        Intent pick = started(profile, MultiImageSelectorActivity.class);
        // The multi-image picker is capped at 9 selections.
        assertEquals(9, pick.getIntExtra("max_select_count", 0));
        // Returning three selected files must end with the horizontal list's adapter holding 3
        // photos.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, TestSupport.selected(3));
        HorizontalListView photos = profile.findViewById(R.id.activity_userinfo_photos_list);
        waitFor("photos shown", () -> photos.getAdapter().getCount() == 3);

        // Tapping the first photo starts the viewer with deletion enabled; the test then opens
        // that viewer itself from the captured intent.
        TestSupport.row(photos, 0).performClick();
        Intent viewer = started(profile, ActivityPhotoView.class);
        assertTrue(viewer.getBooleanExtra("delete", false));
        ActivityPhotoView view = TestSupport.open(ActivityPhotoView.class, viewer);
        // Two deletions take the count from 3 to 2 to 1. After each one, the wait requires the
        // server to hold exactly that many photos and the profile list to show the same URLs in
        // the same order. photosLeft copies the loop variable because the lambda needs an
        // effectively final value.
        for (int left = 2; left >= 1; left--) {
            click(view, R.id.toolbar_delete);
            int photosLeft = left;
            waitFor("the server's photos shown", () -> {
                List<String> onServer = TestSupport.photos(me);
                return onServer.size() == photosLeft && TestSupport.photos(photos).equals(onServer);
            });
        }
    }

    @Test
    public void tagsArePickedPerCategoryOnceEachAfterReloads() throws Exception {
        open();
        // A helper on the activity's context reads the same local tag table the screen fills, so
        // the test can wait on and wipe it.
        DataBaseHelper db = new DataBaseHelper(profile);
        waitFor("tag list", () -> count(db) > 0);

        // one chip per tag of the account's gender or of both, however often the profile reloaded;
        // a reload while a dialog is open keeps its picks
        int[] rows = {R.id.activity_userinfo_tag_img, R.id.activity_userinfo_tag_character, R.id.activity_userinfo_tag_interest};
        // Expected chips per dialog are 6, 6 and 8, and one word is picked in each. The toast
        // after each OK is a prompt for the next category for the first two and a success message
        // only for the last.
        int[] chipCounts = {6, 6, 8};
        String[] words = {"阳光", "幽默", "旅行"};
        String[] after = {"请选择一个性格标签", "请选择一个兴趣标签", "修改成功"};
        for (int i = 0; i < 3; i++) {
            click(profile, rows[i]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ViewGroup chips = dialog.findViewById(R.id.dialog_tag_lay);
            assertEquals(chipCounts[i], chips.getChildCount());
            for (int c = 0; c < chips.getChildCount(); c++) {
                if (text(chips.getChildAt(c)).equals(words[i])) {
                    chips.getChildAt(c).performClick();
                }
            }
            // Only during the first dialog, the tag table is wiped and UPDATE_USER is posted so
            // the profile reloads tags while the dialog is open. The next dialogs' chip counts
            // then show no duplicates, and the final tags show the first pick survived.
            if (i == 0) {
                db.getTagBeanDao().deleteBuilder().delete();
                EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
                waitFor("tag list reloaded", () -> count(db) > 0);
            }
            dialog.findViewById(R.id.dialog_tag_ok).performClick();
            toast(after[i]);
        }
        // One tag id per picked word, comma-joined in category order.
        assertEquals("1,10,20", me.profile.getString("tags"));
    }

    /**
     * countOf throws a checked exception, so it is rethrown as AssertionError to be usable inside
     * waitFor lambdas.
     */
    private static long count(DataBaseHelper db) {
        try {
            return db.getTagBeanDao().countOf();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void verificationIsRefusedBelowNineImpressionsAndGrantedFromNine() {
        open();
        // With no impressions on the server, postVerify is called directly and only the refusal
        // toast is expected.
        profile.postVerify();
        toast("数量不够");
        controller.destroy();

        // Nine impression entries are seeded before reopening, because the screen reads the count
        // when it loads.
        for (int i = 0; i < 9; i++) {
            server.impression.of(me.id).add(new JSONObject());
        }
        open();
        click(profile, R.id.activity_userinfo_verify_txt);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message embeds the impression count, here 9.
        assertEquals("已经有9位好友帮您添加了印象标签，赶快来申请认证吧", shadowOf(dialog).getMessage().toString());
        // The neutral button applies. Success shows the trends image, hides the verify row and
        // marks the user verified on the server.
        click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        waitFor("verified", () -> profile.findViewById(R.id.activity_userinfo_trends_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.findViewById(R.id.activity_userinfo_verify_txt).getVisibility());
        assertTrue(server.user.json(me, me).getBooleanValue("verified"));
    }

    @Test
    public void anAvatarPickThatFindsNoPictureIsLeftAlone() {
        open();
        choose(profile, R.id.activity_userinfo_avatar, 1);
        // The pick returns an empty cursor; the test passes as long as handling it throws nothing.
        TestSupport.pickWithoutFile(profile, new RoboCursor());
    }
}
