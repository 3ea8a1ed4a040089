/*
 * Declares an empty view interface that adds nothing to the base view.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

/**
 * @ClassName MineInfoContract
 */
public class MineInfoContract {
    public interface MineInfoView extends BaseMvpContract.IVIew{

    }
}
