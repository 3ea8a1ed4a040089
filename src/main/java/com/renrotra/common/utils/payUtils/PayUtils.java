/*
 * Starts a payment through either the WeChat or the Alipay SDK. getInstance must run first: it
 * stores the context, its Activity cast and the result listener in static fields shared by all
 * callers. A WeChat payment is sent as a signed request, and no result is reported back here. An
 * Alipay payment runs on a new thread and posts its result map to mHandler, which shows a toast
 * and calls the listener.
 */
package com.renrotra.common.utils.payUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.net.http.response.payResponse.WxPayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Describe: 支付
 */

public class PayUtils {
    /**
     * 微信 支付
     */
    public static final int PAY_TYPE_WX = 1;
    /**
     * 阿里支付
     */
    public static final int PAY_TYPE_ALI = 2;
    /**
     * Message code the Alipay worker thread sets so that handleMessage recognizes its result.
     */
    final static int SDK_PAY_FLAG = 1001;
    /**
     * Set by getInstance; the Alipay PayTask runs against this activity, not the one passed to
     * pay.
     */
    private static Activity mActivity;
    private static IWXAPI api;
    private static Context mContext;
    private static PayUtils instance;
    private static String TAG = PayUtils.class.getSimpleName();
    /**
     * Holds one listener at a time: each getInstance call replaces it, so a pending Alipay result
     * goes to whoever called getInstance last.
     */
    private static PayResultListener payResultListener;

    /**
     * The no-argument Handler binds to the looper of the thread that initializes this class, so
     * results are handled there rather than on the payment thread.
     */
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * result_code 9000   支付成功
                 * result_code 6001　　用户取消
                 * 其它               支付失败
                 */
                String resultInfo = payResult.getResultStatus();
                // Status codes are compared as strings. For example, 6001 shows the cancel toast
                // and calls onPayCancel. Any other status besides 9000, including null, counts as
                // an error. The listener must be set before a result arrives.
                if (TextUtils.equals(resultInfo, "9000")) {
                    showMessage("支付成功");
                    payResultListener.onPaySuccess();
                } else if (TextUtils.equals(resultInfo, "6001")) {
                    showMessage("取消");
                    payResultListener.onPayCancel();
                } else {
                    showMessage("支付失败");
                    payResultListener.onPayError();
                }
            }
        }
    };

    private PayUtils() {
    }

    /**
     * The instance is created once, but every call overwrites the shared context, activity and
     * listener. The context must be an Activity, or the cast throws ClassCastException.
     */
    public static PayUtils getInstance(Context context,PayResultListener listener) {
        if (instance == null) {
            instance = new PayUtils();
        }
        payResultListener=listener;
        mContext = context;
        mActivity = (Activity) mContext;
        return instance;
    }

    /**
     * payType chooses which argument is used: PAY_TYPE_WX reads only data1, and PAY_TYPE_ALI reads
     * only the order string data. Any other value does nothing.
     */
    public static void pay(int payType, String data, WxPayResponse data1,Activity activity) {
        switch (payType) {
            case PAY_TYPE_WX: {
                toWXPay(data1,activity);
                break;
            }
            case PAY_TYPE_ALI: {
                toAliPay(data);
                break;
            }
        }
    }

    /**
     * 调起微信支付
     */
    private static void toWXPay(WxPayResponse data,Activity activity) {
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.packageValue = data.mPackage;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.sign = data.sign;
        // A new IWXAPI is created and registered with the order's own app id on every WeChat
        // payment.
        api = getWxapi(activity, data.appid);
        api.registerApp(data.appid);
        api.sendReq(req);
    }

    private static IWXAPI getWxapi(Activity activity, String appId) {
        return WXAPIFactory.createWXAPI(activity, appId);
    }

    /**
     * 调起支付宝支付
     */
    private static void toAliPay(final String orderInfo) {

        // payV2 waits until the payment flow ends, so it runs on a new thread and hands its result
        // map back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Uses the context stored by getInstance, so that call must happen before any result arrives.
     */
    private static void showMessage(String msg) {
        ToastUtil.customToastAll(mContext, msg,200);
    }

}
