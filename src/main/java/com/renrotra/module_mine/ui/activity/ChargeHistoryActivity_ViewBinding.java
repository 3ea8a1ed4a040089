/*
 * Looks up ChargeHistoryActivity's refresh layout and RecyclerView by id and assigns them to the
 * activity's fields; unbind nulls both and fails if called twice.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotra.module_mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChargeHistoryActivity_ViewBinding implements Unbinder {
  private ChargeHistoryActivity target;

  @UiThread
  public ChargeHistoryActivity_ViewBinding(ChargeHistoryActivity target) {
    // The decor view is the lookup root, so this must follow setContentView, and
    // findRequiredViewAsType throws if either id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeHistoryActivity_ViewBinding(ChargeHistoryActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_focus_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_focus__recycler_user_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
