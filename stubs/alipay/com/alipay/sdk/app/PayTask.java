/*
 * Stand-in for the Alipay SDK's PayTask (payment is a billing host, not rebuilt): no Alipay here
 * takes the order, so every payment answers as cancelled by the user (resultStatus 6001) and
 * nothing is paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays the order string; answers resultStatus, result and memo as the SDK does. Call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
