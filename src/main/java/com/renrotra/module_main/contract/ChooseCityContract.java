/*
 * Empty view interface for the city-choosing screen; it adds nothing to the base view.
 */
package com.renrotra.module_main.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

public class ChooseCityContract {

    public interface ChooseCityView extends BaseMvpContract.IVIew {

    }
}
