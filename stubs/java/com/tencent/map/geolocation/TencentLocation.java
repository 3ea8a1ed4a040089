// Stand-in for Tencent location SDK's TencentLocation (not served here): one fix of the device.
package com.tencent.map.geolocation;

public class TencentLocation {
    public static final int ERROR_OK = 0;
    public static final int ERROR_UNKNOWN = 404;
    private final String mCity;
    private final double mLatitude;
    private final double mLongitude;

    TencentLocation(String city, double latitude, double longitude) {
        mCity = city;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public String getCity() {
        return mCity;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
