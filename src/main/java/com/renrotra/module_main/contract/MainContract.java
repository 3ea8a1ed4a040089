/*
 * Empty view interface for the main screen; it adds nothing to the base view.
 */
package com.renrotra.module_main.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

public class MainContract {
    public interface  MainView extends BaseMvpContract.IVIew{
    }
}
