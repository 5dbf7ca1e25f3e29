/*
 * A thin wrapper over one SharedPreferences file that is chosen when the wrapper is created. Each
 * getInstance call builds a new wrapper, and boolean writes are committed synchronously.
 */
package com.meltebex.utils.comment;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 工具，fileName 为空时用默认文件
 */
public class PreferencesUtils {
    private SharedPreferences preferences;

    private PreferencesUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferencesUtils getInstance(Context context, String fileName) {
        // Only null selects the app's default file; an empty string is passed on as a file name.
        if (fileName == null) {
            return new PreferencesUtils(PreferenceManager.getDefaultSharedPreferences(context));
        }
        return new PreferencesUtils(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // commit() writes to storage before returning, so the calling thread waits for it.
        preferences.edit().putBoolean(key, value).commit();
    }
}
