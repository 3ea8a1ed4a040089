// Stand-in for AndroidAutoSize's AutoSizeLog (not served here): debug logging.
package me.jessyan.autosize.utils;

import android.util.Log;

public final class AutoSizeLog {
    private AutoSizeLog() {
    }

    public static void d(String message) {
        // Always logs; AndroidAutoSize's version logs only when its debug switch is on.
        Log.d("AutoSize", message);
    }
}
