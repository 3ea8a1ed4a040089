/*
 * Declares view callbacks that receive a VIP info response and an order state response, the latter
 * the same type the wallet view takes.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.mine.VipInfoResponse;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;

/**
 * @ClassName VipLevelContract
 */
public class VipLevelContract {
    public interface VipLevelView extends BaseMvpContract.IVIew{
        void showVipInfo(VipInfoResponse vipInfoResponse);
        void showOtherInfo(OrderStateResponse orderStateResponse);
    }
}
