/*
 * Stores the logged-in user's fields as strings in one SPUtils preference file named by
 * spUserInfo, keyed by the public constants below. Every read and the private write open that same
 * file, and clearUserInfo wipes all its keys. isLogin treats any non-empty stored user id as a
 * login.
 */
package com.renrotra.common.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 功能介绍：存储用户信息
 */

public class UserInfoUtil {

    final private static String spUserInfo = "pm_user_info";

    public final static String USER_ID = "userId";
    public final static String USER_TYPE = "userType";//用户类型
    public final static String SESSION_ID = "sessionId";
    public final static String HEAD_PIC = "headPic";
    public final static String NICK_NAME = "nickName";
    public final static String PHONE_NO = "phoneNo";
    public final static String SEX = "sex";
    public final static String SIGNATURE = "signature";

    /**
     * 获取用户信息
     */
    public static String getUserInfo(String info){
        // info should be one of the key constants, because any other name reads whatever string is
        // stored under it.
        return SPUtils.getInstance(spUserInfo).getString(info);
    }

    /**
     * 保存用户信息
     */
    private static void saveUserInfo(String info,String value) {
        SPUtils.getInstance(spUserInfo).put(info,value);
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        return SPUtils.getInstance(spUserInfo).getString(USER_ID);
    }

    /**
     * 获取 session id
     */
    public static String getSessionId() {
        return SPUtils.getInstance(spUserInfo).getString(SESSION_ID);
    }

    /**
     * 清除 用户信息
     */
    public static void clearUserInfo(){
        SPUtils.getInstance(spUserInfo).clear();
    }


    /**
     * 是否登录 true:false
     */
    public static boolean isLogin(){
        // TextUtils.isEmpty covers both a null and an empty id, so either one counts as logged
        // out.
        return !TextUtils.isEmpty(getUserId());
    }

}
