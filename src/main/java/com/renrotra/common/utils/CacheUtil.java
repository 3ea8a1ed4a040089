/*
 * Measures and empties the app's internal cache directory, and also its external cache directory
 * while external storage is mounted. Measuring walks the tree and formats the byte count. Clearing
 * deletes every child but leaves the cache directories themselves in place.
 */
package com.renrotra.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部 cache 目录与外部 cache 目录）的大小与清理
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // External cache counts only while storage is mounted. A null directory still counts as 0
        // in getFolderSize.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除缓存目录下的内容，全部删除成功返回 true
     */
    public static boolean clearAllCache(Context context) {
        boolean success = deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // &= keeps a failure from the internal pass even when the external pass succeeds.
            success &= deleteContents(context.getExternalCacheDir());
        }
        return success;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            // A file, a null or a missing directory has no contents, so it counts as success. The
            // caller then deletes the file itself.
            return true;
        }
        boolean success = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because a directory must be empty to be deleted. &&
                // skips the delete when emptying failed. Example: an undeletable file inside a
                // subdirectory leaves that subdirectory in place and makes the result false.
                success &= deleteContents(child) && child.delete();
            }
        }
        return success;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Example: 5,000,000 bytes is 4882.81 KB, which one division turns into 4.77MB. Anything
        // under 1024 bytes reports 0K.
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        // Stops at TB, so larger sizes stay in TB with values of 1024 or more.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
