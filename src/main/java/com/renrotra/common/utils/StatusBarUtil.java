/*
 * Switches the status bar text between dark and light by toggling the light-status-bar flag on the
 * window's decor view, and can set the bar color in the same call; below Android 6.0 the text
 * change is skipped.
 */
package com.renrotra.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏文字颜色与背景色
 */
public class StatusBarUtil {

    /**
     * 1：系统支持深色状态栏文字（Android 6.0+），0：不支持
     */
    public static int getStatusBarType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 1 : 0;
    }

    /**
     * 状态栏文字改为深色
     */
    public static void setStatusBarDarkMode(Activity activity) {
        setDarkFont(activity.getWindow(), true);
    }

    /**
     * 不透明状态栏：设置背景色，dark 为 true 时文字用深色
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int color) {
        Window window = activity.getWindow();
        // The color is set at any API level; only the text change is gated by getStatusBarType.
        window.setStatusBarColor(color);
        setDarkFont(window, dark);
    }

    private static void setDarkFont(Window window, boolean dark) {
        if (getStatusBarType() == 0) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; every other system UI flag already on
        // the decor view is kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
