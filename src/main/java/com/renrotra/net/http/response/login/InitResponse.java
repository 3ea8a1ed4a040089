/*
 * Gson target for an init response: a top-level init flag, a full user profile, an rc token pair
 * and a page of other users' summaries. The top class and all five nested classes implement
 * Serializable, so the whole tree can go through Java serialization; UserInfo persists userBean
 * and rcBean separately through MySpUtils.
 */
package com.renrotra.net.http.response.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InitResponse implements Serializable {


    /**
     * Top-level flag; userBean has its own init field, and Gson binds the two independently.
     */
    @SerializedName("init")
    public boolean init;
    /**
     * Single profile object; null when the JSON has no user key.
     */
    @SerializedName("user")
    public userBean user;
    /**
     * Holds rcToken and appKey; UserInfo.putRcBean stores this object on its own, apart from the
     * rest of the response.
     */
    @SerializedName("rc")
    public rcBean rc;
    /**
     * Primitive int, so a missing page reads as 0 rather than null.
     */
    @SerializedName("page")
    public int page;
    /**
     * Summaries of other users; each usersBean carries fewer fields than userBean.
     */
    @SerializedName("users")
    public List<usersBean> users;

    /**
     * Full profile that mixes boxed Integer fields, which stay null when absent, with primitive
     * int, long and boolean fields, which fall back to 0 or false, so a null check tells a missing
     * key apart only on the boxed ones.
     */
    public static class userBean implements Serializable {
        @SerializedName("balance")
        public Integer balance;
        @SerializedName("brief")
        public String brief;
        @SerializedName("verified")
        public boolean verified;
        @SerializedName("headStatus")
        public Integer headStatus;
        @SerializedName("privilege")
        public privilegeBean privilege;
        @SerializedName("occupation")
        public String occupation;
        @SerializedName("vipExpire")
        public Integer vipExpire;
        /**
         * May be null when the key is missing, not an empty list.
         */
        @SerializedName("expectation")
        public List<String> expectation;
        @SerializedName("nick")
        public String nick;
        @SerializedName("visitor")
        public Integer visitor;
        @SerializedName("id")
        public long id;
        /**
         * age is a long here but an int in usersBean and an Integer in OtherUserInfoResponse; the
         * same JSON number parses into any of them.
         */
        @SerializedName("age")
        public long age;
        @SerializedName("weight")
        public int weight;
        @SerializedName("gender")
        public int gender;
        @SerializedName("fans")
        public Integer fans;
        @SerializedName("album")
        public List<albumBean> album;
        /**
         * Primitive int bound to city, separate from the cityName string below.
         */
        @SerializedName("city")
        public int city;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("phone")
        public String phone;
        @SerializedName("emotion")
        public String emotion;
        @SerializedName("cityName")
        public String cityName;
        @SerializedName("defaultHead")
        public String defaultHead;
        @SerializedName("height")
        public int height;
        @SerializedName("province")
        public int province;
        @SerializedName("provinceName")
        public String provinceName;
        @SerializedName("defaultNick")
        public String defaultNick;
        @SerializedName("head")
        public String head;
        @SerializedName("fav")
        public Integer fav;
        @SerializedName("birth")
        public String birth;
        @SerializedName("constellation")
        public String constellation;
        /**
         * Same JSON key name as the top-level init but a separate value inside the user object.
         */
        @SerializedName("init")
        public boolean init;
        @SerializedName("headValid")
        public boolean headValid;


        /**
         * One album entry; OtherUserInfoResponse.AlbumDTO uses the same keys but boxed Integer id
         * and status instead of long and int.
         */
        public static class albumBean implements Serializable {
            @SerializedName("id")
            public long id;
            @SerializedName("url")
            public String url;
            @SerializedName("status")
            public int status;
        }

        /**
         * The three filter flags are primitive booleans defaulting to false, while chatCount and
         * unlockDiamond are boxed and may be null.
         */
        public static class privilegeBean implements Serializable {


            @SerializedName("cityFilter")
            public boolean cityFilter;

            @SerializedName("ageFilter")
            public boolean ageFilter;

            @SerializedName("chatFilter")
            public boolean chatFilter;

            @SerializedName("chatCount")
            public Integer chatCount;

            @SerializedName("unlockDiamond")
            public Integer unlockDiamond;

        }
    }

    /**
     * Two strings that UserInfo writes and reads back as a unit through MySpUtils.
     */
    public static class rcBean implements Serializable {
        @SerializedName("rcToken")
        public String rcToken;

        @SerializedName("appKey")
        public String appKey;
    }

    /**
     * Lighter user record for a list; unlike userBean its age is an int and it carries headWidth
     * and headHeight.
     */
    public static class usersBean implements Serializable {
        @SerializedName("gender")
        public int gender;

        @SerializedName("id")
        public long id;

        @SerializedName("verified")
        public boolean verified;

        @SerializedName("cityName")
        public String cityName;

        @SerializedName("heard")
        public int heard;

        @SerializedName("occupation")
        public String occupation;

        @SerializedName("provinceName")
        public String provinceName;

        @SerializedName("age")
        public int age;

        @SerializedName("constellation")
        public String constellation;

        @SerializedName("nick")
        public String nick;

        @SerializedName("head")
        public String head;

        /**
         * headWidth and headHeight are primitive ints, so a missing dimension reads as 0 rather
         * than null.
         */
        @SerializedName("headWidth")
        public int headWidth;

        @SerializedName("headHeight")
        public int headHeight;

        @SerializedName("createTime")
        public String createTime;

        @SerializedName("brief")
        public String brief;

        @SerializedName("vipExpire")
        public Integer vipExpire;

        /**
         * Primitive boolean, false whenever the JSON leaves it out.
         */
        @SerializedName("unlock")
        public boolean unlock;
    }
}
