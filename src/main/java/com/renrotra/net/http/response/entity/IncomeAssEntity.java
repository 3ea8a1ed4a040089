/*
 * Gson target for a message entry: a title, content, remark, type and add time, all kept as
 * strings, plus an appScheme value.
 */
package com.renrotra.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class IncomeAssEntity {


    @SerializedName("addTime")
    public String addTime;

    @SerializedName("msgTitle")
    public String msgTitle;

    @SerializedName("content")
    public String content;

    @SerializedName("remark")
    public String remark;

    @SerializedName("msgType")
    public String msgType;

    @SerializedName("appScheme")
    public String appScheme;
}
