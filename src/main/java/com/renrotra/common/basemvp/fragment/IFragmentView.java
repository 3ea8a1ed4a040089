/*
 * Lists the title-bar hooks a fragment supplies: visibility, title text, colors, back icon and its
 * click handling, extra actions and the title row. BaseFragment reads these hooks when it builds
 * its bar in initTitleBar.
 */
package com.renrotra.common.basemvp.fragment;

import android.widget.LinearLayout;

import com.renrotra.custom.widget.TitleBarLayout;

public interface IFragmentView {

    /**
     * 添加标题栏右标
     */
    void addTitleAction(TitleBarLayout.Action action);

    /**
     * 初始化标题栏
     */
    void initTitleBar();

    /**
     * 返回按钮的点击处理方法
     */
    void onBackImageClick();

    /**
     * 是否需要标题栏
     */
    boolean enableTitle();

    /**
     * 标题背景色
     */
    int backGroundColor();

    /**
     * 标题文字颜色
     */
    int titleColor();

    /**
     * 左侧返回按钮图标
     */
    int getBackImgRes();

    /**
     * 标题文字
     */
    CharSequence getBarTitle();

    /**
     * 是否显示分割线
     */
    boolean enableDivideLine();

    /**
     * 标题栏根布局
     */
    LinearLayout getTitleRootLayout();
}
