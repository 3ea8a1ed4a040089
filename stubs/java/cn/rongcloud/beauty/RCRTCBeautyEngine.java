// Stand-in for RongCloud's beauty RCRTCBeautyEngine (not served here): keeps the chosen filter and levels; no video is processed here.
package cn.rongcloud.beauty;

public class RCRTCBeautyEngine {
    private static final RCRTCBeautyEngine INSTANCE = new RCRTCBeautyEngine();
    private RCRTCBeautyFilter filter = RCRTCBeautyFilter.NONE;
    private RCRTCBeautyOption option = new RCRTCBeautyOption();
    private boolean enabled;

    public static RCRTCBeautyEngine getInstance() {
        return INSTANCE;
    }

    public void setBeautyFilter(RCRTCBeautyFilter filter) {
        this.filter = filter;
    }

    public RCRTCBeautyOption getCurrentBeautyOption() {
        return option;
    }

    public void setBeautyOption(boolean enable, RCRTCBeautyOption option) {
        enabled = enable;
        this.option = option;
    }
}
