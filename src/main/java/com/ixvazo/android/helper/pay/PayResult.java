/*
 * Reads the status, result and memo out of the map the payment call returns. Each field stays null
 * if the map is null or lacks that key.
 */
package com.ixvazo.android.helper.pay;

import java.util.Map;

/**
 * Result map of the Alipay SDK's payV2: resultStatus ("9000" = paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null rather than throwing.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Includes memo, which has no getter and is readable only here.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
