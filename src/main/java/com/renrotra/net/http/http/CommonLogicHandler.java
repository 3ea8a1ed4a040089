/*
 * Handles logic errors by showing the message as a short toast, only when the caller asked for
 * toasts and the message is non-empty; the error code is not used.
 */
package com.renrotra.net.http.http;

import com.blankj.utilcode.util.ToastUtils;
import com.renrotra.net.http.utils.StrUtil;

public class CommonLogicHandler implements LogicErrorHandler {

    @Override
    public void handle(int errorCode, String message, boolean needShowToast) {
        if (needShowToast && StrUtil.notEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
