// Stand-in for RongCloud IMKit's RongDateUtils (not served here): a conversation's time as the list shows it.
package io.rong.imkit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RongDateUtils {
    /** Today: "HH:mm"; earlier: "yyyy-MM-dd". */
    public static String getConversationListFormatDate(long time, Context context) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        boolean today = day.format(new Date(time)).equals(day.format(new Date()));
        return (today ? new SimpleDateFormat("HH:mm", Locale.getDefault()) : day).format(new Date(time));
    }
}
