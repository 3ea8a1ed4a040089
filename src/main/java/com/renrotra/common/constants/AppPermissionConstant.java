/*
 * Request codes for location, camera and storage permission requests, kept distinct so their
 * results can be told apart.
 */
package com.renrotra.common.constants;

public class AppPermissionConstant {


    /**
     * 地址的权限
     */
    public static final int LOCATION_CODE = 1;

    /**
     * 摄像机的权限
     */
    public static final int CAMERA_CODE = 2;

    /**
     * SD的权限
     */
    public static final int READ_CODE = 3;
}
