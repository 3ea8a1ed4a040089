/*
 * Serializable Gson target carrying a url, a version number and an id; the boxed fields stay null
 * when the JSON omits them.
 */
package com.renrotra.net.http.response.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigResponse implements Serializable {
    @SerializedName("url")
    public String url;
    @SerializedName("version")
    public Integer version;
    @SerializedName("id")
    public Integer id;
}
