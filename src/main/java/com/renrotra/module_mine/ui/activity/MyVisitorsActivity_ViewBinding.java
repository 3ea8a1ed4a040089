/*
 * Attaches the visitors activity's refresh layout and list from a root view, and clears both again
 * on unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * requires the view to exist with the stated type, and the quoted field name appears in the error
 * otherwise.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotra.module_mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVisitorsActivity_ViewBinding implements Unbinder {
  private MyVisitorsActivity target;

  public MyVisitorsActivity_ViewBinding(MyVisitorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVisitorsActivity_ViewBinding(MyVisitorsActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_visitors_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_visitors_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyVisitorsActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
