/*
 * Finds LocalCityFragment's list and refresh layout by id in the inflated view and assigns them to
 * its fields, then clears both in unbind. findRequiredViewAsType throws if a view is missing or of
 * the wrong type.
 */
package com.renrotra.module_main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotra.module_main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalCityFragment_ViewBinding implements Unbinder {
  private LocalCityFragment target;

  public LocalCityFragment_ViewBinding(LocalCityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_local_city_recycler_user_list, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_local_city_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalCityFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
