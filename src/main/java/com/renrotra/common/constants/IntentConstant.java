/*
 * Indices of the three home tabs, main, chat and mine, numbered 0 to 2.
 */
package com.renrotra.common.constants;

public class IntentConstant{


    /**
     * 首页主界面
     */
    public static final int HOME_MAIN = 0;
    /**
     * 首页聊天
     */
    public static final int HOME_CHAR = 1;

    /**
     * 首页我的
     */
    public static final int HOME_MINE = 2;

}
