/*
 * Gson maps a single item from JSON. isCheckout is a primitive and reads false when its key is
 * absent, while pid and price are boxed and stay null.
 */
package com.renrotra.net.http.response.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 钻石充值
 */
public class ChargeMasonryResponse implements Serializable {


    @SerializedName("isCheckout")
    public boolean isCheckout;
    @SerializedName("name")
    public String name;
    @SerializedName("pid")
    public Integer pid;
    @SerializedName("price")
    public Integer price;
    @SerializedName("priceStr")
    public String priceStr;
}
