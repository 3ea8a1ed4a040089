/*
 * Handles pushes delivered through the RongIM push channel. Arrivals are logged and left to the
 * SDK's default notification. A tap on an offline-message notification is turned into a mode
 * stored in static AppConstant fields, and the app is then relaunched through LaunchActivity.
 */
package com.telnorel.renrotra.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renrotra.common.constants.AppConstant;
import com.renrotra.module_login.ui.activity.LaunchActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.e("NotificationReceiver", pushNotificationMessage.getSourceType().name() + "Arrived");
        return false; //返回 false, 会弹出融云 SDK 默认通知; 返回 true, 融云 SDK 不会弹通知, 通知由您自定义。
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Only offline-message pushes are handled here; for other sources, false leaves the tap to
        // the SDK. Target "1" gives mode 2 and keeps the push data, "2" gives mode 3 and "3" gives
        // mode 4. Any other id gives mode 1 and is stored as TargetId; for example, "42" gives
        // mode 1 with TargetId "42".
        if (pushNotificationMessage.getSourceType().equals(PushNotificationMessage.PushSourceType.FROM_OFFLINE_MESSAGE)) {
            if (pushNotificationMessage.getTargetId().equals("1")) {
                AppConstant.mode = 2;
                AppConstant.extra = pushNotificationMessage.getPushData();
            } else if (pushNotificationMessage.getTargetId().equals("2")) {
                AppConstant.mode = 3;
            } else if (pushNotificationMessage.getTargetId().equals("3")) {
                AppConstant.mode = 4;
            } else {
                AppConstant.mode = 1;
                AppConstant.TargetId = pushNotificationMessage.getTargetId();
            }
            // The static fields are written before startActivity. NEW_TASK is needed because a
            // receiver's context is not an activity.
            Intent intent = new Intent(context, LaunchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false; //返回 false, 会走融云 SDK 默认处理逻辑, 即点击该通知会打开会话列表或会话界面; 返回 true, 则由您自定义处理逻辑。
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
    }
}
