/*
 * Connects AdolescentModelActivity's bound fields and click handler to views found by id under a
 * root view, and detaches them again in unbind. Utils.findRequired* throws, naming the field, when
 * a view is missing.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;

public class AdolescentModelActivity_ViewBinding implements Unbinder {
  private AdolescentModelActivity target;

  private View view2131428317;

  private View view2131428271;

  public AdolescentModelActivity_ViewBinding(AdolescentModelActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AdolescentModelActivity_ViewBinding(final AdolescentModelActivity target, View source) {
    this.target = target;

    View view;
    target.mLinearPassword = Utils.findRequiredViewAsType(source, R.id.linear_password, "field 'mLinearPassword'", LinearLayout.class);
    target.mRelatAdloescentMode = Utils.findRequiredViewAsType(source, R.id.relat_adolescent_mode, "field 'mRelatAdloescentMode'", RelativeLayout.class);
    target.mTvStepMsg = Utils.findRequiredViewAsType(source, R.id.tv_step_msg, "field 'mTvStepMsg'", TextView.class);
    // The go button is both a field and a click target. Its view is kept in view2131428317 so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_password_go, "field 'mTvGo' and method 'onViewClicked'");
    target.mTvGo = Utils.castView(view, R.id.tv_password_go, "field 'mTvGo'", ShapeTextView.class);
    view2131428317 = view;
    // Both click targets route to onViewClicked, which tells them apart by view id.
    // DebouncingOnClickListener drops repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStepPhone = Utils.findRequiredViewAsType(source, R.id.tv_step_phone, "field 'mTvStepPhone'", TextView.class);
    target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'mEdPassword'", EditText.class);
    // The exit link has no field, only a click handler, so it is kept only in view2131428271.
    view = Utils.findRequiredView(source, R.id.tv_exit_adolescent_mode, "method 'onViewClicked'");
    view2131428271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdolescentModelActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearPassword = null;
    target.mRelatAdloescentMode = null;
    target.mTvStepMsg = null;
    target.mTvGo = null;
    target.mTvStepPhone = null;
    target.mEdPassword = null;

    // Removing the listeners stops these views from reaching the activity through their click
    // handlers after unbind.
    view2131428317.setOnClickListener(null);
    view2131428317 = null;
    view2131428271.setOnClickListener(null);
    view2131428271 = null;
  }
}
