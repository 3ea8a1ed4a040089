/*
 * Fills MessageNotificationActivity's three view fields from a root view, failing when an id is
 * missing or the view has the wrong class, and nulls them again on unbind. No click listeners are
 * attached, since the activity sets its own checked-change listeners.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotra.module_mine.R;

public class MessageNotificationActivity_ViewBinding implements Unbinder {
  private MessageNotificationActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target, View source) {
    this.target = target;

    target.mConstraintSystemMessage = Utils.findRequiredViewAsType(source, R.id.system_message, "field 'mConstraintSystemMessage'", ConstraintLayout.class);
    target.mCheckoutNotificationAll = Utils.findRequiredViewAsType(source, R.id.notification_all, "field 'mCheckoutNotificationAll'", CheckBox.class);
    target.mCheckoutNotificationSystem = Utils.findRequiredViewAsType(source, R.id.notification_system, "field 'mCheckoutNotificationSystem'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MessageNotificationActivity target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintSystemMessage = null;
    target.mCheckoutNotificationAll = null;
    target.mCheckoutNotificationSystem = null;
  }
}
