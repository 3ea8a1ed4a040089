/*
 * Uses the same vipExpire, maxLevel, level and list keys as MembersEquityResponse and adds a
 * products list. Its nested classes share their shape with those in that class but are separate
 * types, so instances cannot be passed across.
 */
package com.renrotra.net.http.response.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 开通vip
 */
public class VipInfoResponse implements Serializable {

    @SerializedName("vipExpire")
    public Integer vipExpire;
    @SerializedName("maxLevel")
    public Integer maxLevel;
    @SerializedName("level")
    public Integer level;
    @SerializedName("list")
    public List<ListDTOX> list;
    @SerializedName("products")
    public List<ProductsDTO> products;

    /**
     * Has the same keys as ChargeMasonryResponse plus desc. isCheckout defaults to false when
     * missing, and price and pid stay null.
     */
    public static class ProductsDTO implements Serializable{

        @SerializedName("isCheckout")
        public boolean isCheckout;
        @SerializedName("pid")
        public Integer pid;
        @SerializedName("name")
        public String name;
        @SerializedName("price")
        public Integer price;
        @SerializedName("priceStr")
        public String priceStr;
        @SerializedName("desc")
        public String desc;
    }

    /**
     * level groups a nested list of items, and the key list is reused at the inner depth.
     */
    public static class ListDTOX implements Serializable {

        @SerializedName("level")
        public Integer level;
        @SerializedName("list")
        public List<ListDTO> list;

        public static class ListDTO implements Serializable{
            @SerializedName("name")
            public String name;
            @SerializedName("url")
            public String url;
            @SerializedName("desc")
            public String desc;
            @SerializedName("type")
            public Integer type;
        }
    }
}
