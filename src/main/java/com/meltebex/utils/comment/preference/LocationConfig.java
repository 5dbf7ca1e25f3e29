/*
 * Persists the located province, city and city id as strings in one private preferences file. Each
 * getter returns an empty string until its value has been saved, and each save commits
 * immediately.
 */
package com.meltebex.utils.comment.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 定位得到的省、市和城市 id
 */
public class LocationConfig {
    private static final String NAME = "location_config";

    /**
     * Every accessor goes through this lookup, so all three keys live in the same file.
     */
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getProvince(Context context) {
        return get(context).getString("province", "");
    }

    public static void saveProvince(Context context, String province) {
        get(context).edit().putString("province", province).commit();
    }

    public static String getCity(Context context) {
        return get(context).getString("city", "");
    }

    public static void saveCity(Context context, String city) {
        get(context).edit().putString("city", city).commit();
    }

    public static String getID(Context context) {
        return get(context).getString("id", "");
    }

    public static void saveID(Context context, String id) {
        get(context).edit().putString("id", id).commit();
    }
}
