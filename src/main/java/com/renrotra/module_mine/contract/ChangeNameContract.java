/*
 * Declares a view interface with one callback that receives text for the length display.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

/**
 * @ClassName ChangeNameContract
 */
public class ChangeNameContract {
    public interface ChangeNameView extends BaseMvpContract.IVIew{
        //更新字符长度显示
        void textLengthState(String text);
    }
}
