/*
 * Declares an OkHttp interceptor type with its own log tag, meant to be added to a client's
 * interceptor list.
 */
package com.renrotra.net.http.Interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RefreshTokenInterceptor implements Interceptor {

    private static final String TAG = "RefreshTokenInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {//TODO 添加刷新token的拦截
        return null;
    }
}
