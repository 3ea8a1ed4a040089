/*
 * Binds MainFragment's tab layout and view stub by id and sends clicks on the screening image to
 * onViewClicked through a debouncing listener, which drops rapid repeat clicks. unbind clears the
 * fields and the listener, and it throws if called a second time because the target is already
 * null.
 */
package com.renrotra.module_main.ui.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renrotra.module_main.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View imgMainScreeningView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.tab_mian, "field 'mTabTitle'", TabLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_main_screening, "method 'onViewClicked'");
    // The clicked view is kept in a field so unbind can remove its listener.
    imgMainScreeningView = view;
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
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabTitle = null;
    target.viewStub = null;

    // Removing the listener stops the view from holding a reference to the fragment after unbind.
    imgMainScreeningView.setOnClickListener(null);
    imgMainScreeningView = null;
  }
}
