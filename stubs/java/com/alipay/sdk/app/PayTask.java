/*
 * Stand-in for the Alipay SDK com.alipay.sdk.app.PayTask: no payment is made; every order comes back unpaid
 * (6001, user cancelled) unless a test's own call sets the outcome. A paid outcome sends Alipay's notice of
 * the trade to the order string's notify_url, as Alipay does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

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

    /**
     * This ignores isShowPayLoading and opens no payment screen, unlike Alipay's PayTask, which
     * takes the user through Alipay's own payment UI.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if ("9000".equals(resultStatus)) notifyPaid(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", memo);
        result.put("result", "9000".equals(resultStatus) ? orderInfo : "");
        return result;
    }

    private static void notifyPaid(String orderInfo) {
        try {
            Map<String, String> p = new HashMap<>();
            for (String kv : orderInfo.split("&")) {
                int i = kv.indexOf('=');
                p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            JsonObject biz = new JsonParser().parse(p.get("biz_content")).getAsJsonObject(), n = new JsonObject();
            n.addProperty("app_id", p.get("app_id"));
            n.add("out_trade_no", biz.get("out_trade_no"));
            n.add("total_amount", biz.get("total_amount"));
            n.addProperty("trade_status", "TRADE_SUCCESS");
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), n.toString());
            new OkHttpClient().newCall(new Request.Builder().url(p.get("notify_url")).post(body).build()).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
