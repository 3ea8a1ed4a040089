/*
 * Callback for responses whose status or code is non-zero; the flag tells it whether the caller
 * wants a toast.
 */
package com.renrotra.net.http.http;

public interface LogicErrorHandler {

    void handle(int errorCode, String message, boolean needShowToast);
}
