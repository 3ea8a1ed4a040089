/*
 * Gson target whose field id is filled from the JSON key openId.
 */
package com.renrotra.net.http.response.login;

import com.google.gson.annotations.SerializedName;

public class PhoneCodeResponse {
    @SerializedName("openId")
    public String id;
}
