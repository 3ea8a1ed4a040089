// Stand-in for RongCloud RTC's RCRTCEngine (not served here): no audio device is driven here.
package cn.rongcloud.rtc.api;

public class RCRTCEngine {
    private static final RCRTCEngine INSTANCE = new RCRTCEngine();

    public static RCRTCEngine getInstance() {
        return INSTANCE;
    }

    public void enableSpeaker(boolean enable) {
    }
}
