/*
 * Gson target for a coin and rmb reward pair, both ints defaulting to 0.
 */
package com.renrotra.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class TaskRewardEntity {

    @SerializedName("coin")
    public int coin;
    @SerializedName("rmb")
    public int rmb;
}
