/*
 * Connects the settings activity's cache label and its nine clickable rows to a root view, and
 * undoes all of it on unbind. Each row is looked up as required, kept in its own field, and given
 * a DebouncingOnClickListener that forwards the click to onViewClicked. All rows therefore share
 * one handler, which tells them apart by view id. Keeping the row references lets unbind detach
 * exactly those listeners later.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.module_mine.R;

public class OtherSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so it also marks whether the binding is still
   * live.
   */
  private OtherSettingsActivity target;

  /**
   * There is one field per bound row, each kept only so that unbind can remove that row's click
   * listener.
   */
  private View relatFeedbackView;
  private View relatClearCacheView;
  private View relatPrivacyPolicyView;
  private View relatUserSpecificationView;
  private View tvExitAppView;
  private View relatUserCancellationView;
  private View relatAlertsView;
  private View relatUserAgreementView;
  private View relatTeenagersView;

  public OtherSettingsActivity_ViewBinding(OtherSettingsActivity target) {
    // The lookups run against the window's decor view, so the activity's content layout must
    // already be in place or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners below can call it.
   */
  public OtherSettingsActivity_ViewBinding(final OtherSettingsActivity target, View source) {
    this.target = target;

    // The label is required; a missing id, or a view of another type, makes the lookup throw an
    // error naming mTvCacheSize.
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    // One local variable is reused for each row before its reference is moved into the matching
    // field.
    View view;
    view = Utils.findRequiredView(source, R.id.relat_feedback, "method 'onViewClicked'");
    relatFeedbackView = view;
    // The debouncing wrapper ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap opens a dialog or screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_clear_cache, "method 'onViewClicked'");
    relatClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_privacy_policy, "method 'onViewClicked'");
    relatPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_user_specification, "method 'onViewClicked'");
    relatUserSpecificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_app, "method 'onViewClicked'");
    tvExitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_user_cancellation, "method 'onViewClicked'");
    relatUserCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_alerts, "method 'onViewClicked'");
    relatAlertsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_user_agreement, "method 'onViewClicked'");
    relatUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_teenagers, "method 'onViewClicked'");
    relatTeenagersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherSettingsActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's label reference so the activity no longer holds the view after unbind.
    target.mTvCacheSize = null;

    // Each listener is removed before its field is nulled, so no row keeps a listener that calls
    // back into the activity.
    relatFeedbackView.setOnClickListener(null);
    relatFeedbackView = null;
    relatClearCacheView.setOnClickListener(null);
    relatClearCacheView = null;
    relatPrivacyPolicyView.setOnClickListener(null);
    relatPrivacyPolicyView = null;
    relatUserSpecificationView.setOnClickListener(null);
    relatUserSpecificationView = null;
    tvExitAppView.setOnClickListener(null);
    tvExitAppView = null;
    relatUserCancellationView.setOnClickListener(null);
    relatUserCancellationView = null;
    relatAlertsView.setOnClickListener(null);
    relatAlertsView = null;
    relatUserAgreementView.setOnClickListener(null);
    relatUserAgreementView = null;
    relatTeenagersView.setOnClickListener(null);
    relatTeenagersView = null;
  }
}
