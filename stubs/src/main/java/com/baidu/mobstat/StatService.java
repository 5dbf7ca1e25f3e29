// Stand-in for the analytics SDK (com.baidu.mobstat.StatService): page statistics are ignored.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
