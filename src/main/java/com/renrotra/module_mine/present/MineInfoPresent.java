/*
 * Binds a mine-info view to the presenter base and keeps the activity, adding no methods beyond
 * the base class.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;

import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_mine.contract.MineInfoContract;

public class MineInfoPresent extends BaseMvpPresent<MineInfoContract.MineInfoView> {

    private Activity activity;

    public MineInfoPresent(MineInfoContract.MineInfoView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

}
