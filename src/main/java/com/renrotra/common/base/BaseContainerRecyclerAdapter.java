/*
 * Extends BaseQuickAdapter with a registry of extra item layouts keyed by view type. It also adds
 * helpers that wrap a header or footer layout in a LinearLayout. onCreateDefViewHolder looks the
 * view type up in the registry and otherwise falls back to the base adapter's single layout, set
 * by the constructor or setItemType. Subclasses implement convert, which receives null items when
 * head or foot holders are bound through the helper methods.
 */
package com.renrotra.common.base;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类 提供多种Item，上下 Head和Foot 组件地提供了的Adapter
 *
 * 必须实现 convert()
 */
public abstract class BaseContainerRecyclerAdapter<D, H extends BaseViewHolder> extends BaseQuickAdapter<D, H> {

    public final static int ITEM_HEAD = 0x0438;
    public final static int ITEM_VIEW = 0x9438;
    public final static int ITEM_FOOT = 0x19438;

    /**
     * Maps view type to layout resource id; created on first access by getLayouts.
     */
    private SparseIntArray mLayouts;
    protected Context mContext;

    public BaseContainerRecyclerAdapter(Context context) {
        this(context, 0);
    }

    public BaseContainerRecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<D>());
    }

    public BaseContainerRecyclerAdapter(Context context, List<D> data) {
        this(context, 0, data);
    }

    public BaseContainerRecyclerAdapter(Context context, int layoutId, List<D> data) {
        super(layoutId, data);
        mContext = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Defers to the base type, so layouts registered with addItemType are only inflated when a
        // subclass overrides this to return their view types.
        return super.getDefItemViewType(position);
    }

    @Override
    protected H onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A registered type inflates its own layout; any other type takes the base adapter's
        // default path.
        if (getLayouts().indexOfKey(viewType) != -1) {
            return createBaseViewHolder(parent, getLayoutId(viewType));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    protected void onBindHeadViewHolder(H holder) {
        // convert gets a null item here, so implementations must handle null when head or foot
        // holders are bound this way.
        convert(holder, null);
    }

    protected void onBindFootViewHolder(H holder) {
        convert(holder, null);
    }

    private int getLayoutId(int viewType) {
        // Returns 0 for an unregistered type; onCreateDefViewHolder only calls this after
        // confirming the key exists.
        return getLayouts().get(viewType, 0);
    }

    /**
     * 设置头部
     *
     * @param layoutId
     */
    protected void setHeadType(int layoutId) {
         // With attachToRoot true, inflate returns the new LinearLayout holding the layout, so
         // that wrapper, not the layout root, becomes the header.
         setHeaderView(LayoutInflater.from(mContext).inflate(layoutId, new LinearLayout(mContext), true));
    }

    /**
     * 设置底部
     *
     * @param layoutId
     */
    protected void setFootType(int layoutId) {
        // Same wrapping as setHeadType, applied to the footer.
        setFooterView(LayoutInflater.from(mContext).inflate(layoutId, new LinearLayout(mContext), true));
    }

    /**
     * 设置条目
     *
     * @param layoutId
     */
    protected void setItemType(int layoutId) {
        // Replaces the base adapter's default layout id used for every type not in the registry;
        // set it before holders are created.
        mLayoutResId = layoutId;
    }

    /**
     * 设置条目
     *
     * @param viewType
     * @param layoutId
     */
    protected void addItemType(int viewType, int layoutId) {
        // A second call with the same view type replaces the earlier layout.
        getLayouts().put(viewType, layoutId);
    }

    /**
     * 是否存在该布局id
     */
    protected boolean indexOfItemType(int viewType) {
        return getLayouts().indexOfKey(viewType) != -1;
    }

    private SparseIntArray getLayouts() {
        if (mLayouts == null) {
            mLayouts = new SparseIntArray();
        }
        return mLayouts;
    }

    protected Context getContext(){
        return this.mContext;
    }

    public void setOnHeadClickListener(final OnHeadClickListener onHeadClickListener) {
        // The listener sits on the whole header container, so taps anywhere in it fire; a later
        // call replaces the earlier listener.
        getHeaderLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeadClickListener.onHeadClick(v);
            }
        });
    }

    public void setOnFootClickListener(final OnFootClickListener onFootClickListener) {
        getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFootClickListener.onFootClick(v);
            }
        });
    }

    public interface OnHeadClickListener {
        void onHeadClick(View v);
    }

    public interface OnFootClickListener {
        void onFootClick(View v);
    }


}
