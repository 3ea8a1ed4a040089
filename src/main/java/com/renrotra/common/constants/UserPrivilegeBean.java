/*
 * Holds the user's balance, daily chat quota, unlock price in diamonds, verification flag, VIP
 * expiry and three filter flags, stored as one object through MySpUtils. Most static helpers read
 * the stored bean, overwrite some fields from a server answer and write the whole bean back, so
 * they need get_UserPrivilegeBean to return a bean. setInfo with an init user builds a fresh bean,
 * so it can store the first one. Adolescent mode, its password and its time are kept under their
 * own keys, separate from the bean.
 */
package com.renrotra.common.constants;

import com.google.gson.annotations.SerializedName;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.mine.UserOtherInfo;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;
import com.renrotra.net.http.utils.MySpUtils;

import java.io.Serializable;

/**
 * 用户的权限
 */
public class UserPrivilegeBean implements Serializable {

    /**
     * balance : 0
     * chatCount :  0
     * privilege : {"chatCount":0,"unlockDiamond":0}
     * vipExpire : 0
     */

    @SerializedName("balance")
    public Integer balance;
    /**
     * svip -1,非svip >0,今日剩余聊天次数
     */
    @SerializedName("chatCount")
    public Integer chatCount;

    /**
     * 解锁一次需要几颗钻石
     */

    @SerializedName("unlockDiamond")
    public Integer unlockDiamond;

    /**
     * 是否已认证
     */
    @SerializedName("verified")
    public boolean verified;


    /**
     * svip到期绝对时间戳
     */
    @SerializedName("vipExpire")
    public Integer vipExpire;
    /**
     * ageFilter : true
     * cityFilter : false
     * chatFilter : true
     */

    @SerializedName("ageFilter")
    public Boolean ageFilter;
    /**
     * The filter flags are Boolean, not boolean, so they stay null when the JSON leaves them out.
     */
    @SerializedName("cityFilter")
    public Boolean cityFilter;
    @SerializedName("chatFilter")
    public Boolean chatFilter;


    /**
     * Reads the saved bean back through MySpUtils by its class.
     */
    public static UserPrivilegeBean get_UserPrivilegeBean(){
        return MySpUtils.getObject( UserPrivilegeBean.class);

    }

    /**
     * Replaces the saved bean with the one given.
     */
    public static void set_UserPrivilegeBean(UserPrivilegeBean userPrivilegeBean){
        MySpUtils.putObject(userPrivilegeBean);
    }


    /**
     * Changes only chat count, balance and expiry, and keeps the unlock price, filters and
     * verified flag that were saved.
     */
    public static void setOtherInfo(int chatCount,int balance,int vipExpire){
        UserPrivilegeBean userPrivilegeBean = get_UserPrivilegeBean();
        userPrivilegeBean.chatCount = chatCount;
        userPrivilegeBean.balance = balance;
        userPrivilegeBean.vipExpire = vipExpire;
        MySpUtils.putObject(userPrivilegeBean);
    }

    /**
     * Copies the privilege block and balance from an order state answer, and leaves verified as
     * saved.
     */
    public static void setOtherInfo(OrderStateResponse orderStateResponse){
        UserPrivilegeBean user = get_UserPrivilegeBean();
        user.chatCount = orderStateResponse.privilege.chatCount;
        user.balance = orderStateResponse.balance;
        user.unlockDiamond = orderStateResponse.privilege.unlockDiamond;
        user.vipExpire = orderStateResponse.vipExpire;
        user.ageFilter = orderStateResponse.privilege.ageFilter;
        user.cityFilter = orderStateResponse.privilege.cityFilter;
        user.chatFilter = orderStateResponse.privilege.chatFilter;
        MySpUtils.putObject(user);
    }

    /**
     * Updates the balance alone and saves the bean again.
     */
    public static void setBanlance(int banlance){
        UserPrivilegeBean userPrivilegeBean = get_UserPrivilegeBean();
        userPrivilegeBean.balance = banlance;
        MySpUtils.putObject(userPrivilegeBean);

    }
    /**
     * Same copy as the order state version, plus the verified flag.
     */
    public static void setInfo(UserOtherInfo userOtherInfo){
        UserPrivilegeBean user = get_UserPrivilegeBean();
        user.chatCount = userOtherInfo.privilege.chatCount;
        user.balance = userOtherInfo.balance;
        user.unlockDiamond = userOtherInfo.privilege.unlockDiamond;
        user.vipExpire = userOtherInfo.vipExpire;
        user.ageFilter = userOtherInfo.privilege.ageFilter;
        user.cityFilter = userOtherInfo.privilege.cityFilter;
        user.chatFilter = userOtherInfo.privilege.chatFilter;
        user.verified = userOtherInfo.verified;
        MySpUtils.putObject(user);
    }

    /**
     * Stores a new bean with the privileges of the init answer's user, so no stored bean is
     * needed. user.privilege must be non-null; the init answer has it whenever init is true.
     */
    public static void setInfo(InitResponse.userBean user){
        // All eight fields are set below, so nothing from an earlier saved bean survives.
        UserPrivilegeBean _UserPrivilegeBean = new UserPrivilegeBean();
        _UserPrivilegeBean.ageFilter = user.privilege.ageFilter;
        _UserPrivilegeBean.chatFilter = user.privilege.chatFilter;
        _UserPrivilegeBean.chatCount = user.privilege.chatCount;
        _UserPrivilegeBean.cityFilter = user.privilege.cityFilter;
        _UserPrivilegeBean.balance = user.balance;
        _UserPrivilegeBean.unlockDiamond = user.privilege.unlockDiamond;
        _UserPrivilegeBean.vipExpire = user.vipExpire;
        _UserPrivilegeBean.verified = user.verified;
        set_UserPrivilegeBean(_UserPrivilegeBean);
    }

    /**
     * Gives "yes" or "no", and "no" when nothing has been saved yet.
     */
    public static String getAdolescentMode() {
        return MySpUtils.getString("ADOLESCENT_MODE","no");
    }

    public static void setAdolescentMode(boolean mode) {
        // The boolean is saved as the string "yes" or "no", which getAdolescentMode reads.
        MySpUtils.putString("ADOLESCENT_MODE",mode?"yes":"no");
    }

    public static void setAdolescentModePassword(String password) {
        MySpUtils.putString("ADOLESCENT_MODE_PASSWORD",password);
    }

    /**
     * Gives an empty string when no password has been saved.
     */
    public static String getAdolescentModePassword() {
        return MySpUtils.getString("ADOLESCENT_MODE_PASSWORD","");
    }

    /**
     * The time is saved under its own key, apart from the bean.
     */
    public static  void setAdolescentModeTime(Long time){
        MySpUtils.putLong("ADOLESCENT_MODE_TIME",time);
    }

    public static Long getAdolescentModeTime(){
        return MySpUtils.getLong("ADOLESCENT_MODE_TIME");
    }

}
