/*
 * A Throwable holding an Error kind and optional text in its own public fields; no constructor
 * passes the text to Throwable, so getMessage() returns null. The String-only constructor marks
 * the kind CUSTOM.
 */
package com.renrotra.common.base;

public class ErrorException extends Throwable {
    public enum Error {
        /**
         * 网络未连接
         */
        NETWORK,
        /**
         * 系统
         */
        SYSTEM,
        CUSTOM;
    }

    public Error error;
    public String message;

    public ErrorException(Error error) {
        super();
        this.error = error;
    }

    public ErrorException(String message) {
        this.error = Error.CUSTOM;
        this.message = message;
    }

    public ErrorException(Error error, String message) {
        this.error = error;
        this.message = message;
    }

    public static ErrorException builder(Error error) {
        return new ErrorException(error);
    }
}
