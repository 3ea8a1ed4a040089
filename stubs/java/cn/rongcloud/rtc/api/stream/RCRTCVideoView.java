// Stand-in for RongCloud RTC's RCRTCVideoView (not served here): a plain SurfaceView; no video is rendered here.
package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.view.SurfaceView;

import cn.rongcloud.rtc.core.RendererCommon;

public class RCRTCVideoView extends SurfaceView {
    public RCRTCVideoView(Context context) {
        super(context);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }
}
