/*
 * Gson fills these fields by their serialized keys; the type of data comes from the T in each
 * ApiService return type.
 */
package com.renrotra.net.http;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server reply: code 0 is success, any other code comes with msg, and data
 * holds the call's payload (absent on failures and on calls that return nothing).
 */
public class BaseResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("status")
    private int status;
    /**
     * Either key fills msg, so a reply that says message instead of msg still carries its text.
     */
    @SerializedName(value = "msg", alternate = "message")
    private String msg;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
