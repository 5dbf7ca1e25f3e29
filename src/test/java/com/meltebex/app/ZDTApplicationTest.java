/*
 * Robolectric test of the application class. It checks that the app runs as ZDTApplication and
 * that its crash directory exists after startup. It also checks that the default
 * uncaught-exception handler writes a crash log and starts ActivityCrashReport with an
 * ExceptionInfo that points at that log.
 */
package com.meltebex.app;

import android.content.Intent;

import com.meltebex.utils.comment.FileUtil;
import com.meltebex.utils.exception.ExceptionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZDTApplicationTest {

    @Test
    public void startsAndOpensTheCrashReportOnAnUncaughtException() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZDTApplication);
        assertTrue(new File(ZDTApplication.CRASH_PATH).isDirectory());

        // The handler is called directly instead of throwing, so the test thread keeps running to
        // inspect the result.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        // The report is started from the application, so the started intent is read from the
        // application's shadow rather than an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.meltebex.common.activity.ActivityCrashReport", intent.getComponent().getClassName());
        ExceptionInfo info = (ExceptionInfo) intent.getSerializableExtra("exception");
        // The log must sit under CRASH_PATH, and its text must contain the exception message.
        assertTrue(info.getCrashLogPath().startsWith(ZDTApplication.CRASH_PATH));
        assertTrue(FileUtil.readFile(new File(info.getCrashLogPath())).contains("boom"));
    }
}
