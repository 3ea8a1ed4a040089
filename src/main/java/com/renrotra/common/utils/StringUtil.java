/*
 * Checks strings for emptiness without failing on null; a string of only spaces still counts as
 * not empty.
 */
package com.renrotra.common.utils;

import android.text.TextUtils;

public class StringUtil {

    public static boolean notEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }
}
