/*
 * Connects the dialog's fields to views in its window and sends clicks on four views to
 * onViewClicked, matching the @BindView and @OnClick annotations in the dialog. The constructor
 * looks up each required view and casts it to the field's type. It keeps the clickable views so
 * that unbind can remove their listeners. ButterKnife.bind creates this after setContentView, and
 * unbind sets every field it filled back to null.
 */
package com.renrotra.module_main.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_main.R;
import com.lanterel.customrangeseekbar.CustomRangeSeekBar;

public class BottomChooseScreeingDialog_ViewBinding implements Unbinder {
  private BottomChooseScreeingDialog target;

  private View charFilerView;

  private View imgDismissView;

  private View tvResetView;

  private View tvOmmitView;

  @UiThread
  public BottomChooseScreeingDialog_ViewBinding(BottomChooseScreeingDialog target) {
    // Uses the window's decor view as the root, so it only works once the window has a content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomChooseScreeingDialog_ViewBinding(final BottomChooseScreeingDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or of the wrong type, and the description
    // names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_city_list, "field 'recyclerView'", RecyclerView.class);
    target.mTvLocalCity = Utils.findRequiredViewAsType(source, R.id.tv_local_city, "field 'mTvLocalCity'", ShapeTextView.class);
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeSeekBar, "field 'rangeSeekBar'", CustomRangeSeekBar.class);
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.linear_city, "field 'layout'", LinearLayout.class);
    // char_filer is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.char_filer, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.char_filer, "field 'checkBox'", CheckBox.class);
    charFilerView = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap cannot commit
    // or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relat_checkout_filer, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onViewClicked'");
    imgDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ommit, "method 'onViewClicked'");
    tvOmmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomChooseScreeingDialog target = this.target;
    // Calling unbind a second time fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTvLocalCity = null;
    target.rangeSeekBar = null;
    target.layout_2 = null;
    target.checkBox = null;
    target.relativeLayout = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listeners, which capture target.
    charFilerView.setOnClickListener(null);
    charFilerView = null;
    imgDismissView.setOnClickListener(null);
    imgDismissView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvOmmitView.setOnClickListener(null);
    tvOmmitView = null;
  }
}
