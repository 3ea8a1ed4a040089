package com.renrotra.net.http.response.main;

import com.google.gson.annotations.SerializedName;

public class ReportResponse {


    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    /**
     * isChoose reads false when the key is absent.
     */
    @SerializedName("isChoose")
    public boolean isChoose;
}
