// Stand-in for RongCloud CallLib's RongCallCommon (not served here): call media types and why a call ended.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {
        AUDIO, VIDEO;

        public int getValue() {
            // This stub returns the ordinal, so AUDIO is 0 and VIDEO is 1; RongCloud's enum gives
            // AUDIO 1 and VIDEO 2.
            return ordinal();
        }
    }

    public enum CallDisconnectedReason {
        CANCEL("已取消"), REJECT("已拒绝"), HANGUP("已挂断"),
        REMOTE_CANCEL("对方已取消"), REMOTE_REJECT("对方已拒绝"), REMOTE_HANGUP("对方已挂断");

        /** How a call record names it. */
        public final String text;

        CallDisconnectedReason(String text) {
            this.text = text;
        }
    }
}
