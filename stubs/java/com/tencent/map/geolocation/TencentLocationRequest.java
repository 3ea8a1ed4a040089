// Stand-in for Tencent location SDK's TencentLocationRequest (not served here): only the interval between fixes is used.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private long mInterval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        return this;
    }

    public TencentLocationRequest setIndoorLocationMode(boolean indoorLocationMode) {
        return this;
    }

    public TencentLocationRequest setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    long getInterval() {
        return mInterval;
    }
}
