/*
 * Connects PhotoAlbumActivity's tab strip and pager fields to the views with ids tab_photo and
 * vp_photo. Utils.findRequiredViewAsType fails when either view is missing or has the wrong type.
 * unbind clears those fields and the held activity, and calling it a second time throws
 * IllegalStateException.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renrotra.module_mine.R;

public class PhotoAlbumActivity_ViewBinding implements Unbinder {
  private PhotoAlbumActivity target;

  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target) {
    // With no source view given, the search covers the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target, View source) {
    this.target = target;

    target.mTabPhoto = Utils.findRequiredViewAsType(source, R.id.tab_photo, "field 'mTabPhoto'", TabLayout.class);
    target.viewPagerPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'viewPagerPhoto'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabPhoto = null;
    target.viewPagerPhoto = null;
  }
}
