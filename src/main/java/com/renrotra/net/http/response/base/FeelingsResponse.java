/*
 * Gson target holding a single id and name pair from a response.
 */
package com.renrotra.net.http.response.base;

import com.google.gson.annotations.SerializedName;

public class FeelingsResponse {


    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;
}
