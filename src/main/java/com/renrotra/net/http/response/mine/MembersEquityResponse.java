/*
 * The data is nested two levels deep. The outer list holds one ListDTOX per level, and each of
 * those holds its own list of ListDTO items. The JSON key list appears at both depths, and the
 * same field name maps each one.
 */
package com.renrotra.net.http.response.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 会员权益
 */
public class MembersEquityResponse implements Serializable {

    @SerializedName("vipExpire")
    public Integer vipExpire;
    @SerializedName("maxLevel")
    public Integer maxLevel;
    @SerializedName("level")
    public Integer level;
    @SerializedName("list")
    public List<ListDTOX> list;

    /**
     * Serializable at every depth, since serializing the outer object writes these nested lists
     * too.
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
