/*
 * Robolectric tests of the shared activity base class, run through two minimal subclasses that
 * differ only in their content layout: one inflates the toolbar layout and the other uses a stock
 * platform list row with no toolbar. The tests check the address lookup against the area table
 * reached through the activity's database helper. They also check that the toolbar's left button
 * finishes the screen, and that a screen without that layout leaves the toolbar field null.
 */
package com.meltebex.base;

import com.j256.ormlite.dao.Dao;
import com.meltebex.R;
import com.meltebex.account.entity.AreaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen showing just the base toolbar. */
    public static class ToolbarActivity extends BaseActivity {
        @Override
        public int getContentViewId() {
            return R.layout.view_toolbar;
        }
    }

    /** A screen without the toolbar, as the welcome and guide screens. */
    public static class PlainActivity extends BaseActivity {
        @Override
        public int getContentViewId() {
            // A platform layout has none of the toolbar ids, so the base class must bind without a
            // toolbar.
            return android.R.layout.simple_list_item_1;
        }
    }

    @Test
    public void addressIsProvinceDashCityAndEmptyWhenUnknown() {
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();
        Dao<AreaBean, Integer> dao = activity.getDataBaseHelper().getAreaDao();
        // Area id 302 resolves to a province and a city joined by a dash, id 3 resolves to a
        // province alone, and 0, which matches no area, gives the empty string rather than null.
        assertEquals("广东-深圳", activity.getAddress(302, dao));
        assertEquals("广东", activity.getAddress(3, dao));
        assertEquals("", activity.getAddress(0, dao));
    }

    @Test
    public void toolbarBackFinishesAndScreensWithoutToolbarStillBind() {
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();
        activity.findViewById(R.id.toobar_left_layout).performClick();
        assertTrue(activity.isFinishing());

        assertNull(Robolectric.buildActivity(PlainActivity.class).setup().get().toobar);
    }
}
