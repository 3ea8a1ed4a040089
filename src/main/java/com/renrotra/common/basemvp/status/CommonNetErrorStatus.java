/*
 * LoadSir state page shown when there is no network connection.
 */
package com.renrotra.common.basemvp.status;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.renrotra.common.R;

/**
 * 网络失败页面
 */
public class CommonNetErrorStatus extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.view_no_net;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }


}
