/*
 * Gson fills these fields from JSON. Unlike most response types here, it does not implement
 * Serializable. The three status fields are boxed Integers, so an absent status reads null, not
 * zero.
 */
package com.renrotra.net.http.response.mine;

import com.google.gson.annotations.SerializedName;

/**
 * 实名认证
 */
public class IdentifyResponse {


    /**
     * idno : 身份证号
     * idnoStatus : 身份证审核状态
     * nameStatus : 姓名审核状态
     * url : 上传路径
     * urlStatus : 照片审核状态
     */
    @SerializedName("idno")
    public String idno;
    @SerializedName("idnoStatus")
    public Integer idnoStatus;
    @SerializedName("msg")
    public String msg;
    @SerializedName("name")
    public String name;
    @SerializedName("nameStatus")
    public Integer nameStatus;
    @SerializedName("url")
    public String url;
    @SerializedName("urlStatus")
    public Integer urlStatus;
}
