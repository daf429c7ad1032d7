// Stand-in for the Alipay SDK (not served by any registry): no cashier here, so a payment comes back cancelled ("6001"), or "4000" without an order; only a test's own call to setNextPaid makes the next one paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextPaidResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the next payV2 with an order reports "9000" and hands back the given result text. */
    public static synchronized void setNextPaid(String result) {
        nextPaidResult = result == null ? "" : result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        synchronized (PayTask.class) {
            fill(answer, orderInfo);
        }
        return answer;
    }

    private static void fill(Map<String, String> answer, String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            answer.put("resultStatus", "4000");
            answer.put("memo", "order info is empty");
            answer.put("result", "");
        } else if (nextPaidResult != null) {
            answer.put("resultStatus", "9000");
            answer.put("memo", "");
            answer.put("result", nextPaidResult);
            nextPaidResult = null;
        } else {
            answer.put("resultStatus", "6001");
            answer.put("memo", "payment not completed");
            answer.put("result", "");
        }
    }
}
