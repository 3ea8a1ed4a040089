/*
 * Gson maps one message record. id and time are boxed Longs and are null if absent. type arrives
 * as a String, not a number.
 */
package com.renrotra.net.http.response.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 系统消息
 */
public class SystemResponse implements Serializable {

    @SerializedName("id")
    public Long id;
    @SerializedName("time")
    public Long time;
    @SerializedName("type")
    public String type;
    @SerializedName("content")
    public String content;
    @SerializedName("title")
    public String title;
}
