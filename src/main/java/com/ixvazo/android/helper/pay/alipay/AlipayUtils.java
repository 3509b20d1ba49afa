/*
 * Builds the parameters and strings of an app payment order. buildOrderParamMap creates the
 * parameters, and getSign2 joins them unencoded into the text to be signed. buildOrderParam joins
 * the same map with URL-encoded values into the order string. Both strings must come from one map,
 * because the timestamp is taken when the map is built, and a rebuilt map would no longer match
 * the signed text.
 */
package com.ixvazo.android.helper.pay.alipay;

import com.google.gson.Gson;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.library.retrofit.RetrofitProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the order string of Alipay's app payment (alipay.trade.app.pay, RSA2 signed by the
 * server). Keys are kept sorted, as the signature requires.
 */
public class AlipayUtils {

    public static final String APP_ID = "YOUR_ALIPAY_APP_ID";

    public static Map<String, String> buildOrderParamMap(String totalAmount, String subject, String body, String outTradeNo) {
        // LinkedHashMap keeps insertion order, so the biz_content JSON lists its keys in the order
        // written here.
        Map<String, String> biz = new LinkedHashMap<>();
        biz.put("timeout_express", "30m");
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        biz.put("total_amount", totalAmount);
        biz.put("subject", subject);
        biz.put("body", body);
        biz.put("out_trade_no", outTradeNo);

        // TreeMap keeps keys in ascending String order: app_id, biz_content, charset, method,
        // notify_url, sign_type, timestamp, version.
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", APP_ID);
        params.put("biz_content", new Gson().toJson(biz));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        // Uses the device's default time zone; only the pattern and locale are fixed here.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        // Resolves the callback path against the Retrofit base URL, so notify_url changes when the
        // base URL does.
        params.put("notify_url", RetrofitProvider.getInstance().baseUrl().resolve(ApiService.ALI_PAY_CALLBACK).toString());
        return params;
    }

    /**
     * The order string with URL-encoded values; "&sign=" is appended after signing.
     */
    public static String buildOrderParam(Map<String, String> params) {
        return join(params, true);
    }

    /**
     * The text to sign: sorted key=value pairs, not encoded.
     */
    public static String getSign2(Map<String, String> params) {
        return join(params, false);
    }

    private static String join(Map<String, String> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts any Map passed in, not only one built by
        // buildOrderParamMap.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            // A null value becomes an empty string, giving "key=" rather than "key=null".
            String v = e.getValue() == null ? "" : e.getValue();
            if (encode) {
                try {
                    // URLEncoder uses form encoding, so the space in the timestamp becomes '+' and
                    // each ':' becomes %3A; keys are not encoded.
                    v = URLEncoder.encode(v, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            sb.append(e.getKey()).append('=').append(v);
        }
        return sb.toString();
    }
}
