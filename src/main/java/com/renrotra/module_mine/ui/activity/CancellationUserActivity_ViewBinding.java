/*
 * Connects CancellationUserActivity to its layout. The constructor finds the phone label, the code
 * field and the timer button by id and stores them in the activity's fields. It also routes clicks
 * on the timer and commit views to the activity's onViewClicked through debouncing listeners.
 * unbind reverses all of this and can run only once per binding.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;

public class CancellationUserActivity_ViewBinding implements Unbinder {
  private CancellationUserActivity target;

  private View timerView;

  private View commitView;

  @UiThread
  public CancellationUserActivity_ViewBinding(CancellationUserActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set, and any missing required id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationUserActivity_ViewBinding(final CancellationUserActivity target,
      View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvPhone'", TextView.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onViewClicked'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", ShapeTextView.class);
    // Kept so unbind can detach the listener; the commit view has no activity field, so commitView
    // is its only reference here.
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationUserActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.edCode = null;
    target.tvTimer = null;

    timerView.setOnClickListener(null);
    timerView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
