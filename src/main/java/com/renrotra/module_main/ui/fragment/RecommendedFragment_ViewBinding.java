/*
 * Binds the fragment's recycler view and refresh layout by id at construction and sets them to
 * null on unbind. findRequiredViewAsType throws if either view is missing or has another type.
 */
package com.renrotra.module_main.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotra.module_main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendedFragment_ViewBinding implements Unbinder {
  private RecommendedFragment target;

  public RecommendedFragment_ViewBinding(RecommendedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recommended_recycler_user_list, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_recommended_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendedFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
