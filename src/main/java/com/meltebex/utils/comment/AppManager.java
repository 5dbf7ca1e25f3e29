/*
 * Keeps a process-wide stack of activities so that all of them can be finished at once. Activities
 * register and unregister through the single shared instance returned by getAppManager.
 */
package com.meltebex.utils.comment;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * The instance is created lazily on first call, and every later call returns that same object.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        // Iterates over a copy so the loop is not disturbed if removeActivity runs on the stack
        // while activities finish.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Empties the stack even for activities that have not yet unregistered themselves.
        activityStack.clear();
    }
}
