/*
 * Maps a HostType code to a base server address: getHost returns HOST for RENROTRA and HOST_URL
 * for REPORT.
 */
package com.renrotra.net.http.manager;

import com.renrotra.net.http.ApiService;

public class ApiConstants {

    /**
     * 版本名
     */
    public final static String VersionName ="1.0.0";

    /**
     * 主域名
     */
    public final static String HOST = "https://api.service.example:9998";

    /**
     * Read from ApiService.HOST_URL once, when this class is initialised; because the field is not
     * final, assigning it later changes what getHost returns for REPORT.
     */
    public static String HOST_URL = ApiService.HOST_URL;


    /**
     * 根据不同的HostType值获取对应的host，未知类型返回空串
     */
    public static String getHost(@HostType.HostTypeChecker int hostType) {

        String host = "";

        switch (hostType) {

            case HostType.RENROTRA:
                host =  ApiConstants.HOST;
                break;

            case HostType.REPORT:
                host =  ApiConstants.HOST_URL;
                break;

        }

        return host;
    }
}
