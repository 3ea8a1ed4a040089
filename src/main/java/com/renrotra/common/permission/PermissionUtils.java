/*
 * Reports, without prompting the user, whether every permission in one of PermissionManger's
 * groups is already granted. Each check passes the matching array to isGranted.
 */
package com.renrotra.common.permission;

import android.content.Context;

import com.permissionx.guolindev.PermissionX;

/**
 * 检查权限是否已全部授予
 */
public class PermissionUtils {

    public static boolean checkReadPermissions(Context context) {
        return isGranted(context, PermissionManger.READ);
    }

    public static boolean checkLocationPermissions(Context context) {
        return isGranted(context, PermissionManger.LOCATION);
    }

    public static boolean checkoutCheckoutVideoPermission(Context context) {
        return isGranted(context, PermissionManger.VIDEO);
    }

    public static boolean checkoutCheckoutAudioPermission(Context context) {
        return isGranted(context, PermissionManger.AUDIO);
    }

    public static boolean checkoutCheckoutIdPermission(Context context) {
        return isGranted(context, PermissionManger.ID);
    }

    private static boolean isGranted(Context context, String[] permissions) {
        // Returns false at the first missing permission, and an empty array gives true. Example:
        // LOCATION with fine location denied and coarse granted gives false.
        for (String permission : permissions) {
            if (!PermissionX.isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
