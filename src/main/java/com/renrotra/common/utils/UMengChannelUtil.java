/*
 * Resolves the distribution channel name for the app and caches it in the default shared
 * preferences. getChannel first asks getChannelBySharedPreferences, which accepts a stored value
 * only if it was saved under the current version code within the last 24 hours. Otherwise it scans
 * the installed APK for a marker entry under META-INF/ch/, and failing that it falls back to a
 * default. Whichever value wins is saved with the version code and a timestamp, so each fresh
 * lookup restarts the 24-hour window.
 */
package com.renrotra.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 功能介绍：友盟获取渠道包
 */
public class UMengChannelUtil {

    /**
     * 存储渠道名称的key
     */
    private static final String CHANNEL_KEY = "channel_key";

    /**
     * 存储渠道名称时的版本号
     */
    private static final String CHANNEL_VERSION_KEY = "channel_app_version_code";

    /**
     * 渠道的获取时间
     */
    private static final String CHANNEL_GET_TIME_KEY = "channel_get_time";

    /**
     * 每多少个小时 再去获取渠道信息
     */
    private static final int CHANNEL_DEFAULT_GET_TIME = 24;

    /**
     * 默认的渠道
     */
    private static final String CHANNEL_DEFAULT = "HUAWEI";

    public static String getChannel(Context context) {
        return getChannel(context, CHANNEL_DEFAULT);
    }

    /**
     * @param context        上下文
     * @param defaultChannel 默认渠道名称
     */
    public static String getChannel(Context context, String defaultChannel) {
        // An empty string from the cache means the value is missing, stale or was written by
        // another version, and the lookup drops through to the APK scan.
        String channel = getChannelBySharedPreferences(context);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        channel = getChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(channel)) {
            saveChannelBySharedPreferences(context, channel);
            return channel;
        }
        // The default is cached as well, so for the next 24 hours it is returned without
        // rescanning the APK.
        saveChannelBySharedPreferences(context, defaultChannel);
        return defaultChannel;
    }

    /**
     * 从apk中获取版本信息 ,获取渠道meta-info信息 渠道打包
     *
     * @param context 上下文
     * @param channel 渠道
     * @return 返回渠道名字
     */
    private static String getChannelFromApk(Context context, String channel) {
        //从apk包中获取
        ApplicationInfo appInfo = context.getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        //默认放在meta-inf/中
        String key = "META-INF/ch/";
        ZipFile zipFile = null;
        String ret = "";
        try {
            // sourceDir points at the installed APK, which is a zip archive, so its entries can be
            // listed directly.
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Only the first matching entry is used, so with several marker files the zip
                // order decides.
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String channel2 = "";
        try {
            // The channel is the text after the last slash, e.g. META-INF/ch/store_a gives
            // store_a. If the matched entry is the folder itself this yields an empty string, and
            // with no match ret stays empty and so does the result.
            int index = ret.lastIndexOf("/");
            if (index != -1) {
                channel2 = ret.substring(index + 1);
            }
        } catch (Exception e) {
            channel2 = "";
        }
        return channel2;
    }

    /**
     * 保存渠道名称到Preferences <br>
     * 判断版本号 ，以避免版本更新时 渠道号不变化
     *
     * @param context 上下文
     * @param channel 渠道号
     */
    private static void saveChannelBySharedPreferences(Context context, String channel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(CHANNEL_KEY, channel);
        editor.putInt(CHANNEL_VERSION_KEY, getVersionCode(context));
        editor.putLong(CHANNEL_GET_TIME_KEY, System.currentTimeMillis());
        // commit writes synchronously before returning, so the next read sees the new values.
        editor.commit();
    }

    /**
     * 获取存在SharedPreferences中的渠道
     *
     * @param context 上下文
     * @return 返回渠道号
     */
    private static String getChannelBySharedPreferences(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int currentCode = getVersionCode(context);
        // -1 is the failure value from getVersionCode, so when the current version is unknown the
        // cache is never read.
        if (currentCode == -1) {
            return "";
        }
        int spCode = sp.getInt(CHANNEL_VERSION_KEY, -1);
        if (spCode == -1) {
            return "";
        }
        if (currentCode != spCode) {//当前版本号 与 存储在SharedPreferences中的版本号不一致 则为空
            return "";
        }
        long spTime = sp.getLong(CHANNEL_GET_TIME_KEY, -1);
        if (spTime == -1) {//如果 没有 存储 渠道获取时间， 则后续不进行处理
            return "";
        }
        if (isExpireHour(spTime, CHANNEL_DEFAULT_GET_TIME)) {//如果渠道号已过期 则 返回空
            return "";
        }
        return sp.getString(CHANNEL_KEY, "");
    }

    /**
     * 获取当前应用的版本号
     *
     * @return 版本号
     */
    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 根据与当前时间的对比 判断是否已经过期
     *
     * @param spCurrentTime 存储时候的时间
     * @param settingHour   设置的过期时间
     * @return true 过期/false 未过期
     */
    private static boolean isExpireHour(long spCurrentTime, int settingHour) {
        // Taking the absolute difference makes a stored time that lies in the future, e.g. after a
        // clock change, age just like a past one. The integer division drops the leftover
        // milliseconds.
        long betweenSeconds = Math.abs(System.currentTimeMillis() - spCurrentTime) / 1000;
        double betweenHour = betweenSeconds / 60.0 / 60.0;
        // The test is strictly greater: with 24 hours, 86400 seconds (24.0 hours) is still valid,
        // while 90000 seconds (25.0 hours) is expired.
        return betweenHour > (double) settingHour;
    }
}
