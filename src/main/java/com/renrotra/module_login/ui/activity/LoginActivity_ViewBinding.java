package com.renrotra.module_login.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.module_login.R;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvLoginView;
  private View tvLoginPhoneView;
  private View tvTimerView;
  private View tvText1View;
  private View tvText2View;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // This binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, if the id is missing from the layout, rather than
    // leaving the field null.
    target.mLinearLogin = Utils.findRequiredViewAsType(source, R.id.linear_login_phone, "field 'mLinearLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLoginS' and method 'onViewClicked'");
    target.mTvLoginS = Utils.castView(view, R.id.tv_login, "field 'mTvLoginS'", ShapeTextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_phone, "field 'mTvLoginPhone' and method 'onViewClicked'");
    target.mTvLoginPhone = Utils.castView(view, R.id.tv_login_phone, "field 'mTvLoginPhone'", ShapeTextView.class);
    tvLoginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'mTvTimer' and method 'onViewClicked'");
    target.mTvTimer = Utils.castView(view, R.id.tv_timer, "field 'mTvTimer'", ShapeTextView.class);
    tvTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_text1, "field 'textView' and method 'onViewClicked'");
    target.textView = Utils.castView(view, R.id.tv_text1, "field 'textView'", TextView.class);
    tvText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text2, "field 'textView2' and method 'onViewClicked'");
    target.textView2 = Utils.castView(view, R.id.tv_text2, "field 'textView2'", TextView.class);
    tvText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLogin = null;
    target.mTvLoginS = null;
    target.mTvLoginPhone = null;
    target.mTvTimer = null;
    target.mEdPhone = null;
    target.mEdCode = null;
    target.checkBox = null;
    target.textView = null;
    target.textView2 = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvLoginPhoneView.setOnClickListener(null);
    tvLoginPhoneView = null;
    tvTimerView.setOnClickListener(null);
    tvTimerView = null;
    tvText1View.setOnClickListener(null);
    tvText1View = null;
    tvText2View.setOnClickListener(null);
    tvText2View = null;
  }
}
