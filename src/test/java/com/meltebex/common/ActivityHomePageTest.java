/*
 * Tests the landing screen's two buttons. Online, they open registration and login. With no active
 * network, the login tap starts nothing and shows the no-network alert instead.
 */
package com.meltebex.common;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.activity.LoginActivity;
import com.meltebex.account.activity.RegistActivity;
import com.meltebex.common.activity.ActivityHomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomePageTest {

    /**
     * Builds a fresh home screen for each call, clicks the button, and returns the class name of
     * the activity it started, or null when none started.
     */
    private String open(int button) {
        ActivityHomePage home = Robolectric.buildActivity(ActivityHomePage.class).setup().get();
        Intent next = TestSupport.clickNext(home, button);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void opensRegistrationOrLoginAndOfflineTheNoNetworkDialog() {
        assertEquals(RegistActivity.class.getName(), open(R.id.activity_home_regist));
        assertEquals(LoginActivity.class.getName(), open(R.id.activity_home_login));

        // Clearing the active network info makes the connectivity manager report offline for the
        // next tap.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertNull(open(R.id.activity_home_login));
        assertEquals("当前网络不可用，请检查网络设置", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
