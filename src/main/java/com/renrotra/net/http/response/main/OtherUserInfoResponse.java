/*
 * Gson target for one user's profile; most numbers and flags are boxed (Integer, Long, Boolean) so
 * absent keys read as null, while valid, verified and unlock are primitive booleans that read as
 * false.
 */
package com.renrotra.net.http.response.main;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OtherUserInfoResponse implements Serializable {


    @SerializedName("height")
    public Integer height;

    /**
     * init and headValid are Boolean, so a caller can tell true, false and missing apart.
     */
    @SerializedName("init")
    public Boolean init;

    @SerializedName("age")
    public Integer age;

    @SerializedName("gender")
    public Integer gender;

    @SerializedName("cityName")
    public String cityName;

    @SerializedName("province")
    public Integer province;

    @SerializedName("birth")
    public String birth;

    @SerializedName("provinceName")
    public String provinceName;

    @SerializedName("occupation")
    public String occupation;

    @SerializedName("constellation")
    public String constellation;

    @SerializedName("city")
    public Integer city;


    @SerializedName("vipExpire")
    public Integer vipExpire;

    @SerializedName("brief")
    public String brief;

    /**
     * images, video and voice are single Integer values here, not lists.
     */
    @SerializedName("images")
    public Integer images;

    @SerializedName("emotion")
    public String emotion;

    @SerializedName("nick")
    public String nick;

    @SerializedName("head")
    public String head;

    @SerializedName("weight")
    public Integer weight;

    /**
     * Boxed Long here, unlike the primitive long id in InitResponse.userBean; unboxing it into a
     * long throws NullPointerException when the key was missing.
     */
    @SerializedName("id")
    public Long id;

    @SerializedName("relation")
    public Integer relation;

    @SerializedName("valid")
    public boolean valid;

    @SerializedName("video")
    public Integer video;

    @SerializedName("headValid")
    public Boolean headValid;

    @SerializedName("fav")
    public Integer fav;

    @SerializedName("fans")
    public Integer fans;

    @SerializedName("voice")
    public Integer voice;

    /**
     * Null rather than an empty list when the JSON has no album key.
     */
    @SerializedName("album")
    public List<AlbumDTO> album;

    @SerializedName("expectation")
    public List<String> expectation;
    @SerializedName("verified")
    public boolean verified;

    @SerializedName("unlock")
    public boolean unlock;

    /**
     * Same keys as InitResponse.userBean.albumBean, but with boxed Integer id and status instead
     * of long and int.
     */
    public static class AlbumDTO implements Serializable{
        @SerializedName("id")
        public Integer id;

        @SerializedName("url")
        public String url;

        @SerializedName("status")
        public Integer status;
    }

}
