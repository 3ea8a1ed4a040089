/*
 * LoadSir loading state that shows the loading dialog's layout as a full page.
 */
package com.renrotra.common.basemvp.status;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.renrotra.common.R;

/**
 * 加载中页面，沿用网络加载弹窗的布局
 */
public class CommonLoadingStatus extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.dialog_loading;
    }

    /**
     * Returning true consumes the tap, so LoadSir does not pass it to the page's reload listener
     * while loading.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
