/*
 * Defines named groups of Android permissions and requests one group through PermissionX from an
 * activity or fragment. Each public method picks a host and a group, then passes both to request
 * with the caller's three callbacks. The caller therefore handles the explanation, the
 * go-to-settings prompt and the final result. PermissionUtils checks the same arrays without
 * prompting. getAppDetailSettingIntent opens the system screen where the user can grant
 * permissions that were permanently denied.
 */
package com.renrotra.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;

/**
 * 通过 PermissionX 申请各业务所需的权限组
 */
public class PermissionManger {

    /**
     * Package-level arrays shared with PermissionUtils, so a request and the later check cover the
     * same permissions; editing a group changes both.
     */
    static final String[] READ = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    static final String[] VIDEO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    static final String[] ID = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * 打开本应用的系统设置详情页
     */
    public static void getAppDetailSettingIntent(Context context) {
        // The package URI built from this app's package name selects this app on the details
        // screen.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK. An Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The activity and fragment overloads differ only in the host passed to PermissionX.init, so a
     * group can be requested from whichever screen holds it.
     */
    public static void checkoutReadPermission(FragmentActivity activity, ExplainReasonCallback explain, ForwardToSettingsCallback forward, RequestCallback callback) {
        request(PermissionX.init(activity), READ, explain, forward, callback);
    }

    public static void checkoutReadPermission(Fragment fragment, ExplainReasonCallback explain, ForwardToSettingsCallback forward, RequestCallback callback) {
        request(PermissionX.init(fragment), READ, explain, forward, callback);
    }

    public static void checkoutLocationPermission(Fragment fragment, ExplainReasonCallback explain, ForwardToSettingsCallback forward, RequestCallback callback) {
        request(PermissionX.init(fragment), LOCATION, explain, forward, callback);
    }

    public static void checkoutCheckoutVideoPermission(FragmentActivity activity, ExplainReasonCallback explain, ForwardToSettingsCallback forward, RequestCallback callback) {
        request(PermissionX.init(activity), VIDEO, explain, forward, callback);
    }

    public static void checkoutCheckoutAudiosPermission(FragmentActivity activity, ExplainReasonCallback explain, ForwardToSettingsCallback forward, RequestCallback callback) {
        request(PermissionX.init(activity), AUDIO, explain, forward, callback);
    }

    public static void checkoutCheckoutIdPermission(FragmentActivity activity, ExplainReasonCallback explain, ForwardToSettingsCallback forward, RequestCallback callback) {
        request(PermissionX.init(activity), ID, explain, forward, callback);
    }

    /**
     * PermissionX calls explain when the user denies but can still be asked, and forward when a
     * denial is permanent. It calls callback once at the end with the granted and denied lists.
     * Both handlers are registered before request starts the flow.
     */
    private static void request(PermissionMediator mediator, String[] permissions, ExplainReasonCallback explain,
                                ForwardToSettingsCallback forward, RequestCallback callback) {
        mediator.permissions(permissions)
                .onExplainRequestReason(explain)
                .onForwardToSettings(forward)
                .request(callback);
    }
}
