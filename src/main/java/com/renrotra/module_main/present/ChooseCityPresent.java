/*
 * Presenter for the city-choosing screen. It passes the view to the base presenter, keeps the
 * hosting activity in a field, and adds no behavior of its own.
 */
package com.renrotra.module_main.present;

import android.app.Activity;

import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_main.contract.ChooseCityContract;

public class ChooseCityPresent extends BaseMvpPresent<ChooseCityContract.ChooseCityView> {

    private Activity activity;

    public ChooseCityPresent(Activity activity, ChooseCityContract.ChooseCityView mvpView) {
        super(mvpView);
        this.activity = activity;
    }
}
