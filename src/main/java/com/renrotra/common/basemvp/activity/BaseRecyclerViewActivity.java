/*
 * Base for list screens: a RecyclerView, its SmartRefreshLayout pull-to-refresh container and an
 * outer layout, on top of BaseUIActivity with presenter P.
 */
package com.renrotra.common.basemvp.activity;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A screen holding one refreshable list; BaseRecyclerViewActivity_ViewBinding binds its views.
 */
public abstract class BaseRecyclerViewActivity<P extends BaseMvpPresent> extends BaseUIActivity<P> {
    /**
     * These fields have package access, so the binding class can set them but subclasses in other
     * packages cannot read them.
     */
    RecyclerView mRecyclerView;
    LinearLayout llBaseLayout;
    SmartRefreshLayout mRefreshLayout;
}
