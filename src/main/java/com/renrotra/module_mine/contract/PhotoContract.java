/*
 * Declares an empty view interface relying only on the base view methods.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

/**
 * @ClassName PhotoContract
 */
public class PhotoContract {
    public interface PhotoView extends BaseMvpContract.IVIew{

    }
}
