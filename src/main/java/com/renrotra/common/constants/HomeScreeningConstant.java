/*
 * Home screen filter state kept in mutable static fields shared by the whole process. A value of
 * -1 marks an age or city that has not been set, and the default names are "不限" and "同城". restart
 * puts every field back to its starting value. Gson skips static fields by default, so the
 * annotations only take effect with a Gson set up to include them.
 */
package com.renrotra.common.constants;

import com.google.gson.annotations.SerializedName;

/**
 * @Function 首页筛选缓存常量
 */
public class HomeScreeningConstant {


    //首页筛选条件

    /**
     * 开始年龄
     */
    @SerializedName("startAge")
    public static float startAge = -1;
    /**
     * 结束年龄
     */
    @SerializedName("EndAge")
    public static float endAge = -1;

    /**
     * 城市
     */
    @SerializedName("city")
    public static int city = -1;
    /**
     * 城市名字
     */
    @SerializedName("cityName")
    public static String cityName = "不限";

    /**
     * 定位开始年龄
     */
    @SerializedName("startLocationAge")
    public static float startLocationAge = -1;
    /**
     * 定位结束年龄
     */
    @SerializedName("EndLocationAge")
    public static float endLocationAge = -1;
    /**
     * 定位的经度
     */
    @SerializedName("longitude")
    public static double longitude = 0;
    /**
     * 定位的纬度
     */
    @SerializedName("latitude")
    public static double latitude = 0;
    /**
     * 是否获得定位的经纬度
     */
    @SerializedName("haveLocation")
    public static boolean haveLocation = false;
    /**
     * 附近筛选城市名字
     */
    @SerializedName("cityName")
    public static String locationCityName = "同城";

    /**
     * 是否是第一次进mainFragment
     */
    @SerializedName("isFirst")
    public static boolean isFirst = true;

    /**
     * 推荐页是否忽略和你聊过的人
     */
    @SerializedName("recommendedIgnoreChat")
    public static boolean recommendedIgnoreChat;


    /**
     * Resets all twelve fields, including recommendedIgnoreChat and isFirst, to their declared
     * starting values.
     */
    public static void restart() {
        startAge = -1;
        endAge = -1;

        city = -1;
        cityName = "不限";

        startLocationAge = -1;
        endLocationAge = -1;

        longitude = 0;
        latitude = 0;
        // Coordinates of 0 with haveLocation false mean no location yet; readers should check the
        // flag, not the numbers.
        haveLocation = false;
        locationCityName = "同城";
        recommendedIgnoreChat = false;
        // isFirst goes back to true, so the next entry to the main page is treated as a first
        // visit again.
        isFirst = true;
    }


}
