/*
 * Receives WeChat SDK callbacks. On creation and on each new intent, the intent is passed to
 * IWXAPI.handleIntent, which calls back into onReq or onResp. A successful login posts the
 * authorisation code on the LiveDataBus "login" channel for its observers. Share success and
 * failures are shown as toasts, and the activity finishes after each response.
 */
package com.telnorel.renrotra.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;
    /**
     * Same key that onResp posts the login code to, where it is written as a literal.
     */
    public static final String EVENT_LOGIN = "login";
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录回调
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享回调

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        Intent intent = getIntent();

        try {
            //自动回调onReq()或者onResp()
            mApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //这里必须加入，否则从微信返回参数拿不到
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; handleIntent on the next line and onReq
        // both read it from there.
        setIntent(intent);

        mApi.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        //这里不会回调，因为这个是第三方应用向微信发送请求的时候才回调
        mApi.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancel and denial share one branch, where the response type picks the toast. Example: a
        // cancelled share (type 2) shows the share-failed toast, and any other type shows the
        // login-failed toast.
        switch (resp.errCode) {
            //皆可分享、登陆
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //分享登陆拒绝
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    ToastUtils.showShort("分享失败");
                } else {
                    ToastUtils.showShort("登录失败");
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                int type = resp.getType();
                switch (type) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //登陆
                        String code = ((SendAuth.Resp) resp).code;
                        LiveDataBus.get().with("login").postValue(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        //分享
                        ToastUtils.showShort("微信分享成功");
                        finish();
                        break;
                }
            default:
                break;
        }
        // Runs for every response, including a successful login. For a successful share, finish()
        // has already been called once above.
        finish();
    }
}
