// Stand-in for NetEase liveness detection's AliveDetector (not served here): the camera and service are the result set with setDetectResult.
package com.netease.nis.alivedetected;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AliveDetector {
    private static final long LOOK_INTERVAL = 1000;
    private static AliveDetector sInstance;
    private static boolean sPassed;
    private static String sText;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DetectedListener mListener;
    private long mTimeOut = 30 * 1000;
    private long mWaited;
    private final Runnable mLook = new Runnable() {
        @Override
        public void run() {
            synchronized (AliveDetector.class) {
                if (sText != null) {
                    mListener.onPassed(sPassed, sText);
                    return;
                }
            }
            if (mWaited >= mTimeOut) {
                mListener.onOverTime();
            } else {
                mWaited += LOOK_INTERVAL;
                mHandler.postDelayed(this, LOOK_INTERVAL);
            }
        }
    };

    private AliveDetector() {
    }

    public static synchronized AliveDetector getInstance() {
        if (sInstance == null) {
            sInstance = new AliveDetector();
        }
        return sInstance;
    }

    /**
     * What the camera sees: passed with the service's token, or failed with a message. A null text
     * (the default) means no face, so a detection runs until its time-out.
     */
    public static synchronized void setDetectResult(boolean passed, String tokenOrMessage) {
        sPassed = passed;
        sText = tokenOrMessage;
    }

    /**
     * Ignores its arguments and opens no camera; the SDK's init binds detection to the preview.
     */
    public void init(Context context, NISCameraPreview preview, String businessId) {
    }

    public void setTimeOut(long timeOut) {
        mTimeOut = timeOut;
    }

    public void setDetectedListener(DetectedListener listener) {
        mListener = listener;
    }

    /** Ready at once; the result comes about a second later, or onOverTime after the time-out. */
    public void startDetect() {
        stopDetect();
        mWaited = 0;
        mListener.onReady(true);
        mHandler.postDelayed(mLook, LOOK_INTERVAL);
    }

    public void stopDetect() {
        mHandler.removeCallbacks(mLook);
    }

    public void destroy() {
        stopDetect();
        mListener = null;
    }
}
