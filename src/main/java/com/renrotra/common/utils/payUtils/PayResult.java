/*
 * Wraps the raw result map of a payment call and keeps only its status code.
 */
package com.renrotra.common.utils.payUtils;

import java.util.Map;

/**
 * 支付宝 payV2 返回结果，resultStatus 为结果码（9000 成功，6001 取消）
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map, or a map without that key, leaves resultStatus null, so callers of
        // getResultStatus must handle null.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
