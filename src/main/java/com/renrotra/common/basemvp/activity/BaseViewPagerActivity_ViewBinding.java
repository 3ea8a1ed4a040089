/*
 * Binds the tab strip and pager of BaseViewPagerActivity to views from its layout by id, and
 * clears them again on unbind.
 */
package com.renrotra.common.basemvp.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renrotra.common.R;

public class BaseViewPagerActivity_ViewBinding implements Unbinder {
  private BaseViewPagerActivity target;

  /**
   * Looks views up under the activity window's decor view, so the content view must already be set
   * when this runs.
   */
  public BaseViewPagerActivity_ViewBinding(BaseViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseViewPagerActivity_ViewBinding(BaseViewPagerActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws here rather than leaving the field null.
    target.baseTabLayout = Utils.findRequiredViewAsType(source, R.id.baseTabLayout, "field 'baseTabLayout'", TabLayout.class);
    target.baseViewPager = Utils.findRequiredViewAsType(source, R.id.baseViewPager, "field 'baseViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BaseViewPagerActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields drops the activity's references to the bound views.
    target.baseTabLayout = null;
    target.baseViewPager = null;
  }
}
