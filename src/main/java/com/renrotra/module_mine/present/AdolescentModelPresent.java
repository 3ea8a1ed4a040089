/*
 * Presenter for the adolescent-model screen that binds its view through the base presenter and
 * keeps the host Activity; it issues no requests itself.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;

import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_mine.contract.AdolescentModelContract;

public class AdolescentModelPresent extends BaseMvpPresent<AdolescentModelContract.AdolescentModelView> {
    private Activity activity;
    public AdolescentModelPresent(AdolescentModelContract.AdolescentModelView mvpView, Activity activity) {
        super(mvpView);
        this.activity=activity;
    }
}
