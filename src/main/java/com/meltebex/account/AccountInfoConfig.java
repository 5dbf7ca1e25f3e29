/*
 * Keeps the logged-in account's profile and session in one private SharedPreferences file, with
 * one key per value. Every accessor is static and takes a Context. Each setter writes with
 * commit(), so the value is on disk when the call returns. Each getter falls back to an empty
 * string, 0 or false when its key was never written. LoginModel.saveSession fills most keys in one
 * pass; other code reads them back wherever a Context is at hand.
 */
package com.meltebex.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前登录账号的信息
 */
public class AccountInfoConfig {
    /**
     * File name shared by every accessor; values saved under one name cannot be read back under
     * another.
     */
    private static final String NAME = "account_info";

    /**
     * The file is looked up by name on every call; the platform keeps one instance per name, so
     * all accessors see the same data.
     */
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every String setter writes through here; a null value removes the key, so the matching
     * getter then returns its default empty string.
     */
    private static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).commit();
    }

    public static String getUsername(Context context) {
        return get(context).getString("username", "");
    }

    public static void setUsername(Context context, String username) {
        putString(context, "username", username);
    }

    public static String getPassword(Context context) {
        return get(context).getString("password", "");
    }

    public static void setPassword(Context context, String password) {
        putString(context, "password", password);
    }

    public static String getId(Context context) {
        return get(context).getString("id", "");
    }

    public static void setId(Context context, String id) {
        putString(context, "id", id);
    }

    public static String getAccess_token(Context context) {
        return get(context).getString("access_token", "");
    }

    public static void setAccess_token(Context context, String accessToken) {
        putString(context, "access_token", accessToken);
    }

    /**
     * @return token 有效时长，毫秒
     */
    public static long getExpiresIn(Context context) {
        // Both this and getLastLoginTime are milliseconds, so they add directly: a login saved at
        // 1,000,000 with 7,200,000 here lasts until 8,200,000.
        return get(context).getLong("expires_in", 0);
    }

    public static void setExpiresIn(Context context, long expiresIn) {
        get(context).edit().putLong("expires_in", expiresIn).commit();
    }

    /**
     * @return 上次登录时间，毫秒
     */
    public static long getLastLoginTime(Context context) {
        return get(context).getLong("last_login_time", 0);
    }

    public static void setLastLoginTime(Context context, long time) {
        get(context).edit().putLong("last_login_time", time).commit();
    }

    public static boolean isAutoLogin(Context context) {
        // Defaults to false, so auto login stays off until changeAutoLogin(context, true) has been
        // called once.
        return get(context).getBoolean("auto_login", false);
    }

    public static void changeAutoLogin(Context context, boolean autoLogin) {
        get(context).edit().putBoolean("auto_login", autoLogin).commit();
    }

    public static int getGender(Context context) {
        // 0 comes back both for an unset gender and for a stored 0, so callers cannot tell the two
        // apart.
        return get(context).getInt("gender", 0);
    }

    public static void setGender(Context context, int gender) {
        get(context).edit().putInt("gender", gender).commit();
    }

    public static String getAvatar(Context context) {
        return get(context).getString("avatar", "");
    }

    public static void setAvatar(Context context, String avatar) {
        putString(context, "avatar", avatar);
    }

    public static String getNickname(Context context) {
        return get(context).getString("nickname", "");
    }

    public static void setNickname(Context context, String nickname) {
        putString(context, "nickname", nickname);
    }

    public static String getIMPwd(Context context) {
        return get(context).getString("im_pwd", "");
    }

    public static void setIMPwd(Context context, String imPwd) {
        putString(context, "im_pwd", imPwd);
    }
}
