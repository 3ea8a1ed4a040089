/*
 * Formats message times relative to the device's current day, and tells whether a time falls on
 * today. Both compare calendar year and day of year in the default time zone.
 */
package com.renrotra.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 消息时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     */
    public static String handleDate(long time) {
        Calendar now = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        String pattern;
        if (isSameDay(now, date)) {
            pattern = "HH:mm";
        } else {
            // now moves back one day so the same check can find yesterday. Calendar.add rolls over
            // month and year, so the day before 1 January is 31 December of the year before.
            now.add(Calendar.DAY_OF_MONTH, -1);
            if (isSameDay(now, date)) {
                pattern = "昨天 HH:mm";
            } else if (now.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
                pattern = "MM-dd HH:mm";
            } else {
                pattern = "yyyy-MM-dd HH:mm";
            }
        }
        // SimpleDateFormat is not thread-safe, so a new one per call avoids sharing it between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 给定时间是否与今天为同一天；null 为否
     */
    public static boolean checkoutIsSameDay(Long time) {
        if (time == null) {
            return false;
        }
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        return isSameDay(Calendar.getInstance(), date);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Year plus day of year together identify one day, so the answer follows the device's time
        // zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
