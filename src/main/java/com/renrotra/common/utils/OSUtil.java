/*
 * Returns an identifier for this install: the system ANDROID_ID when there is one, otherwise a new
 * random UUID.
 */
package com.renrotra.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class OSUtil {

    /**
     * 本次安装的设备标识：ANDROID_ID，取不到时为随机 UUID（调用方会保存）
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls back to a UUID, so on such a device every call returns
        // a different value.
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
    }
}
