/*
 * ButterKnife binding that assigns the recycler view, base linear layout and refresh layout fields
 * of BaseRecyclerViewActivity from a view tree, and sets them back to null in unbind.
 */
package com.renrotra.common.basemvp.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotra.common.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRecyclerViewActivity_ViewBinding implements Unbinder {
  private BaseRecyclerViewActivity target;

  public BaseRecyclerViewActivity_ViewBinding(BaseRecyclerViewActivity target) {
    // Looks the views up under the window's decor view, which holds the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public BaseRecyclerViewActivity_ViewBinding(BaseRecyclerViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.BaserecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.llBaseLayout = Utils.findRequiredViewAsType(source, R.id.llBaseLayout, "field 'llBaseLayout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.BaserefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerViewActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llBaseLayout = null;
    target.mRefreshLayout = null;
  }
}
