/*
 * Checks that the guide pager has five pages and that the button on the last page stores old
 * version 1, opens the landing page and finishes the guide.
 */
package com.meltebex.common;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meltebex.R;
import com.meltebex.common.activity.ActivityHomePage;
import com.meltebex.utils.comment.preference.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.meltebex.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YinDaoPagerActivityTest {

    @Test
    public void theLastPagesButtonStoresTheVersionAndOpensTheLandingPage() {
        YinDaoPagerActivity guide = Robolectric.buildActivity(YinDaoPagerActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.activity_yindao_pager);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        // Idling lets the pager attach the last page's view. Because the pager also keeps
        // neighbouring pages, the loop clicks whichever child's next button is visible instead of
        // assuming a child index.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View next = pager.getChildAt(i).findViewById(R.id.fragment_yindao_next);
            if (next.getVisibility() == View.VISIBLE) {
                next.performClick();
            }
        }
        started(guide, ActivityHomePage.class);
        assertEquals(1, AppConfig.getOldVersion(RuntimeEnvironment.getApplication()));
        assertTrue(guide.isFinishing());
    }
}
