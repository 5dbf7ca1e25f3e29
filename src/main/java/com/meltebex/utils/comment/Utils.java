/*
 * Static helpers used across the app. They cover network checks and a dialog leading to wireless
 * settings, regex checks for phone numbers, codes, passwords and nicknames, and resource, screen
 * and keyboard access. They also build sized image URLs, open the photo viewer, and read device,
 * version and channel details from the system.
 */
package com.meltebex.utils.comment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltebex.common.activity.ActivityPhotoView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 常用工具
 */
public class Utils {

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 没有网络的提示框，可去设置网络
     */
    public static void getNoNetWorkLinkDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("网络不可用")
                .setMessage("当前网络不可用，请检查网络设置")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system's wireless settings screen.
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNumber(String mobile) {
        // matches() needs the whole string to fit: a 1, then a digit from 3 to 9, then nine more
        // digits, 11 in all. For example 13812345678 passes and 12812345678 fails.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 验证码：4 到 6 位数字
     */
    public static boolean isVerifyCode(String code) {
        // Only digits are allowed: 12345 passes, while 123 and 12a4 fail.
        return code != null && code.matches("\\d{4,6}");
    }

    /**
     * 密码：6~16 位字母或数字
     */
    public static boolean isPwd(String pwd) {
        // Letters and digits only, with no symbols or spaces, and 6 to 16 characters long.
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * 昵称只能是汉字、字母、数字和下划线
     */
    public static boolean CheckNickName(String nickName) {
        return nickName != null && nickName.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]*");
    }

    public static String getFormatString(Context context, int resId, Object... args) {
        // Fills args into the format placeholders of the string resource.
        return context.getResources().getString(resId, args);
    }

    public static String[] getStringArrayFromRes(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDimensionPixelOffset(Context context, int resId) {
        return context.getResources().getDimensionPixelOffset(resId);
    }

    /**
     * @param show true 弹出软键盘，false 收起
     */
    public static void closeSoftInput(InputMethodManager manager, View view, boolean show) {
        // show true asks the keyboard to open for view; false hides it, which needs the window
        // token of a view attached to a window.
        if (show) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 服务器图片的不同尺寸，size 为 "s"、"m" 或 "b"
     */
    public static String getImgUrl(String url, String size) {
        // Empty values and paths not starting with http, such as local files, come back unchanged.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        // Adds size as a query parameter, using & when a query is already present: a URL ending in
        // a.jpg?x=1 with size m ends in a.jpg?x=1&size=m.
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }

    public static void startPhotoView(Context context, ArrayList<String> photos, int index) {
        // Opens the viewer with deletion turned off.
        startPhotoView(context, photos, index, false);
    }

    /**
     * 查看大图
     *
     * @param delete 是否可以删除
     */
    public static void startPhotoView(Context context, ArrayList<String> photos, int index, boolean delete) {
        Intent intent = new Intent(context, ActivityPhotoView.class);
        // The viewer gets the photo list, the starting position and the delete flag under these
        // extra keys.
        intent.putStringArrayListExtra("photos", photos);
        intent.putExtra("index", index);
        intent.putExtra("delete", delete);
        context.startActivity(intent);
    }

    /**
     * 标签的显示文字
     */
    public static String getTagStr(String word) {
        // Null becomes an empty string, so callers can display the result directly.
        return word == null ? "" : word;
    }

    /**
     * 名字的最后一个字
     */
    public static String getLastString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Takes the final character, so abc gives c.
        return str.substring(str.length() - 1);
    }

    public static boolean isExitsSdcard() {
        // MEDIA_MOUNTED means external storage is present with read and write access.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 版本名
     */
    public static String getVersion(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 版本号
     */
    public static String getVersionCode(Context context) {
        // The integer versionCode is returned as text.
        return String.valueOf(getPackageInfo(context).versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail, so the checked exception
            // is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * 网络类型：wifi、mobile 或 none
     */
    public static String getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected network that is not Wi-Fi, including Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * 设备标识
     */
    public static String getIMEI(Context context) {
        // Reads the Settings.Secure.ANDROID_ID value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSdkVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 渠道，取 manifest 中的 meta-data CHANNEL
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An empty string is returned when there is no meta-data bundle or no CHANNEL key.
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
