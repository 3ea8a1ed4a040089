/*
 * Holds shared date patterns plus a converter from a count of seconds to a minutes:seconds string.
 * The patterns mix Chinese unit characters with numeric fields, and all of them use the device's
 * default locale.
 */
package com.renrotra.common.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PaiMeiTimeUtils {


    /**
     * These SimpleDateFormat objects are public, static and mutable, so one instance is shared by
     * every caller. SimpleDateFormat is not synchronized, so use from more than one thread at once
     * needs outside locking.
     */
    public static SimpleDateFormat format1 =  new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
    /**
     * The fields here are the day of month and hour of day of a Date, not an elapsed count, so the
     * day value stays within 01 to 31.
     */
    public static SimpleDateFormat format2 =  new SimpleDateFormat("dd天 HH小时 mm分ss秒", Locale.getDefault());
    public static SimpleDateFormat format3 =  new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    public static SimpleDateFormat format4 =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat format5 =  new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static SimpleDateFormat format6 =  new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static SimpleDateFormat format7 =  new SimpleDateFormat("yy-MM", Locale.getDefault());
    public static SimpleDateFormat format8 =  new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static SimpleDateFormat format9 =  new SimpleDateFormat("MM-dd", Locale.getDefault());
    public static SimpleDateFormat format10 =  new SimpleDateFormat("dd/HH:mm", Locale.getDefault());
    public static SimpleDateFormat format11 =  new SimpleDateFormat("HHmm", Locale.getDefault());
    public static SimpleDateFormat format12 =  new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public static SimpleDateFormat format13 =  new SimpleDateFormat("M月dd日", Locale.getDefault());
    public static SimpleDateFormat format14 =  new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
    public static SimpleDateFormat format15 =  new SimpleDateFormat("yyyy", Locale.getDefault());
    public static SimpleDateFormat format16 =  new SimpleDateFormat("MM", Locale.getDefault());
    public static SimpleDateFormat format17 =  new SimpleDateFormat("dd", Locale.getDefault());
    public static SimpleDateFormat format18 =  new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static SimpleDateFormat format19 =  new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat format20 =  new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public static SimpleDateFormat format21 =  new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public static SimpleDateFormat format22 =  new SimpleDateFormat("yyyy年M月", Locale.getDefault());

    /**
     * Splits seconds into whole minutes and a remainder and pads each part below 10 with a leading
     * zero, e.g. 125 gives 2 and 5, so "02:05". Minutes are not wrapped into hours, so 3725 gives
     * "62:05".
     */
    public static String secondToMinute(long second) {
        long m = second / 60;
        long s = second - (m * 60);
        String time = "";
        if (m < 10) {
            time += "" + "0" + m + ":";
        } else {
            time += m + ":";
        }
        if (s < 10) {
            time += "0" + s;
        } else {
            time += s;
        }
        return time;
    }


}
