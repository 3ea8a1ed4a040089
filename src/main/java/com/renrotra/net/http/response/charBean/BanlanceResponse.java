/*
 * Gson target for a balance, left null when the JSON omits it.
 */
package com.renrotra.net.http.response.charBean;

import com.google.gson.annotations.SerializedName;

public class BanlanceResponse {
    @SerializedName("balance")
    public Integer balance;

}
