/*
 * Acts as a refresh layout's load-more footer: a plain TextView whose label follows the layout's
 * state changes.
 */
package com.renrotra.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 全局上拉加载底部（BaseApplication 中设置）：一行居中文字，随加载状态变化
 */
public class BCRefreshFooter extends TextView implements RefreshFooter {

    public BCRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }

    /**
     * Returns itself, so this TextView is the view the refresh layout uses as its footer.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only release-to-load and loading have their own text. Every other state, including the
        // end of loading, restores the default pull-up label.
        if (newState == RefreshState.ReleaseToLoad) {
            setText("释放立即加载");
        } else if (newState == RefreshState.Loading) {
            setText("正在加载...");
        } else {
            setText("上拉加载更多");
        }
    }
}
