/*
 * Stand-in for the Alipay SDK com.alipay.sdk.app.PayTask: no payment is made; every order comes back unpaid
 * (6001, user cancelled) unless a test's own call sets the outcome.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";
    private static String memo = "用户中途取消";

    public PayTask(Activity activity) {
    }

    /** Test hook: the status ("9000" paid, "6001" cancelled, ...) and memo later payments answer. */
    public static void setResult(String status, String message) {
        resultStatus = status;
        memo = message;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", memo);
        result.put("result", "9000".equals(resultStatus) ? orderInfo : "");
        return result;
    }
}
