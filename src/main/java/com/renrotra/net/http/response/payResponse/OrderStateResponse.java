/*
 * Gson fills the result of an order query. status is a primitive and reads false when absent,
 * while vipExpire and balance stay null. The outer class is not Serializable, but the nested
 * privilegeBean is, and that is the only use of the Serializable import.
 */
package com.renrotra.net.http.response.payResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderStateResponse  {

    @SerializedName("status")
    public boolean status ;
    @SerializedName("vipExpire")
    public Integer vipExpire;
    @SerializedName("privilege")
    public privilegeBean privilege;
    @SerializedName("balance")
    public Integer balance;

    /**
     * Has the same keys as UserOtherInfo.privilegeBean but is a separate type, so it cannot be
     * assigned to that field directly.
     */
    public static class privilegeBean implements Serializable {
        @SerializedName("vipLevel")
        public Integer vipLevel;
        @SerializedName("chatFilter")
        public boolean chatFilter;
        @SerializedName("ageFilter")
        public boolean ageFilter;
        @SerializedName("cityFilter")
        public boolean cityFilter;
        @SerializedName("chatCount")
        public Integer chatCount;
        @SerializedName("unlockDiamond")
        public Integer unlockDiamond;	//解锁的钻石消耗
    }
}
