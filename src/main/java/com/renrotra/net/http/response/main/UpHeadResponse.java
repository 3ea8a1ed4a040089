package com.renrotra.net.http.response.main;

import com.google.gson.annotations.SerializedName;

public class UpHeadResponse {
    /**
     * Null when the url key is missing from the response.
     */
    @SerializedName("url")
    public String url;
}
