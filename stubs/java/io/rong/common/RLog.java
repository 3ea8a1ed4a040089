// Stand-in for RongCloud's io.rong.common.RLog (not served here): writes to the Android log.
package io.rong.common;

import android.util.Log;

public class RLog {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
