/*
 * Builds one hidden view the height of the status bar, pins it to the top of the Activity's decor
 * view, and shows or hides it on request.
 */
package com.renrotra.common.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 状态栏着色：在 DecorView 顶部放一块与状态栏等高的色块
 */
public class SystemBarTintManager {

    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, TransparentBarUtil.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        // The view is added on every construction, so each new instance puts one more view on the
        // same decor view.
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // GONE takes the view out of layout as well as out of sight, so while disabled it uses no
        // space.
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
