/*
 * Contract that a BaseUIActivity page fills in. It covers status bar settings through
 * ImmersionBar, the title bar's text, colours, back icon, divider and actions, and the content
 * layout with its setup hooks.
 */
package com.renrotra.common.basemvp.activity;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.renrotra.custom.widget.TitleBarLayout;

/**
 * BaseUIActivity 的页面约定：状态栏、标题栏与页面内容
 */
public interface IActivityView {

    ImmersionBar statusBarConfig();

    void initTitleBar();

    void addTitleAction(TitleBarLayout.Action action);

    boolean isStatusBarEnabled();

    boolean statusBarDarkFont();

    int statusBarColor();

    int backGroundColor();

    int titleColor();

    void setDivideLine(boolean show);

    void onBackImageClick();

    int getBackImgRes();

    void setTitleBarEnable(boolean visible);

    void initData();

    /**
     * Gives shared code the hosting Activity through this interface.
     */
    Activity getActivity();

    /**
     * 初始化页面
     */
    void initView();

    /**
     * 页面内容布局
     */
    int getContentViewId();

    /**
     * 标题文字
     */
    CharSequence getBarTitle();
}
