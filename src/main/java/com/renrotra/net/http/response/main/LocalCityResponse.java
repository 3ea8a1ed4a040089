/*
 * Gson target for two lists: grouped entries, where each group has a key and its own list of id
 * and name items, and a flat top list whose entries also carry an isChoose flag.
 */
package com.renrotra.net.http.response.main;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LocalCityResponse implements Serializable {


    @SerializedName("list")
    public List<ListDTO> list;

    @SerializedName("top")
    public List<TopDTO> top;

    public static class ListDTO implements Serializable {
        @SerializedName("key")
        public String key;

        @SerializedName("list")
        public List<ListItem> list;

        public static class ListItem implements Serializable {
            @SerializedName("id")
            public Integer id;

            @SerializedName("name")
            public String name;
        }
    }

    public static class TopDTO implements Serializable {

        @SerializedName("name")
        public String name;

        /**
         * Primitive boolean, so false unless the JSON sets it.
         */
        @SerializedName("isChoose")
        public boolean isChoose;

        @SerializedName("id")
        public Integer id;


    }
}
