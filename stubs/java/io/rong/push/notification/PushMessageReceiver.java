// Stand-in for RongCloud Push's PushMessageReceiver (not served here): the app's push hooks; no push service runs here, so nothing calls them.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /**
     * Empty, so a broadcast reaches no hook; RongCloud Push's version reads the intent and
     * dispatches.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Return true to show the notification yourself. */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** Return true to handle the click yourself. */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
