package com.renrotra.net.http.response.main;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * All three fields are boxed, so any missing one stays null.
 */
public class UnLockChatResponse implements Serializable {

    @SerializedName("vipExpire")
    public Integer vipExpire;

    @SerializedName("chatCount")
    public Integer chatCount;

    @SerializedName("balance")
    public Integer balance;
}
