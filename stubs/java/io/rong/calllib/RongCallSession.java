// Stand-in for RongCloud CallLib's RongCallSession (not served here): one call, its people and its times.
package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongCallSession implements Parcelable {
    final String callId;
    final Conversation.ConversationType conversationType;
    final String targetId;
    final RongCallCommon.CallMediaType mediaType;
    final String selfUserId;
    final String inviterUserId;
    final List<CallUserProfile> participants = new ArrayList<>();
    String sessionId;
    long startTime;
    long activeTime;

    RongCallSession(String callId, Conversation.ConversationType conversationType, String targetId,
                    RongCallCommon.CallMediaType mediaType, String selfUserId, String inviterUserId) {
        this.callId = callId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.mediaType = mediaType;
        this.selfUserId = selfUserId;
        this.inviterUserId = inviterUserId;
        participants.add(new CallUserProfile(inviterUserId));
        participants.add(new CallUserProfile(inviterUserId.equals(selfUserId) ? targetId : selfUserId));
    }

    public String getCallId() {
        return callId;
    }

    /** The media session's id, given when the call connects. */
    public String getSessionId() {
        return sessionId;
    }

    public String getTargetId() {
        return targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    public String getInviterUserId() {
        return inviterUserId;
    }

    public String getCallerUserId() {
        return inviterUserId;
    }

    /** When the call connected (0 before). */
    public long getStartTime() {
        return startTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public List<CallUserProfile> getParticipantProfileList() {
        return participants;
    }

    CallUserProfile profile(String userId) {
        for (CallUserProfile profile : participants) {
            if (profile.getUserId().equals(userId)) return profile;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Video views stay with the live session; a parcelled copy carries ids, people and times. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeString(conversationType.name());
        dest.writeString(targetId);
        dest.writeString(mediaType.name());
        dest.writeString(selfUserId);
        dest.writeString(inviterUserId);
        dest.writeString(sessionId);
        dest.writeLong(startTime);
        dest.writeLong(activeTime);
    }

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override
        public RongCallSession createFromParcel(Parcel in) {
            RongCallSession session = new RongCallSession(in.readString(), Conversation.ConversationType.valueOf(in.readString()),
                    in.readString(), RongCallCommon.CallMediaType.valueOf(in.readString()), in.readString(), in.readString());
            session.sessionId = in.readString();
            session.startTime = in.readLong();
            session.activeTime = in.readLong();
            return session;
        }

        @Override
        public RongCallSession[] newArray(int size) {
            return new RongCallSession[size];
        }
    };
}
