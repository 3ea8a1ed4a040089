/*
 * Fetches ARouter service instances either by route path or by interface class, turning an empty
 * path or any navigation exception into a null result instead of a thrown error.
 */
package com.renrotra.common.providers;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由服务管理类
 */
public class ARouterProviderManager {
    private static final String TAG = "RouteServiceManager";

    /**
     * 通过服务的path获取服务实例
     */
    public static <T extends IProvider> T provide(Class<T> tClass, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        T service = null;
        try {
            // The generic cast is unchecked, so a route bound to some other type fails only where
            // the caller uses the returned value.
            service = (T) ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }

    /**
     * 通过服务接口获取服务实例
     */
    public static <T extends IProvider> T provide(Class<T> tClass) {
        T service = null;
        try {
            // Resolves by interface type, so no path is needed; a failure is printed and null is
            // returned.
            service = ARouter.getInstance().navigation(tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }

    public static String getUserName(String hisAccid) {
        return "";
    }

}
