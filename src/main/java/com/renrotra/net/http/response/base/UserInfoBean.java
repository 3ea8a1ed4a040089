/*
 * Gson target for a minimal user record; id is a long, so ids beyond the int range still parse.
 */
package com.renrotra.net.http.response.base;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {


    /**
     * id用户ID  nick昵称   head头像
     */
    @SerializedName("id")
    public long id;
    @SerializedName("nick")
    public String nick;
    @SerializedName("head")
    public String head;

}
