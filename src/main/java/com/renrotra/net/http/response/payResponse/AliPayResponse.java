/*
 * Gson maps body and out_trade_no. The field keeps the snake_case JSON name, so the field name and
 * the annotation match.
 */
package com.renrotra.net.http.response.payResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 阿里-微信支付回调
 */
public class AliPayResponse implements Serializable {
    @SerializedName("body")
    public String body;

    @SerializedName("out_trade_no")
    public String out_trade_no;
}
