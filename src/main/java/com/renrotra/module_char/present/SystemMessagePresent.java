/*
 * Fetches the system message list from the server and hands it to the view, and on failure hands
 * over null instead so the view still gets a callback.
 */
package com.renrotra.module_char.present;

import android.app.Activity;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_char.contract.SystemMessageContract;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.mine.SystemResponse;

import java.util.List;

public class SystemMessagePresent extends BaseMvpPresent<SystemMessageContract.SystemMessageView> {

    private Activity activity;

    public SystemMessagePresent(Activity activity, SystemMessageContract.SystemMessageView view) {
        super(view);
        this.activity = activity;
    }

    public void getSystemMessageList() {
        // The page argument is fixed at 1, so only that page is ever requested.
        ApiUtils.getSystemMessageList(activity, 1, new DefaultObserver<BaseResponse<List<SystemResponse>>>(mvpView, true, false, activity) {

            @Override
            public void onSuccess(BaseResponse<List<SystemResponse>> systemResponse) {
                // Checked because mvpView can be null by the time the response arrives.
                if (mvpView != null) {
                    mvpView.showSystemMessageList(systemResponse.getData());
                }
            }

            @Override
            public void onFail(BaseResponse<List<SystemResponse>> response) {
                super.onFail(response);
                if (mvpView != null) {
                    // Null marks the failure case, which the view can tell apart from a successful
                    // empty list.
                    mvpView.showSystemMessageList(null);
                }
            }

        });
    }
}
