/*
 * Fills the video call screen's six view fields from its layout and sets them to null on unbind,
 * with no click handlers. Compared with the audio binding, it adds mUserTopContainer. Here
 * mUserInfoContainer is a RelativeLayout bound to the large-preview user info id.
 */
package com.renrotra.module_char.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotra.module_char.R;

public class SingleVideoCallActivity_ViewBinding implements Unbinder {
  private SingleVideoCallActivity target;

  /**
   * Binds against the window's decor view, so call it only after the activity's layout has been
   * set.
   */
  public SingleVideoCallActivity_ViewBinding(SingleVideoCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleVideoCallActivity_ViewBinding(SingleVideoCallActivity target, View source) {
    this.target = target;

    target.mLPreviewContainer = Utils.findRequiredViewAsType(source, R.id.module_video_rc_voip_call_large_preview, "field 'mLPreviewContainer'", RelativeLayout.class);
    target.mSPreviewContainer = Utils.findRequiredViewAsType(source, R.id.module_video_rc_voip_call_small_preview, "field 'mSPreviewContainer'", FrameLayout.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.module_video_rc_voip_btn, "field 'mButtonContainer'", FrameLayout.class);
    target.mUserTopContainer = Utils.findRequiredViewAsType(source, R.id.module_video_rc_voip_user_info, "field 'mUserTopContainer'", LinearLayout.class);
    // This container is looked up as a RelativeLayout, and if the view has a different type the
    // lookup throws.
    target.mUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.module_video_rc_voip_call_large_user_info, "field 'mUserInfoContainer'", RelativeLayout.class);
    target.mConnectionStateTextView = Utils.findRequiredViewAsType(source, R.id.module_video_rc_tv_connection_state, "field 'mConnectionStateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleVideoCallActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLPreviewContainer = null;
    target.mSPreviewContainer = null;
    target.mButtonContainer = null;
    target.mUserTopContainer = null;
    target.mUserInfoContainer = null;
    target.mConnectionStateTextView = null;
  }
}
