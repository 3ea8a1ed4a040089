/*
 * Gson target for a user's id, nick, gender, sign, url and amount, plus static helpers that save
 * InitResponse.rcBean and InitResponse.userBean through MySpUtils and read them back by class.
 */
package com.renrotra.net.http.response.login;

import com.google.gson.annotations.SerializedName;
import com.renrotra.net.http.utils.MySpUtils;

import java.math.BigDecimal;

public class UserInfo {

    /**
     * id用户ID  nick昵称  gender性别  sign签名  url头像  amount金额
     */
    @SerializedName("id")
    public long id;
    @SerializedName("nick")
    public String nick;
    @SerializedName("gender")
    public int gender;
    @SerializedName("sign")
    public String sign;
    @SerializedName("url")
    public String url;
    /**
     * BigDecimal keeps the amount exact rather than rounding it through a double.
     */
    @SerializedName("amount")
    public BigDecimal amount;

    public static void putRcBean(InitResponse.rcBean rcBean){
        MySpUtils.putObject(rcBean);
    }

    /**
     * Reads back through MySpUtils the rcBean stored by putRcBean.
     */
    public static InitResponse.rcBean getRcBean(){
        return MySpUtils.getObject(InitResponse.rcBean.class);
    }

    public static void putUserBeanInfo(InitResponse.userBean info){
        MySpUtils.putObject(info);
    }

    public static InitResponse.userBean getUserBeanInfo(){
        return MySpUtils.getObject(InitResponse.userBean.class);
    }

    /**
     * Removes the stored userBean, rcBean and UserInfo entries from MySpUtils in one call.
     */
    public static void exitApp(){
        MySpUtils.removeObject(InitResponse.userBean.class);
        MySpUtils.removeObject(InitResponse.rcBean.class);
        MySpUtils.removeObject(UserInfo.class);
    }
}
