/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk), a payment host that is not rebuilt here:
 * no Alipay app or cashier exists on this device, so nothing is ever paid and every payment comes
 * back as left unpaid by the user (resultStatus 6001), the answer the app's cancel path handles.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Would show the cashier for the signed order string; answers unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
