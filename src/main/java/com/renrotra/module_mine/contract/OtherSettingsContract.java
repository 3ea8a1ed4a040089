/*
 * Declares one view callback that reports whether clearing the cache succeeded.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

/**
 * @ClassName OtherSettingsContract
 */
public class OtherSettingsContract {
    public interface OtherSettingsView extends BaseMvpContract.IVIew{
        //清理缓存
        void clearSuccess(boolean isSuccess);


    }
}
