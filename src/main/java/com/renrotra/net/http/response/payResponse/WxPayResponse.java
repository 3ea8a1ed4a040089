/*
 * Gson fills it from the getWxPayInfo reply; Serializable lets it travel as an Intent or Bundle
 * extra.
 */
package com.renrotra.net.http.response.payResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A WeChat Pay order: the fields of the SDK's PayReq, plus the order number to poll.
 */
public class WxPayResponse implements Serializable {
    @SerializedName("appid")
    public String appid;
    @SerializedName("partnerid")
    public String partnerid;
    @SerializedName("prepayid")
    public String prepayid;
    /**
     * package is a Java keyword, so the field takes another name, and SerializedName maps the JSON
     * key back to it.
     */
    @SerializedName("package")
    public String mPackage;
    @SerializedName("noncestr")
    public String noncestr;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("sign")
    public String sign;
    @SerializedName("out_trade_no")
    public String out_trade_no;
}
