/*
 * Gson target for a single relation value, null when the key is absent.
 */
package com.renrotra.net.http.response.main;

import com.google.gson.annotations.SerializedName;

public class FocusStateResponse {

    @SerializedName("relation")
    public Integer relation;
}
