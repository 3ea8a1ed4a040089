/*
 * Declares the main screen view, which can show a connection message.
 */
package com.renrotra.module_login.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

public class MainContract {
    public interface mainView extends BaseMvpContract.IVIew {
        void showConnectMsg(boolean isFull);
    }

}
