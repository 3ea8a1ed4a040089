/*
 * Base for tabbed screens: a TabLayout and ViewPager on top of BaseUIActivity with presenter P.
 */
package com.renrotra.common.basemvp.activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renrotra.common.basemvp.present.BaseMvpPresent;

/**
 * A screen of tabbed pages; BaseViewPagerActivity_ViewBinding binds its views.
 */
public abstract class BaseViewPagerActivity<P extends BaseMvpPresent> extends BaseUIActivity<P> {
    /**
     * Package access only, so subclasses in other packages cannot reach these fields directly.
     */
    TabLayout baseTabLayout;
    ViewPager baseViewPager;
}
