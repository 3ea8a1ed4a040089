// Part of the RongCloud stand-in (no SDK counterpart): plays the other phone and the IM server for the start command; call on the main thread.
package io.rong.standin;

import android.content.Context;
import android.content.Intent;

import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public final class OtherPhone {
    private OtherPhone() {
    }

    /** Another device signed in with this account. */
    public static void kickedOffline() {
        IMCenter.getInstance().setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
    }

    /** A private text from fromUserId. */
    public static void deliverText(String fromUserId, String text) {
        IMCenter.getInstance().receive(Conversation.ConversationType.PRIVATE, fromUserId, fromUserId, TextMessage.obtain(text));
    }

    /** A message in the system conversation targetId (the app's SystemMessage); its type must be registered. */
    public static void deliverSystem(String targetId, MessageContent content) {
        IMCenter.getInstance().receive(Conversation.ConversationType.SYSTEM, targetId, targetId, content);
    }

    /** The called user answers this phone's outgoing call. */
    public static void acceptCall() {
        RongCallClient.getInstance().remoteAccept();
    }

    /** The other side ends the call: hangs up, refuses it, or gives up calling. */
    public static void hangUp() {
        RongCallClient.getInstance().remoteHangUp();
    }

    /** fromUserId calls this phone; as CallKit does, its incoming call screen opens (nothing happens when busy). */
    public static void callIn(String fromUserId, boolean video) {
        RongCallSession session = RongCallClient.getInstance().receiveCall(fromUserId,
                video ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO);
        if (session == null) return;
        Context context = RongIMClient.getInstance().getContext();
        context.startActivity(new Intent(video ? "io.rong.intent.action.voip.SINGLEVIDEO" : "io.rong.intent.action.voip.SINGLEAUDIO")
                .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("callSession", session).putExtra("callAction", RongCallAction.ACTION_INCOMING_CALL.getName()));
    }
}
