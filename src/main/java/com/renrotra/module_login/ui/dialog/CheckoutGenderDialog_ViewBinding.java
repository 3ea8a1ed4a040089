/*
 * Binds the gender dialog's radio group and its two radio buttons to fields, and routes clicks on
 * the go image to onViewClicked. The one-argument constructor searches the dialog window's decor
 * view, and each required view must exist with the right type or binding fails. unbind clears the
 * fields and the click listener, and it throws if called a second time.
 */
package com.renrotra.module_login.ui.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.module_login.R;

public class CheckoutGenderDialog_ViewBinding implements Unbinder {
  private CheckoutGenderDialog target;

  private View imgGoView;

  @UiThread
  public CheckoutGenderDialog_ViewBinding(CheckoutGenderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutGenderDialog_ViewBinding(final CheckoutGenderDialog target, View source) {
    this.target = target;

    View view;
    target.mRadioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_group_gender, "field 'mRadioGroupGender'", RadioGroup.class);
    target.mRadioButtonBoy = Utils.findRequiredViewAsType(source, R.id.radio_button_boy, "field 'mRadioButtonBoy'", RadioButton.class);
    target.mRadioButtonGirl = Utils.findRequiredViewAsType(source, R.id.radio_button_girl, "field 'mRadioButtonGirl'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.img_go, "method 'onViewClicked'");
    imgGoView = view;
    // The debouncing listener drops clicks that arrive in quick succession after one is accepted,
    // which limits duplicate requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckoutGenderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroupGender = null;
    target.mRadioButtonBoy = null;
    target.mRadioButtonGirl = null;

    // Detaching the listener drops the click handler's reference back to the dialog.
    imgGoView.setOnClickListener(null);
    imgGoView = null;
  }
}
