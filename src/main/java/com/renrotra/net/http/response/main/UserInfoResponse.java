/*
 * Gson target for a paged list of user summaries: a page number plus a list of UsersDTO entries,
 * each with display text, flags, image dimensions and a visit time.
 */
package com.renrotra.net.http.response.main;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserInfoResponse implements Serializable {

    @SerializedName("page")
    public Integer page;

    @SerializedName("users")
    public List<UsersDTO> users;


    /**
     * Boxed Integer and Long fields here stay null when absent, while unlock, verified, valid and
     * id are primitives that fall back to false or 0.
     */
    public static class UsersDTO implements Serializable {
        @SerializedName("relation")
        public Integer relation;

        @SerializedName("head")
        public String head;

        @SerializedName("voice")
        public Integer voice;

        @SerializedName("nick")
        public String nick;

        @SerializedName("cityName")
        public String cityName;

        @SerializedName("provinceName")
        public String provinceName;

        @SerializedName("constellation")
        public String constellation;

        @SerializedName("unlock")
        public boolean unlock;

        @SerializedName("verified")
        public boolean verified;

        @SerializedName("video")
        public Integer video;

        @SerializedName("valid")
        public boolean valid;

        @SerializedName("vipExpire")
        public Integer vipExpire;

        @SerializedName("age")
        public Integer age;

        @SerializedName("brief")
        public String brief;

        /**
         * distance is an Integer, so a missing value is null, not 0.
         */
        @SerializedName("distance")
        public Integer distance;

        /**
         * headWidth and headHeight are boxed and may be null, unlike the int versions in
         * InitResponse.usersBean; unboxing them for arithmetic throws when either is missing.
         */
        @SerializedName("headWidth")
        public Integer headWidth;

        @SerializedName("headHeight")
        public Integer headHeight;

        /**
         * Starts at 0 rather than null when the JSON lacks viewHeight, because the field
         * initializer runs in the no-argument constructor Gson uses.
         */
        @SerializedName("viewHeight")
        public Integer viewHeight = 0;

        @SerializedName("occupation")
        public String occupation;

        /**
         * Boxed Long, so null when the key is absent.
         */
        @SerializedName("visitTime")
        public Long visitTime;

        /**
         * Primitive long, so a missing id reads as 0 rather than null, unlike
         * OtherUserInfoResponse.id.
         */
        @SerializedName("id")
        public long id;
    }
}
