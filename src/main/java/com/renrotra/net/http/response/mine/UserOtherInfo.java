/*
 * Gson fills a user-state snapshot whose album elements reuse a nested type from the login
 * response package. balance, fans, fav and visitor carry counts, and privilege groups the feature
 * flags. Java serialization of this object succeeds only if that album element type is
 * Serializable too.
 */
package com.renrotra.net.http.response.mine;

import com.google.gson.annotations.SerializedName;
import com.renrotra.net.http.response.login.InitResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 其它需要存储的用户信息
 */
public class UserOtherInfo implements Serializable {

    @SerializedName("album")
    public List<InitResponse.userBean.albumBean> album;
    @SerializedName("balance")
    public Integer balance;//钻石数量
    @SerializedName("fans")
    public Integer fans;//喜欢
    @SerializedName("fav")
    public Integer fav;//收藏
    @SerializedName("head")
    public String head;
    @SerializedName("headStatus")
    public Integer headStatus;
    @SerializedName("images")
    public Integer images;
    @SerializedName("privilege")
    public privilegeBean privilege;
    /**
     * As a primitive, verified reads false when the key is absent. The boxed counts read null
     * instead.
     */
    @SerializedName("verified")
    public boolean verified;
    @SerializedName("vipExpire")
    public Integer vipExpire;
    @SerializedName("visitor")
    public Integer visitor;//访客数

    /**
     * Has the same keys as OrderStateResponse.privilegeBean, but it is a distinct class. A value
     * from one must be copied field by field into the other, because they are not assignable.
     */
    public static class privilegeBean implements Serializable {
        @SerializedName("ageFilter")
        public boolean ageFilter;
        @SerializedName("chatCount")
        public Integer chatCount;
        @SerializedName("chatFilter")
        public boolean chatFilter;
        @SerializedName("cityFilter")
        public boolean cityFilter;
        @SerializedName("unlockDiamond")
        public Integer unlockDiamond;
        @SerializedName("vipLevel")
        public Integer vipLevel;
    }
}
