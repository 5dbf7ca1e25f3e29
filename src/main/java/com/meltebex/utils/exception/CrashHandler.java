/*
 * Installed as the default handler for uncaught exceptions. It collects device details and the
 * stack trace, writes the trace to a timestamped log file, opens the crash report screen in a new
 * task with those details, and kills the process. Exceptions are handled here only after init has
 * run.
 */
package com.meltebex.utils.exception;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meltebex.app.ZDTApplication;
import com.meltebex.common.activity.ActivityCrashReport;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常的处理：写崩溃日志，打开崩溃报告页面
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, which stays valid after the crashing activity is gone.
        this.context = context.getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        long time = System.currentTimeMillis();
        StringWriter stackTrace = new StringWriter();
        ex.printStackTrace(new PrintWriter(stackTrace));
        ExceptionInfo info = new ExceptionInfo();
        info.setSystem("Android " + Build.VERSION.RELEASE);
        info.setManufacturer(Build.MANUFACTURER);
        info.setModel(Build.MODEL);
        info.setRadio(Build.getRadioVersion());
        info.setEmail("");
        info.setDescription(ex.toString());
        info.setCrashTime(time);
        // The crash time in milliseconds names the file, giving crash-<millis>.log in the crash
        // directory.
        File log = new File(ZDTApplication.CRASH_PATH, "crash-" + time + ".log");
        try {
            FileWriter writer = new FileWriter(log);
            writer.write(stackTrace.toString());
            writer.close();
            // The log path is set only after the write succeeds; if it fails, the report carries
            // no path.
            info.setCrashLogPath(log.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, ActivityCrashReport.class);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // removes the activities already in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("exception", info);
        context.startActivity(intent);
        // The process ends right after the report screen is requested; the exception is not handed
        // to any previous handler.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
