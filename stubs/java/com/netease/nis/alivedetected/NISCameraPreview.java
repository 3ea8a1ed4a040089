// Stand-in for NetEase liveness detection's NISCameraPreview (not served here): the surface the camera preview would show on.
package com.netease.nis.alivedetected;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Shows nothing, unlike the SDK's camera preview.
 */
public class NISCameraPreview extends SurfaceView {

    public NISCameraPreview(Context context) {
        super(context);
    }

    public NISCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
