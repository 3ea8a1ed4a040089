/*
 * Declares the launch screen's view type, adding nothing to the base MVP view.
 */
package com.renrotra.module_login.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

public  class LaunchContract {
    public interface LaunchView extends BaseMvpContract.IVIew {
    }
}
