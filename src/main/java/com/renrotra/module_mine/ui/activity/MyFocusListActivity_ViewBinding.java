/*
 * Binds MyFocusListActivity's refresh layout and recycler view into its fields, and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after the
 * content view is set. Each lookup is required, so a missing id or a wrong view type fails during
 * construction. unbind can run once; a second call throws IllegalStateException.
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

public class MyFocusListActivity_ViewBinding implements Unbinder {
  private MyFocusListActivity target;

  @UiThread
  public MyFocusListActivity_ViewBinding(MyFocusListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusListActivity_ViewBinding(MyFocusListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_focus_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_focus__recycler_user_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first turns any later unbind into the exception above rather
    // than a second clear.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
