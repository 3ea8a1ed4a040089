// Stand-in for RongCloud's beauty RCRTCBeautyFilter (not served here).
package cn.rongcloud.beauty;

public enum RCRTCBeautyFilter {
    NONE, ESTHETIC, FRESH, ROMANTIC
}
