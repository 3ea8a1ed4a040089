// Stand-in for RongCloud CallLib's IRongCallListener (not served here): a call's events, as the call screen receives them.
package io.rong.calllib;

import android.view.SurfaceView;

public interface IRongCallListener {
    default void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
    }

    default void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
    }

    /** userType 1: a normal participant. */
    default void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
    }

    default void onFirstRemoteVideoFrame(String userId, int width, int height) {
    }

    default void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
    }
}
