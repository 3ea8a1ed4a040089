/*
 * Gson target with the same coin and rmb int fields as TaskRewardEntity.
 */
package com.renrotra.net.http.response.entity;

import com.google.gson.annotations.SerializedName;

public class VideoRewardEntity {

    @SerializedName("coin")
    public int coin;
    @SerializedName("rmb")
    public int rmb;
}
