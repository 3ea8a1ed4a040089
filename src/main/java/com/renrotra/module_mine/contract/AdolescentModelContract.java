/*
 * Declares an empty view interface that only inherits the base MVP view methods.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

/**
 * @ClassName AdolescentModelContract
 */
public class AdolescentModelContract {
    public interface AdolescentModelView extends BaseMvpContract.IVIew{

    }
}
