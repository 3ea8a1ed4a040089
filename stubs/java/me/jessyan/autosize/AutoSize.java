// Stand-in for AndroidAutoSize's AutoSize (not served here): no density adaptation is done.
package me.jessyan.autosize;

import android.content.Context;

public final class AutoSize {
    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
    }
}
