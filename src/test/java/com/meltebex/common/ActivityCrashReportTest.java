/*
 * Tests the crash report screen. It is launched with an ExceptionInfo under the "exception" extra,
 * shows a fixed message, and on the toolbar's right button restarts the app at the welcome screen.
 * The report reaches the stub server's crash list asynchronously, so the test destroys the screen
 * and then polls until the newest entry's description contains the exception text.
 */
package com.meltebex.common;

import android.content.Intent;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.common.activity.ActivityCrashReport;
import com.meltebex.common.activity.ActivityWelcom;
import com.meltebex.utils.exception.ExceptionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import com.alibaba.fastjson.JSONObject;

import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityCrashReportTest {

    @Test
    public void submitSendsTheReportAndStartsTheAppAgain() {
        // The server's live crash list, which is polled at the end.
        final List<JSONObject> crashes = TestSupport.server().app.crashes;
        ExceptionInfo info = new ExceptionInfo();
        info.setDescription("java.lang.IllegalStateException: boom");
        ActivityController<ActivityCrashReport> controller = Robolectric.buildActivity(ActivityCrashReport.class,
                new Intent().putExtra("exception", info)).setup();
        ActivityCrashReport report = controller.get();
        assertTrue(text(report, R.id.view_erro_txt).contains("找到ta遇到问题需要关闭"));

        report.findViewById(R.id.toobar_right_text).performClick();
        started(report, ActivityWelcom.class);
        controller.destroy();
        // Only the newest entry is checked, so entries already in the list do not affect the
        // result.
        TestSupport.waitFor("the crash report", () -> !crashes.isEmpty()
                && crashes.get(crashes.size() - 1).getString("description").contains("boom"));
    }
}
