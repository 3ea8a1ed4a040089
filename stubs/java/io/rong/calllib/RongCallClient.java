// Stand-in for RongCloud CallLib's RongCallClient (not served here): one one-to-one call at a time in memory, the other side played by io.rong.standin.OtherPhone.
package io.rong.calllib;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessagePushConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private static MessagePushConfig invitePushConfig;
    private static MessagePushConfig hangupPushConfig;
    private final Set<String> endedCallIds = new HashSet<>();
    private RongCallSession session;
    private IRongCallListener listener;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    /** The pushes the other phone would get for the invitation and the hang-up. */
    public static void setPushConfig(MessagePushConfig invite, MessagePushConfig hangup) {
        invitePushConfig = invite;
        hangupPushConfig = hangup;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        this.listener = listener;
    }

    public IRongCallListener getVoIPCallListener() {
        return listener;
    }

    public RongCallSession getCallSession() {
        return session;
    }

    /** False once the call with this id has ended. */
    public boolean canCallContinued(String callId) {
        return !endedCallIds.contains(callId);
    }

    /**
     * This stub ignores userIds, observerUserIds and extra and always calls the conversation's
     * targetId; the real client invites the users in userIds and sends extra along with the
     * invitation.
     */
    public String startCall(Conversation.ConversationType type, String targetId, List<String> userIds, List<String> observerUserIds,
                            RongCallCommon.CallMediaType mediaType, String extra) {
        String self = RongIMClient.getInstance().getCurrentUserId();
        session = new RongCallSession(UUID.randomUUID().toString(), type, targetId, mediaType, self, self);
        if (listener != null) listener.onCallOutgoing(session, video(self));
        return session.callId;
    }

    public void acceptCall(String callId) {
        if (isCurrent(callId) && session.activeTime == 0 && !isOutgoing()) connect();
    }

    public void hangUpCall(String callId) {
        if (!isCurrent(callId)) return;
        end(session.activeTime > 0 ? RongCallCommon.CallDisconnectedReason.HANGUP
                : isOutgoing() ? RongCallCommon.CallDisconnectedReason.CANCEL : RongCallCommon.CallDisconnectedReason.REJECT);
    }

    /** Microphone and camera permissions: no devices are started here. */
    public void onPermissionGranted() {
    }

    public void setEnableSpeakerphone(boolean enable) {
        RCRTCEngine.getInstance().enableSpeaker(enable);
    }

    /** No microphone is driven here. */
    public void setEnableLocalAudio(boolean enable) {
    }

    /** No camera is driven here. */
    public void switchCamera() {
    }

    // ---- the other phone (io.rong.standin.OtherPhone) ----

    public void remoteAccept() {
        if (session != null && session.activeTime == 0 && isOutgoing()) connect();
    }

    public void remoteHangUp() {
        if (session == null) return;
        end(session.activeTime > 0 ? RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP
                : isOutgoing() ? RongCallCommon.CallDisconnectedReason.REMOTE_REJECT : RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL);
    }

    /** An invitation from another user; null when this phone is already in a call (busy). */
    public RongCallSession receiveCall(String fromUserId, RongCallCommon.CallMediaType mediaType) {
        if (session != null) return null;
        session = new RongCallSession(UUID.randomUUID().toString(), Conversation.ConversationType.PRIVATE, fromUserId, mediaType,
                RongIMClient.getInstance().getCurrentUserId(), fromUserId);
        return session;
    }

    private boolean isCurrent(String callId) {
        return session != null && session.callId.equals(callId);
    }

    private boolean isOutgoing() {
        return session.inviterUserId.equals(session.selfUserId);
    }

    private void connect() {
        RongCallSession current = session;
        current.startTime = current.activeTime = System.currentTimeMillis();
        current.sessionId = UUID.randomUUID().toString();
        String remote = current.targetId;
        if (listener != null) listener.onCallConnected(current, video(current.selfUserId));
        if (listener != null && session == current) listener.onRemoteUserJoined(remote, current.mediaType, 1, video(remote));
        if (listener != null && session == current && current.mediaType == RongCallCommon.CallMediaType.VIDEO) {
            // This stub always reports a fixed 640 by 480; the real library reports the size of
            // the first remote frame it actually decodes.
            listener.onFirstRemoteVideoFrame(remote, 640, 480);
        }
    }

    private void end(RongCallCommon.CallDisconnectedReason reason) {
        RongCallSession ended = session;
        session = null;
        endedCallIds.add(ended.callId);
        if (listener != null) listener.onCallDisconnected(ended, reason);
    }

    /** A participant's video view (a plain SurfaceView here), made on first use; none for audio calls. */
    private RCRTCVideoView video(String userId) {
        if (session.mediaType != RongCallCommon.CallMediaType.VIDEO) return null;
        CallUserProfile profile = session.profile(userId);
        if (profile.videoView == null) profile.videoView = new RCRTCVideoView(RongIMClient.getInstance().getContext());
        return (RCRTCVideoView) profile.videoView;
    }
}
