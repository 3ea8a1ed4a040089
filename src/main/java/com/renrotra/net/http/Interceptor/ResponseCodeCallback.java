/*
 * Implements ResponseInterceptor's code callback with a body that ignores every code and message.
 */
package com.renrotra.net.http.Interceptor;

public class ResponseCodeCallback implements ResponseInterceptor.ResponseCodeCallback {
    @Override
    public void responseCode(int code, String message) {
    }
}
