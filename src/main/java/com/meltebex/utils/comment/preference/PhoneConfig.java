/*
 * Records app and device details as strings in one private preferences file: app version name and
 * number, network type, device id, OS and OS version, model, manufacturer and channel. Nothing in
 * this class reads them back.
 */
package com.meltebex.utils.comment.preference;

import android.content.Context;

/**
 * 手机信息
 */
public class PhoneConfig {
    private static final String NAME = "phone_config";

    /**
     * Every saver calls this, and each call commits one key synchronously, so saving all nine
     * values writes the file nine times.
     */
    private static void save(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void saveAppVersion(Context context, String appVersion) {
        save(context, "app_version", appVersion);
    }

    public static void saveNet(Context context, String net) {
        save(context, "net", net);
    }

    public static void saveImei(Context context, String imei) {
        save(context, "imei", imei);
    }

    public static void saveOsVersion(Context context, String osVersion) {
        save(context, "os_version", osVersion);
    }

    public static void saveOs(Context context, String os) {
        save(context, "os", os);
    }

    public static void saveAppVersionNumber(Context context, String appVersionNumber) {
        save(context, "app_version_number", appVersionNumber);
    }

    public static void saveModel(Context context, String model) {
        save(context, "model", model);
    }

    public static void saveManufacturer(Context context, String manufacturer) {
        save(context, "manufacturer", manufacturer);
    }

    public static void saveChannel(Context context, String channel) {
        save(context, "channel", channel);
    }
}
