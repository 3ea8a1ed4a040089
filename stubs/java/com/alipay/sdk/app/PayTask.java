// Stand-in for the Alipay SDK's PayTask (not served here): no payment service, so a payment comes back cancelled ("6001") unless a test set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> sNextAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payV2 call, used once. */
    public static synchronized void setNextAnswer(String resultStatus, String result, String memo) {
        sNextAnswer = answer(resultStatus, result, memo);
    }

    private static Map<String, String> answer(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }

    /**
     * Both arguments are ignored in this stub, whereas the SDK's payV2 blocks while the user pays
     * the given order.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            Map<String, String> next = sNextAnswer;
            sNextAnswer = null;
            if (next != null) {
                return next;
            }
        }
        return answer("6001", "", "用户取消");
    }
}
