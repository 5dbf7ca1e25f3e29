/*
 * Tests the settings screen with one account on the stub server and a new screen built for each
 * test. Each row is checked through the screen or service it starts, the toast or dialog it shows,
 * or the shared singletons it changes. The rows covered are the about page with its bundled HTML
 * asset, password change, feedback opened as a chat with uid 10000, cache clearing, the share
 * sheet, the update check and logout. The update test swaps the server's version record for a
 * modified copy and restores the original in finally.
 */
package com.meltebex.common;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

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

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.clickNext;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.toast;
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

    @Test
    public void rowsOpenAboutPasswordFeedbackAndCleanTheCache() throws Exception {
        assertEquals("设置", text(setting, R.id.toobar_center_text));
        // TestSupport.open builds the About screen from the intent that the row started.
        ActivityAbout page = TestSupport.open(ActivityAbout.class, clickNext(setting, R.id.activity_setting_app_about));
        assertEquals("关于", text(page, R.id.toobar_center_text));
        WebView web = page.findViewById(R.id.activity_about_webview);
        // The web view loads a bundled asset, and the same asset file is then read to check its
        // text.
        assertEquals("file:///android_asset/html/about.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("html/about.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("找到ta"));
        }

        click(setting, R.id.activity_setting_account);
        started(setting, ModifyPasswordActivity.class);
        click(setting, R.id.activity_setting_feedback);
        // Feedback opens the chat screen with uid 10000, the id the chat tests treat as the
        // fixed-name conversation.
        assertEquals(10000, started(setting, ChatActivity.class).getIntExtra("uid", 0));
        click(setting, R.id.activity_setting_clean);
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSheetSendsToSinaAndQq() {
        click(setting, R.id.activity_setting_app_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The item_share_aouth entry is hidden in this sheet.
        assertEquals(View.GONE, sheet.findViewById(R.id.item_share_aouth).getVisibility());
        assertEquals("新浪微博", text(sheet.findViewById(R.id.item_share_zdt_txt)));
        click(sheet.findViewById(R.id.item_share_qq));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.item_share_friend).performClick();
        sheet.findViewById(R.id.item_share_zdt).performClick();
        // After the friend and zdt taps, the most recently started intent wraps the actual share
        // intent under EXTRA_INTENT, and that inner intent's text carries the download link.
        Intent sina = shadowOf(setting).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sina.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.app-download.example"));
    }

    @Test
    public void versionCheckSaysLatestOrOffersTheUpdate() {
        click(setting, R.id.activity_setting_app_check);
        // With the server's stock version record, the check reports that the app is current.
        toast("当前是最新版本");

        JSONObject latest = server.app.version;
        // A clone is changed so the original record can be put back in finally, even if the wait
        // for the dialog fails.
        server.app.version = (JSONObject) latest.clone();
        server.app.version.put("link", server.url() + "/files/1.apk");
        server.app.version.put("notes", "修复了一些问题");
        // A force value of 1 goes with the non-cancelable dialog asserted below.
        server.app.version.put("force", 1);
        try {
            click(setting, R.id.activity_setting_app_check);
            waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            server.app.version = latest;
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了一些问题", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // In this dialog it is the negative button that starts the download service.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals("com.meltebex.update.down", download.getAction());
        assertEquals(server.url() + "/files/1.apk", download.getStringExtra("downloadUrl"));
    }

    @Test
    public void logoutClearsTheSessionAndClosesEveryScreen() {
        // An extra open screen, push turned on and an existing conversation give logout something
        // to undo in each area it clears.
        ActivityAbout other = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        PushManager.getInstance().turnOnPush(app);
        EMChatManager.getInstance().getConversation("10000");

        Intent landing = clickNext(setting, R.id.activity_setting_app_logout);
        assertTrue(EMChatManager.getInstance().getAllConversations().isEmpty());
        assertFalse(AccountInfoConfig.isAutoLogin(app));
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
        // Logout finishes other open screens as well as the settings screen, and the intent it
        // starts lands on the home page.
        assertTrue(other.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals(ActivityHomePage.class.getName(), landing.getComponent().getClassName());
    }
}
