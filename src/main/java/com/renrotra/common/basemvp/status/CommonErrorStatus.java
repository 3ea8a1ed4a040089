/*
 * LoadSir state page that shows the generic error layout and keeps the base class's reload
 * handling.
 */
package com.renrotra.common.basemvp.status;

import com.kingja.loadsir.callback.Callback;
import com.renrotra.common.R;

public class CommonErrorStatus extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.view_error;
    }

}
