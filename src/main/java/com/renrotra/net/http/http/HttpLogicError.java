/*
 * Keeps the server's code in errorCode beside its message, so handlers can branch on the number.
 */
package com.renrotra.net.http.http;

/**
 * A reply whose status or code is not 0, carried down the error path of the Rx chain.
 */
public class HttpLogicError extends Exception {
    public final int errorCode;

    public HttpLogicError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
