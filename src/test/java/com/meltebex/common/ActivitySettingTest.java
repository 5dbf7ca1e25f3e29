package com.meltebex.common;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.igexin.sdk.PushManager;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.account.activity.ModifyPasswordActivity;
import com.meltebex.app.service.AppUpdateService;
import com.meltebex.chat.ChatActivity;
import com.meltebex.common.activity.ActivityAbout;
import com.meltebex.common.activity.ActivityHomePage;
import com.meltebex.common.activity.ActivitySetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stub.server.ApiServer;

import static com.meltebex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private ActivitySetting setting;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.newAccount("小明", 1);
        setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
    }

    private Intent click(int id) {
        setting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(setting).getNextStartedActivity();
    }

    @Test
    public void rowsOpenAboutPasswordFeedbackAndCleanTheCache() throws Exception {
        assertEquals("设置", ((TextView) setting.findViewById(R.id.toobar_center_text)).getText().toString());
        Intent about = click(R.id.activity_setting_app_about);
        ActivityAbout page = Robolectric.buildActivity(ActivityAbout.class, about).setup().get();
        assertEquals("关于", ((TextView) page.findViewById(R.id.toobar_center_text)).getText().toString());
        WebView web = page.findViewById(R.id.activity_about_webview);
        assertEquals("file:///android_asset/html/about.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("html/about.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("找到ta"));
        }

        assertEquals(ModifyPasswordActivity.class.getName(), click(R.id.activity_setting_account).getComponent().getClassName());
        Intent chat = click(R.id.activity_setting_feedback);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(10000, chat.getIntExtra("uid", 0));
        click(R.id.activity_setting_clean);
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSheetSendsToSinaAndQq() {
        click(R.id.activity_setting_app_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.item_share_aouth).getVisibility());
        assertEquals("新浪微博", ((TextView) sheet.findViewById(R.id.item_share_zdt_txt)).getText().toString());
        sheet.findViewById(R.id.item_share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.item_share_friend).performClick();
        sheet.findViewById(R.id.item_share_zdt).performClick();
        Intent sina = shadowOf(setting).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sina.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.app-download.example"));
    }

    @Test
    public void versionCheckSaysLatestOrOffersTheUpdate() {
        click(R.id.activity_setting_app_check);
        waitFor("latest", () -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject latest = server.app.version;
        server.app.version = (JSONObject) latest.clone();
        server.app.version.put("link", server.url() + "/files/1.apk");
        server.app.version.put("notes", "修复了一些问题");
        server.app.version.put("force", 1);
        try {
            click(R.id.activity_setting_app_check);
            waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            server.app.version = latest;
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了一些问题", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("com.meltebex.update.down", download.getAction());
        assertEquals(server.url() + "/files/1.apk", download.getStringExtra("downloadUrl"));
    }

    @Test
    public void logoutClearsTheSessionAndClosesEveryScreen() {
        ActivityAbout other = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        PushManager.getInstance().turnOnPush(app);
        EMChatManager.getInstance().getConversation("10000");

        Intent landing = click(R.id.activity_setting_app_logout);
        assertTrue(EMChatManager.getInstance().getAllConversations().isEmpty());
        assertFalse(AccountInfoConfig.isAutoLogin(app));
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
        assertTrue(other.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals(ActivityHomePage.class.getName(), landing.getComponent().getClassName());
    }
}
