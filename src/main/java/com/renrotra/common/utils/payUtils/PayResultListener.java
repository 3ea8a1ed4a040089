/*
 * Callback for the three outcomes that PayUtils reports after an Alipay payment.
 */
package com.renrotra.common.utils.payUtils;

/**
 * Describe: 支付结果回调
 */
public interface PayResultListener {
    void onPaySuccess();
    void onPayError();
    void onPayCancel();
}
