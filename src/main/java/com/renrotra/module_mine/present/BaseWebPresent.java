/*
 * Loads the app's configuration list for a web screen and hands it to the view. getConfig sends
 * one request through ApiUtils with the host Activity. Each outcome (success, error or failed
 * response) ends in a showConfig call if the view is still attached, with null standing for no
 * config.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_mine.contract.BaseWebContract;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.login.ConfigResponse;

import java.util.List;

public class BaseWebPresent extends BaseMvpPresent<BaseWebContract.BaseWebView> {
    private Activity activity;
    public BaseWebPresent(BaseWebContract.BaseWebView mvpView, Activity activity) {
        super(mvpView);
        this.activity=activity;
    }

    public void getConfig(){
        ApiUtils.getConfigInfo(activity, new DefaultObserver<BaseResponse<List<ConfigResponse>>>(mvpView,false,false,activity){
            @Override
            public void onSuccess(BaseResponse<List<ConfigResponse>> response) {
                // The view may be detached before the response arrives, so every view call is
                // guarded by a null check.
                if(mvpView==null) return;
                mvpView.showConfig(response);
            }

            @Override
            public void onError(Throwable e) {
                // The shared error handling in DefaultObserver runs first, then the view is told
                // with null that no config arrived.
                super.onError(e);
                if(mvpView==null) return;
                mvpView.showConfig(null);
            }

            @Override
            public void onFail(BaseResponse<List<ConfigResponse>> response) {
                super.onFail(response);
                if(mvpView==null) return;
                mvpView.showConfig(null);
            }
        });
    }
}
