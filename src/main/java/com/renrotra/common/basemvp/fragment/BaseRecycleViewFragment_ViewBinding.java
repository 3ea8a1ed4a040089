/*
 * Binds BaseRecycleViewFragment's outer layout, refresh layout and list to views found by id under
 * a given root, and clears those fields on unbind.
 */
package com.renrotra.common.basemvp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotra.common.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRecycleViewFragment_ViewBinding implements Unbinder {
  private BaseRecycleViewFragment target;

  /**
   * Only a constructor taking a source view exists, so the caller must pass the fragment's
   * inflated root.
   */
  public BaseRecycleViewFragment_ViewBinding(BaseRecycleViewFragment target, View source) {
    this.target = target;

    target.llBaseLayout = Utils.findRequiredViewAsType(source, R.id.llBaseLayout, "field 'llBaseLayout'", LinearLayout.class);
    // The layout ids differ from the field names: BaserefreshLayout fills mRefreshLayout and
    // BaserecycleView fills mRecyclerView.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.BaserefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.BaserecycleView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseRecycleViewFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all three fields releases the fragment's references to its views.
    target.llBaseLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
