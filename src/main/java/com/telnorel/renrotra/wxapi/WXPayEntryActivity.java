/*
 * Receives WeChat's answer to a payment request and turns the result code into one of three pay
 * event keys. It posts that key on the event bus and closes itself. Each delivery goes through
 * handleIntent to onResp, whether it comes as a fresh launch or as a new intent to a running
 * instance.
 */
package com.telnorel.renrotra.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.event.mainEvent.PayEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Entry point that WeChat calls back after a payment: the answer goes out on PAY_EVENT_BASE
 * (3 paid, 4 failed, 5 cancelled) to the screen that asked for it.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        try {
            //自动回调onResp()
            mApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types post nothing but still close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as paid, and only ERR_USER_CANCEL as cancelled; every other code
            // reports an error.
            int key = resp.errCode == BaseResp.ErrCode.ERR_OK ? PayEvent.KEY_PAY_EVENT_WX_PAY_SUCCESS
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? PayEvent.KEY_PAY_EVENT_WX_PAY_CANCEL
                    : PayEvent.KEY_PAY_EVENT_WX_PAY_ERROR;
            // The result reaches the requesting screen only through whatever observes
            // PAY_EVENT_BASE.
            LiveDataBus.get().with(PayEvent.PAY_EVENT_BASE).postValue(new BaseEvent<>(key));
        }
        finish();
    }
}
