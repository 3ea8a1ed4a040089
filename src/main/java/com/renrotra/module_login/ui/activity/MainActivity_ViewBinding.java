/*
 * Binds MainActivity's tab bar field and status bar spacer field to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, and a
 * missing or wrongly typed view fails at bind time. unbind can run only once, because a second
 * call throws.
 */
package com.renrotra.module_login.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.module_login.R;
import com.renrotra.module_login.widget.MainBottomTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", MainBottomTabBar.class);
    target.view = Utils.findRequiredView(source, R.id.bar_view, "field 'view'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTab = null;
    target.view = null;
  }
}
