/*
 * Binds the five views of MineInfoActivity's layout into the activity's fields, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set. Each lookup is required: a missing id or a view of the wrong type
 * fails during construction. unbind nulls the fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.img_heard, "field 'circleImageView'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.shapeTextView = Utils.findRequiredViewAsType(source, R.id.head_state, "field 'shapeTextView'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference makes unbind one-shot, because any later call hits the null
    // check above.
    this.target = null;

    target.circleImageView = null;
    target.tvName = null;
    target.tvUserId = null;
    target.tvUserPhone = null;
    target.shapeTextView = null;
  }
}
