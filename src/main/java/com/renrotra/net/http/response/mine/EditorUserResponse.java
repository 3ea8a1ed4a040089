/*
 * Gson fills a profile record from JSON keys that match the field names. Every numeric and Boolean
 * field is boxed, so a key the server omits leaves null. Callers must check for null before
 * unboxing.
 */
package com.renrotra.net.http.response.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 编辑个人资料
 */
public class EditorUserResponse implements Serializable {


    @SerializedName("head")
    public String head;
    /**
     * Because it is a Boolean rather than a boolean, this field has three states: true, false and
     * null when absent.
     */
    @SerializedName("headValid")
    public Boolean headValid;
    @SerializedName("expectation")
    public List<String> expectation;
    @SerializedName("defaultHead")
    public String defaultHead;
    @SerializedName("emotion")
    public String emotion;
    /**
     * The numeric city and its cityName arrive as separate keys, and nothing here keeps them in
     * step. The same holds for province and provinceName.
     */
    @SerializedName("city")
    public Integer city;
    @SerializedName("cityName")
    public String cityName;
    /**
     * age and birth are parsed independently. Neither is derived from the other in this class.
     */
    @SerializedName("age")
    public Integer age;
    @SerializedName("birth")
    public String birth;
    @SerializedName("constellation")
    public String constellation;
    @SerializedName("height")
    public Integer height;
    @SerializedName("init")
    public Boolean init;
    @SerializedName("nick")
    public String nick;
    @SerializedName("occupation")
    public String occupation;
    @SerializedName("brief")
    public String brief;
    @SerializedName("id")
    public Long id;
    @SerializedName("province")
    public Integer province;
    @SerializedName("provinceName")
    public String provinceName;
    @SerializedName("gender")
    public Integer gender;
    @SerializedName("weight")
    public Integer weight;
}
