/*
 * App-wide settings held in public static fields: an environment mode, debug and release keys for
 * RongCloud and Umeng, a conversation target id, and a page size of 10.
 */
package com.renrotra.common.constants;

public class AppConstant {
    //区分环境
    public static int mode = 0;

    /** 融云key */
    public static String RONGYUN_DEBUG = "YOUR_RONGYUN_DEBUG_APP_KEY";//测试环境
    public static String RONGYUN_RELEASE = "YOUR_RONGYUN_RELEASE_APP_KEY";

    /** 融云会话目标id */
    public static String TargetId = "";

    /** 友盟Appkey */
    public static String UM_DEBUG = "YOUR_UMENG_DEBUG_APP_KEY";
    public static String UM_RELEASE = "YOUR_UMENG_RELEASE_APP_KEY";

    public static String extra = "0";

    /** 分页 */
    public static final int PAGE_SIZE = 10;

}
