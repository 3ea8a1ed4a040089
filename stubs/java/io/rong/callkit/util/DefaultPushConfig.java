// Stand-in for RongCloud CallKit's DefaultPushConfig (not served here): the push texts of a call's invitation and hang-up.
package io.rong.callkit.util;

import android.content.Context;

import io.rong.imlib.model.MessagePushConfig;

public class DefaultPushConfig {
    public static MessagePushConfig getInviteConfig(Context context, boolean isAudio, boolean isPrivate, String extra) {
        return new MessagePushConfig(isAudio ? "邀请你进行语音通话" : "邀请你进行视频通话");
    }

    public static MessagePushConfig getHangupConfig(Context context, boolean isPrivate, String extra) {
        return new MessagePushConfig("通话已结束");
    }
}
