package com.meltebex.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import de.greenrobot.event.EventBus;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stub.server.Account;
import stub.server.ApiServer;

import static com.meltebex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityUserinfoTest {
    private ApiServer server;
    private Account me;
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
        UserInfo user = JSON.parseObject(server.user.json(me, me).toJSONString(), UserInfo.class);
        controller = Robolectric.buildActivity(ActivityUserinfo.class, new Intent().putExtra("user", user)).setup();
        profile = controller.get();
        waitFor("profile", () -> "小明".equals(text(R.id.activity_userinfo_basic_nickname_txt)));
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private Intent tap(int id) {
        profile.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(profile).getNextStartedActivity();
    }

    private void choose(int item) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_view)).performItemClick(null, item, item);
    }

    @Test
    public void profileShowsTheAccountAndItsRowsOpenTheEditors() {
        open();
        assertEquals("个人资料", text(R.id.toobar_center_text));
        assertEquals("北京", text(R.id.activity_userinfo_basic_livingarea_txt));
        assertEquals("不限", text(R.id.activity_userinfo_req_age_txt));
        assertEquals("填写内心独白，让人更好的认识你", text(R.id.activity_userinfo_modify_mono_txt));

        assertEquals(ModifyMonologueActivity.class.getName(), tap(R.id.activity_userinfo_modify_mono).getComponent().getClassName());
        Intent basic = tap(R.id.activity_userinfo_modify_basic);
        assertEquals(ModifyBasicInfoActivity.class.getName(), basic.getComponent().getClassName());
        assertEquals(me.id, ((UserInfo) basic.getSerializableExtra("user")).getId());
        assertEquals(ModifyReqActivity.class.getName(), tap(R.id.activity_userinfo_modify_dating).getComponent().getClassName());
        Intent auth = tap(R.id.activity_userinfo_verify_txt);
        assertEquals(InfoAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(me.id, ((UserInfo) auth.getSerializableExtra("user")).getId());

        tap(R.id.toolbar_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.item_share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarIsCroppedAndUploadedAndPhotosAreAddedAndDeletedThroughTheViewer() throws Exception {
        open();
        String avatar = me.profile.getString("avatar");
        tap(R.id.activity_userinfo_avatar);
        choose(1);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(ActivityTodoListTest.picture()))));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get(ActivityTodoListTest.picture()), Paths.get(cropped.getPath()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        waitFor("avatar", () -> !avatar.equals(me.profile.getString("avatar")));

        Intent pick = tap(R.id.activity_userinfo_add_pics);
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(9, pick.getIntExtra("max_select_count", 0));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(ActivityTodoListTest.picture()))));
        HorizontalListView photos = profile.findViewById(R.id.activity_userinfo_photos_list);
        waitFor("photo shown", () -> photos.getAdapter().getCount() == 1);

        photos.getAdapter().getView(0, null, photos).performClick();
        Intent viewer = shadowOf(profile).getNextStartedActivity();
        assertTrue(viewer.getBooleanExtra("delete", false));
        ActivityPhotoView photoView = Robolectric.buildActivity(ActivityPhotoView.class, viewer).setup().get();
        photoView.findViewById(R.id.toolbar_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, photos.getAdapter().getCount());
        waitFor("photo deleted", () -> me.profile.getJSONArray("photos").isEmpty());
    }

    @Test
    public void tagsArePickedPerCategoryOnceEachAfterReloads() throws Exception {
        open();
        DataBaseHelper db = new DataBaseHelper(profile);
        waitFor("tag list", () -> count(db) > 0);
        db.getTagBeanDao().deleteBuilder().delete();
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
        waitFor("tag list reloaded", () -> count(db) > 0);

        // one chip per tag of the account's gender or of both, however often the profile reloaded
        int[] rows = {R.id.activity_userinfo_tag_img, R.id.activity_userinfo_tag_character, R.id.activity_userinfo_tag_interest};
        int[] chipCounts = {6, 6, 8};
        String[] words = {"阳光", "幽默", "旅行"};
        String[] after = {"请选择一个性格标签", "请选择一个兴趣标签", "修改成功"};
        for (int i = 0; i < 3; i++) {
            tap(rows[i]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ViewGroup chips = dialog.findViewById(R.id.dialog_tag_lay);
            assertEquals(chipCounts[i], chips.getChildCount());
            for (int c = 0; c < chips.getChildCount(); c++) {
                if (((TextView) chips.getChildAt(c)).getText().toString().equals(words[i])) {
                    chips.getChildAt(c).performClick();
                }
            }
            dialog.findViewById(R.id.dialog_tag_ok).performClick();
            String message = after[i];
            waitFor(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("1,10,20", me.profile.getString("tags"));
    }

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
        profile.postVerify();
        waitFor("refused", () -> "数量不够".equals(ShadowToast.getTextOfLatestToast()));
        controller.destroy();

        for (int i = 0; i < 9; i++) {
            server.impression.of(me.id).add(new JSONObject());
        }
        open();
        tap(R.id.activity_userinfo_verify_txt);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已经有9位好友帮您添加了印象标签，赶快来申请认证吧", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("verified", () -> profile.findViewById(R.id.activity_userinfo_trends_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.findViewById(R.id.activity_userinfo_verify_txt).getVisibility());
        assertTrue(server.user.json(me, me).getBooleanValue("verified"));
    }
}
