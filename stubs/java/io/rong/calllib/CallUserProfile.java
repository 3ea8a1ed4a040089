// Stand-in for RongCloud CallLib's CallUserProfile (not served here): a call's participant and its video view.
package io.rong.calllib;

import android.view.SurfaceView;

public class CallUserProfile {
    private final String userId;
    SurfaceView videoView;

    CallUserProfile(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public SurfaceView getVideoView() {
        return videoView;
    }
}
