// Stand-in for RongCloud IMKit's RongDateUtils (not served here): a conversation's time as the list shows it.
package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RongDateUtils {
    /** Today: "HH:mm"; earlier: "yyyy-MM-dd". */
    public static String getConversationListFormatDate(long time, Context context) {
        return new SimpleDateFormat(DateUtils.isToday(time) ? "HH:mm" : "yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
