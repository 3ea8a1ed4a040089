// Stand-in for RongCloud Push's PushNotificationMessage (not served here): what a vendor push carried.
package io.rong.push.notification;

public class PushNotificationMessage {
    private final PushSourceType sourceType;
    private final String targetId;
    private final String pushData;

    public PushNotificationMessage(PushSourceType sourceType, String targetId, String pushData) {
        this.sourceType = sourceType;
        this.targetId = targetId;
        this.pushData = pushData;
    }

    public PushSourceType getSourceType() {
        return sourceType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPushData() {
        return pushData;
    }

    public enum PushSourceType {
        FROM_OFFLINE_MESSAGE
    }
}
