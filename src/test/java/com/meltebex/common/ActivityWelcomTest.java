/*
 * Checks where the splash screen routes after its delay. It goes to the guide pager when the
 * stored old version is 0 and to the landing page without a session or after a failed login. With
 * a stored account it goes to the main page when logging in again online, or offline while the
 * last login is within AccountApi.EXPIRES_IN. setUp stores old version 1 so the guide is skipped
 * unless a test resets it. route() builds a fresh splash activity on each call, so one test can
 * change the config and route again.
 */
package com.meltebex.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.meltebex.TestSupport;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.common.activity.ActivityHomePage;
import com.meltebex.common.activity.ActivityMainPage;
import com.meltebex.common.activity.ActivityWelcom;
import com.meltebex.utils.comment.preference.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityWelcomTest {

    /**
     * Application context used for every config write, the same one the splash screen reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server();
        AppConfig.saveOldVersion(context, 1);
    }

    /** The screen the welcome page opens after its delay. */
    private Class<?> route() throws Exception {
        final Activity welcome = Robolectric.buildActivity(ActivityWelcom.class).setup().get();
        TestSupport.waitFor("the welcome page to move on", () -> {
            // Each poll advances the main looper by 2 seconds and peeks without consuming;
            // getNextStartedActivity below then takes the started intent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        return Class.forName(shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionShowsTheGuideAndNoSessionTheLandingPage() throws Exception {
        assertEquals(ActivityHomePage.class, route());
        AppConfig.saveOldVersion(context, 0);
        assertEquals(YinDaoPagerActivity.class, route());
    }

    @Test
    public void onlineTheStoredAccountLogsInAgain() throws Exception {
        TestSupport.newAccount();
        assertEquals(ActivityMainPage.class, route());

        // A wrong stored password makes the online re-login fail, sending the user to the landing
        // page with the server's error toast.
        AccountInfoConfig.setPassword(context, "wrong1");
        assertEquals(ActivityHomePage.class, route());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheStoredSessionCountsUntilItExpires() throws Exception {
        TestSupport.newAccount();
        // A null active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(ActivityMainPage.class, route());

        // The last login is set one millisecond past the expiry window, so the offline session no
        // longer counts.
        AccountInfoConfig.setLastLoginTime(context, System.currentTimeMillis() - AccountApi.EXPIRES_IN - 1);
        assertEquals(ActivityHomePage.class, route());
    }
}
