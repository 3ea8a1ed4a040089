/*
 * Gson target for an id, name and gender record with a selection flag.
 */
package com.renrotra.net.http.response.base;

import com.google.gson.annotations.SerializedName;

public class ObjectResponse {


    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    /**
     * Stays false when the JSON omits isChoose.
     */
    @SerializedName("isChoose")
    public boolean isChoose = false;

    @SerializedName("gender")
    public int gender;
}
