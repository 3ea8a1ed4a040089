/*
 * Base for list fragments: a RecyclerView, its SmartRefreshLayout container and an outer layout,
 * on top of BaseFragment with presenter P.
 */
package com.renrotra.common.basemvp.fragment;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A fragment holding one refreshable list; BaseRecycleViewFragment_ViewBinding binds its views.
 */
public abstract class BaseRecycleViewFragment<P extends BaseMvpPresent> extends BaseFragment<P> {
    /**
     * Package access only, so the binding class can set these but subclasses in other packages
     * cannot read them.
     */
    LinearLayout llBaseLayout;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
}
