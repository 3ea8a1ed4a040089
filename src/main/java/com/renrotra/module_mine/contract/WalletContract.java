/*
 * Declares one view callback that receives an order state response, the same type the VIP level
 * view takes.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;

/**
 * @ClassName WalletContract
 */
public class WalletContract {
    public interface WalletView extends BaseMvpContract.IVIew{
        void showOtherInfo(OrderStateResponse orderStateResponse);
    }
}
