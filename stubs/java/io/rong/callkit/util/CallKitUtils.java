// Stand-in for RongCloud CallKit's CallKitUtils (not served here): call screen state shared across screens, and helpers.
package io.rong.callkit.util;

import android.content.Context;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.common.NetUtils;
import io.rong.imlib.model.Message;

public class CallKitUtils {
    /** Set by BaseCallActivity as the call connects and ends. */
    public static boolean callConnected;
    /** True while this phone is the caller. */
    public static boolean isDial;
    /** Written and read by the app's call screens. */
    public static boolean speakerphoneState;
    public static boolean muted;

    /** Long names are cut to 10 characters and "...". */
    public static String nickNameRestrict(String name) {
        return name != null && name.length() > 10 ? name.substring(0, 10) + "..." : name;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtils.isNetWorkAvailable(context);
    }

    /** A call the caller gave up on before it was answered is a missed call: unread; any other record is read. */
    public static Message.ReceivedStatus getReceivedStatus(RongCallCommon.CallDisconnectedReason reason) {
        return new Message.ReceivedStatus(reason == RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL ? 0 : 1);
    }
}
