/*
 * Adds a "Content-Type: application/json" header to every outgoing request, then proceeds down the
 * chain and returns the response untouched.
 */
package com.renrotra.net.http.Interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {
    private static final String TAG = "body";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = addHeader(request);

        Response response = chain.proceed(request);
        return response;
    }

    private Request addHeader(Request request) {
        Request.Builder builder = request.newBuilder();
        // addHeader appends rather than replaces, so a request that already has a Content-Type
        // header ends up carrying both values.
        builder.addHeader("Content-Type", "application/json");
        return builder.build();
    }
}
