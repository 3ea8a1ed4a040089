/*
 * Holds the video call screen's view interface. Unlike the system message contract, it extends no
 * base view type, so an implementer supplies only these six callbacks and gets nothing from
 * BaseMvpContract.IVIew.
 */
package com.renrotra.module_char.contract;

import com.renrotra.net.http.response.main.OtherUserInfoResponse;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;

public class SingleVideoCallContract {
    /**
     * Call screen callbacks from the presenter: permissions, the balance after each charge, a
     * paid order, the recharge dialog, the other user's info and the hang-up.
     */
    public interface SingleVideoCallView {
        void havePermmission(boolean flag);

        void showBalance(Integer balance);

        void showOtherInfo(OrderStateResponse data);

        void startPay();

        void showCallUserInfo(OtherUserInfoResponse data);

        void handCall();
    }
}
