// Stand-in for RongCloud's beauty RCRTCBeautyOption (not served here): the beauty levels the skin-care dialog sets.
package cn.rongcloud.beauty;

public class RCRTCBeautyOption {
    private int whitenessLevel;
    private int smoothLevel;
    private int brightLevel;
    private int ruddyLevel;

    public void setWhitenessLevel(int level) {
        whitenessLevel = level;
    }

    public void setSmoothLevel(int level) {
        smoothLevel = level;
    }

    public void setBrightLevel(int level) {
        brightLevel = level;
    }

    public void setRuddyLevel(int level) {
        ruddyLevel = level;
    }
}
