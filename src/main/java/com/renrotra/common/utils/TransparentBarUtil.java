/*
 * Static helpers that make an activity's status bar translucent or colored and make room for it in
 * the layout. setStatusBar picks the path: in translucent mode it sets window flags through
 * setTranslucentStatus and may ask for dark status icons, otherwise it hands off to
 * StatusBarUtil.setStatusBarMode. A translucent bar lets content draw beneath it, so addStatusBar
 * or addStatusBarPadding fill that space. Both use the height from getStatusBarHeight, which reads
 * the platform dimension resource and yields 0 when it is absent.
 */
package com.renrotra.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class TransparentBarUtil {

    public static void setStatusBar(Activity activity, boolean isTranslucent, boolean autoLightMode, int darkColor) {
        if (isTranslucent) {
            final int type = StatusBarUtil.getStatusBarType();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // A bar type of 0 gets the solid dark grey status color on Lollipop and later, and
                // every other type gets a fully transparent one.
                if (type == 0) {
                    setTranslucentStatus(activity, false);
                } else {
                    setTranslucentStatus(activity, true);
                }
                SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity);//状态栏着色的主要类
                systemBarTintManager.setStatusBarTintEnabled(false);//是否允许状态栏着色
            }
            // Dark icons are only requested in translucent mode here, while the opaque path passes
            // autoLightMode on to StatusBarUtil instead.
            if (autoLightMode){
                StatusBarUtil.setStatusBarDarkMode(activity);
            }
        } else {//不透明
            StatusBarUtil.setStatusBarMode(activity, autoLightMode, darkColor);
        }
    }

    /**
     * 在状态栏添加一个View，用于填补状态栏所占的空间高度
     */
    public static View addStatusBar(Activity activity) {
        return addStatusBar(activity, android.graphics.Color.WHITE);
    }

    public static View addStatusBar(Activity activity, int color) {
        // Below API 19 no bar view is added and callers receive null, so they must check the
        // result.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup contentContainer = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            View view = new View(activity);
            view.setBackgroundColor(color);
            // The bar is appended after any existing child, so index 0 below still holds the
            // layout set earlier. Call this after setContentView, or index 0 will be the bar
            // itself.
            contentContainer.addView(view, layoutParams);
            ViewGroup decorView = (ViewGroup) contentContainer.getChildAt(0);
            decorView.setFitsSystemWindows(true);
            decorView.setClipToPadding(true);
            return view;
        } else {
            return null;
        }
    }

    public static void addStatusBarPadding(View rootView) {
        // This replaces all existing padding, leaving only a top inset equal to the status bar
        // height.
        rootView.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        return getInternalDimensionSize(Resources.getSystem(), "status_bar_height");
    }

    /**
     * 获取内部资源尺寸
     */
    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        // getIdentifier returns 0 when the name is not found, so result stays 0 and callers get a
        // zero-height bar.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 透明状态栏
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        win.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android5.0透明状态栏
            // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
            // the insets reported to the layout fixed.
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (on) {
                win.setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色，透明
            } else {
                win.setStatusBarColor(Color.parseColor("#333333"));//设置状态栏颜色，深灰
            }

        } else {
            // On KitKat the window flag alone makes the bar translucent, and the on argument has
            // no effect there.
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * 隐藏状态栏
     */
    public void toggleStatusBar(Activity activity, boolean status) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A status of false hides the bar by setting FLAG_FULLSCREEN and true clears it.
        // setAttributes is needed for the changed flags to take effect.
        if (!status) {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        window.setAttributes(lp);
    }
}
