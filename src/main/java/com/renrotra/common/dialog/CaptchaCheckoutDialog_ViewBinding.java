/*
 * Connects a CaptchaCheckoutDialog to its layout. It looks up the captcha view and seek bar by id,
 * assigns them to the dialog's fields, and routes clicks on the close and restart views to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.renrotra.common.dialog;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.common.R;
import com.mcxtzhang.captchalib.SwipeCaptchaView;

public class CaptchaCheckoutDialog_ViewBinding implements Unbinder {
  private CaptchaCheckoutDialog target;

  private View view2131427574;

  private View view2131427977;

  public CaptchaCheckoutDialog_ViewBinding(CaptchaCheckoutDialog target) {
    // The dialog's window decor view serves as the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public CaptchaCheckoutDialog_ViewBinding(final CaptchaCheckoutDialog target, View source) {
    this.target = target;

    View view;
    target.mSwipeCaptchaView = Utils.findRequiredViewAsType(source, R.id.captCha, "field 'mSwipeCaptchaView'", SwipeCaptchaView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.img_captcha_dismiss, "method 'onViewClicked'");
    view2131427574 = view;
    // The debouncing listener passes the clicked view through, so onViewClicked can tell the two
    // targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_restart, "method 'onViewClicked'");
    view2131427977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaptchaCheckoutDialog target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeCaptchaView = null;
    target.mSeekBar = null;

    // The listeners are removed so the views no longer hold references back to the dialog.
    view2131427574.setOnClickListener(null);
    view2131427574 = null;
    view2131427977.setOnClickListener(null);
    view2131427977 = null;
  }
}
