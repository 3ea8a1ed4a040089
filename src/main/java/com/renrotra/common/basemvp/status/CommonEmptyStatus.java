/*
 * LoadSir state page that shows the empty-data layout and handles taps on it itself.
 */
package com.renrotra.common.basemvp.status;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.renrotra.common.R;

public class CommonEmptyStatus extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.view_empty;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }


}
