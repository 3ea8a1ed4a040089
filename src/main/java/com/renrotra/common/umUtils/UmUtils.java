/*
 * Thin wrappers over MobclickAgent that take UmAction constants, sending the event code for events
 * and the label for page timing, and tagging sign-ins with a platform string.
 */
package com.renrotra.common.umUtils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟统计
 */
public class UmUtils {
    public static void onEventObject(Context context, UmAction action, Map<String, Object> map) {
        // A null map sends a plain event without attributes.
        if (map != null) {
            MobclickAgent.onEventObject(context, action.getValue(), map);
        } else {
            MobclickAgent.onEvent(context, action.getValue());
        }
    }


    /**
     * 统计用户登录信息
     *
     * @param uid 用户唯一标识
     */
    public static void onProfileSignIn(String uid,String channel) {
        // An empty or null channel gives "Android"; channel "abc" gives "Android-abc".
        if (TextUtils.isEmpty(channel)){
            MobclickAgent.onProfileSignIn(uid, "Android");
        }else {
            MobclickAgent.onProfileSignIn(uid, "Android-"+channel);
        }
    }

    /**
     * 页面统计开始
     */
    public static void onPageStart(UmAction action) {
        // Uses the label, not the code, as the page name.
        MobclickAgent.onPageStart(action.getKey());
    }

    /**
     * 页面统计结束
     */
    public static void onPageEnd(UmAction action) {
        MobclickAgent.onPageEnd(action.getKey());
    }
}
