// Stand-in for the Alipay SDK (com.alipay.sdk.app): no payment service can be had, so every
// payment answers unpaid (resultStatus "6001", cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the given order; answers {resultStatus, memo, result}. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成（支付宝在此不可用）");
        result.put("result", "");
        return result;
    }
}
