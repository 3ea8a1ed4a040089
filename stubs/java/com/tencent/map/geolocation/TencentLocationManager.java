// Stand-in for Tencent location SDK's TencentLocationManager (not served here): reports the device's fix, set with setDeviceFix, at once and then every interval, while the app holds the location permission.
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager sInstance;
    private static TencentLocation sFix;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> mUpdates = new HashMap<>();
    private Context mContext;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager();
        }
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    /** The device's current fix; a null city means the device has no fix (the default). */
    public static synchronized void setDeviceFix(String city, double latitude, double longitude) {
        sFix = city == null ? null : new TencentLocation(city, latitude, longitude);
    }

    private static synchronized TencentLocation currentFix() {
        return sFix;
    }

    /**
     * Returns nothing; the SDK's requestLocationUpdates returns a code saying whether registration
     * worked.
     */
    public void requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable update = new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(this, request.getInterval());
                TencentLocation fix = mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED ? currentFix() : null;
                if (fix != null) {
                    listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
                } else {
                    listener.onLocationChanged(new TencentLocation("", 0, 0), TencentLocation.ERROR_UNKNOWN, "ERROR_UNKNOWN");
                }
            }
        };
        mUpdates.put(listener, update);
        mHandler.post(update);
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable update = mUpdates.remove(listener);
        if (update != null) {
            mHandler.removeCallbacks(update);
        }
    }
}
