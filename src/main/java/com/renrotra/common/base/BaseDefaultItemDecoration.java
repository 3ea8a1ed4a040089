/*
 * Base RecyclerView decoration that stores grid spacing values and leaves per-item offsets to a
 * subclass hook. init reads the screen width and derives spaceWidth, each edge's share of the
 * horizontal gap. The framework callback resolves the adapter position and passes it to the
 * three-argument hook, whose base version leaves every offset at zero.
 */
package com.renrotra.common.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


/**
 * 基类，可修改和扩展
 */
public class BaseDefaultItemDecoration extends RecyclerView.ItemDecoration {
    //网格布局列数
    protected int spanCount;
    //设备宽
    protected int deviceWidth;
    //设备修正宽
    protected int spaceWidth;
    //总条目数
    protected int totalCount;
    protected int left;
    protected int right;
    protected int top;
    protected int bottom;
    //网格布局居左或居右边间隔
    protected int center;
    private Context mContext;

    /**
     * Leaves spanCount and all spacing at zero; call init before offsets are needed.
     */
    public BaseDefaultItemDecoration(Context context) {
        mContext = context;
    }

    public BaseDefaultItemDecoration(Context context, int spanCount) {
        this(context, spanCount, 0, 0);
    }

    public BaseDefaultItemDecoration(Context context, int spanCount, int leftAndRightSpace, int topAndBottomSpace) {
        this(context);
        init(spanCount, leftAndRightSpace, topAndBottomSpace);
    }

    public void init(int spanCount, int leftAndRightSpace, int topAndBottomSpace) {
        this.spanCount = spanCount;
        deviceWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        left = leftAndRightSpace;
        right = leftAndRightSpace;
        top = topAndBottomSpace;
        bottom = topAndBottomSpace;

        // Example: width 1080, spanCount 3 and space 30 give contentW 990 and w 330. spaceWidth is
        // then 360 - 330 = 30, halved to 15, so each item edge gets half the gap. spanCount must
        // be at least 1, or the divisions fail.
        int contentW = deviceWidth - (leftAndRightSpace * spanCount);
        int w = contentW / spanCount;
        spaceWidth = deviceWidth / spanCount - w;
        spaceWidth /= 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Can be RecyclerView.NO_POSITION (-1) for a view being removed, so the hook must tolerate
        // it.
        int position = parent.getChildAdapterPosition(view);
        //计算偏移值
        getItemOffsets(outRect, parent, position);
    }

    /**
     * 关键，格式化Item宽高，由子类实现
     *
     * @param outRect
     * @param parent
     * @param position
     */
    public void getItemOffsets(Rect outRect, RecyclerView parent, int position) {
    }

    public int getDimension(int id) {
        if (null == mContext) {
            new RuntimeException("context is null");
        }
        // The cast drops the fraction, so 12.6 px becomes 12.
        return (int) mContext.getResources().getDimension(id);
    }

    /**
     * Changes per-side spacing only; spaceWidth keeps the value init computed.
     */
    public void setSpace(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Only replaces deviceWidth: spaceWidth is not recomputed, and a later init overwrites this
     * with the display width.
     */
    public void setWidth(int width) {
        deviceWidth = width;
    }


}
