/*
 * Fills the audio call screen's five view fields from its layout and sets them back to null on
 * unbind. Each lookup is required: a missing id or a view of the wrong class throws during
 * construction, and the message names the field.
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

public class SingAudioCallActivity_ViewBinding implements Unbinder {
  private SingAudioCallActivity target;

  /**
   * Searches the activity's decor view, so the content view must be set before binding.
   */
  public SingAudioCallActivity_ViewBinding(SingAudioCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingAudioCallActivity_ViewBinding(SingAudioCallActivity target, View source) {
    this.target = target;

    // These ids carry the module_audio prefix, which keeps them apart from the video screen's
    // similar ids in the same module.
    target.mLPreviewContainer = Utils.findRequiredViewAsType(source, R.id.module_audio_rc_voip_call_large_preview, "field 'mLPreviewContainer'", RelativeLayout.class);
    target.mSPreviewContainer = Utils.findRequiredViewAsType(source, R.id.module_audio_rc_voip_call_small_preview, "field 'mSPreviewContainer'", FrameLayout.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.module_audio_rc_voip_btn, "field 'mButtonContainer'", FrameLayout.class);
    target.mUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.module_audio_rc_voip_user_info, "field 'mUserInfoContainer'", LinearLayout.class);
    target.mConnectionStateTextView = Utils.findRequiredViewAsType(source, R.id.module_audio_rc_tv_connection_state, "field 'mConnectionStateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SingAudioCallActivity target = this.target;
    // A null target marks a binding that has already been released, so calling unbind twice throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLPreviewContainer = null;
    target.mSPreviewContainer = null;
    target.mButtonContainer = null;
    target.mUserInfoContainer = null;
    target.mConnectionStateTextView = null;
  }
}
