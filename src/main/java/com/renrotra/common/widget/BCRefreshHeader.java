/*
 * Acts as a refresh layout's pull-to-refresh header: a plain TextView whose label follows the
 * layout's state changes.
 */
package com.renrotra.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 全局下拉刷新头部（BaseApplication 中设置）：一行居中文字，随刷新状态变化
 */
public class BCRefreshHeader extends TextView implements RefreshHeader {

    public BCRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    /**
     * Returns itself, so this TextView is the view the refresh layout uses as its header.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only release-to-refresh and refreshing have their own text. Every other state, including
        // the end of a refresh, restores the default pull-down label.
        if (newState == RefreshState.ReleaseToRefresh) {
            setText("释放立即刷新");
        } else if (newState == RefreshState.Refreshing) {
            setText("正在刷新...");
        } else {
            setText("下拉刷新");
        }
    }
}
