/*
 * Stores, in a private preferences file, the version number at which the guide was last shown;
 * getOldVersion returns -1 when nothing has been saved yet.
 */
package com.meltebex.utils.comment.preference;

import android.content.Context;

/**
 * 应用配置
 */
public class AppConfig {
    private static final String NAME = "app_config";

    /**
     * @return 上次引导时的版本号，没有为 -1
     */
    public static int getOldVersion(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt("old_version", -1);
    }

    public static void saveOldVersion(Context context, int version) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt("old_version", version).commit();
    }
}
