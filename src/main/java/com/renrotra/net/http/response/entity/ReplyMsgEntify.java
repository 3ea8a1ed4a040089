/*
 * Gson target for a reply-style message entry; every field, including userId and sex, is a String,
 * so a numeric JSON value for them is read as its text form rather than failing.
 */
package com.renrotra.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class ReplyMsgEntify {


    @SerializedName("addTime")
    public String addTime;

    @SerializedName("msgTitle")
    public String msgTitle;

    @SerializedName("content")
    public String content;

    @SerializedName("headPic")
    public String headPic;

    @SerializedName("userId")
    public String userId;

    @SerializedName("sex")
    public String sex;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("interactContent")
    public String interactContent;

    @SerializedName("appScheme")
    public String appScheme;
}
