// Stand-in for RongCloud CallKit's RongCallAction (not served here): why a call screen was opened.
package io.rong.callkit;

public enum RongCallAction {
    ACTION_OUTGOING_CALL, ACTION_INCOMING_CALL, ACTION_RESUME_CALL;

    /** The intent-extra form, read back with valueOf. */
    public String getName() {
        return name();
    }
}
