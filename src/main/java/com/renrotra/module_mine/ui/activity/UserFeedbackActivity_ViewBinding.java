/*
 * Binds UserFeedbackActivity's feedback field to ed_feedback_info and routes taps on tv_commit to
 * onViewClicked. unbind reverses both steps by clearing the field and removing the button's
 * listener. A second unbind throws IllegalStateException because the target has already been
 * cleared.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.module_mine.R;

public class UserFeedbackActivity_ViewBinding implements Unbinder {
  private UserFeedbackActivity target;

  /**
   * Kept so unbind can detach the commit button's listener later.
   */
  private View viewCommit;

  public UserFeedbackActivity_ViewBinding(UserFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserFeedbackActivity_ViewBinding(final UserFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_feedback_info, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewCommit = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst of clicks reaches
    // onViewClicked, and the presenter, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    // Removing the listener stops the button from calling into the released activity after
    // unbinding.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
