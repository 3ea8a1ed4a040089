/*
 * Declares one view callback that receives a members equity response object.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.mine.MembersEquityResponse;

/**
 * @ClassName MembersEquityContract
 */
public class MembersEquityContract {
    public interface MembersEquityView extends BaseMvpContract.IVIew{
        void showMembersEuqityInfo(MembersEquityResponse membersEquityResponse);
    }
}
