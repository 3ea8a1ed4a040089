// Stand-in for RongCloud Push's RongPushClient (not served here): keeps the vendor push settings; no push service runs here.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
