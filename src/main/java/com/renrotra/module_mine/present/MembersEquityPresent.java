/*
 * Loads membership-equity data for its view: getEquityInfo sends one request through ApiUtils and,
 * on success, passes the response data to showMembersEuqityInfo.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_mine.contract.MembersEquityContract;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.mine.MembersEquityResponse;

public class MembersEquityPresent extends BaseMvpPresent<MembersEquityContract.MembersEquityView> {

    /**
     * Held only to pass to ApiUtils and the observer.
     */
    private Activity activity;

    public MembersEquityPresent(MembersEquityContract.MembersEquityView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    //获取会员权益
    public void getEquityInfo() {
        // Failures are left to DefaultObserver's own handling; only success reaches the view here.
        ApiUtils.getEquityInfo(activity, new DefaultObserver<BaseResponse<MembersEquityResponse>>(mvpView, false, true, 2, activity) {
            @Override
            public void onSuccess(BaseResponse<MembersEquityResponse> response) {
                mvpView.showMembersEuqityInfo(response.getData());
            }
        });
    }
}
