/*
 * Static wrapper over one private preferences file, opened through the application context so it
 * is shared app-wide. Writes use apply, which updates memory at once and persists in the
 * background.
 */
package com.renrotra.net.http.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 存取；对象以 Gson 转成 JSON，按类名存储
 */
public class MySpUtils {

    private static final String SP_NAME = "renrotra_sp";
    private static SharedPreferences sp;
    private static final Gson gson = new Gson();

    /**
     * Must run before any other method: sp is set only here, so an earlier call throws
     * NullPointerException.
     */
    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Returns null rather than 0 for a missing key, so an absent value and a stored 0 stay
     * distinct.
     */
    public static Long getLong(String key) {
        return sp.contains(key) ? sp.getLong(key, 0L) : null;
    }

    public static void putLong(String key, Long value) {
        // The value is unboxed, so passing null throws.
        sp.edit().putLong(key, value).apply();
    }

    public static void putObject(Object object) {
        // The key is the runtime class name, so an object saved as a subclass is not found by
        // getObject with its parent class.
        sp.edit().putString(object.getClass().getName(), gson.toJson(object)).apply();
    }

    public static <T> T getObject(Class<T> clazz) {
        String json = sp.getString(clazz.getName(), null);
        return json == null ? null : gson.fromJson(json, clazz);
    }

    public static void removeObject(Class<?> clazz) {
        sp.edit().remove(clazz.getName()).apply();
    }
}
