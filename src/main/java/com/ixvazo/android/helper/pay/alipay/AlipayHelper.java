/*
 * Runs an Alipay app payment. payOrderByNo builds the order parameters and a string to sign, and
 * signOrderInfoOrder sends that string to the server's aliPaySign endpoint. It then appends the
 * returned signature to the order string and calls the Alipay SDK's payV2 on a new thread. The
 * result map is posted back to handler, which maps the status code to onPaySuccess or onPayFailed
 * on the OnPayCallBack held from construction.
 */
package com.ixvazo.android.helper.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.helper.pay.PayResult;
import com.ixvazo.android.listener.OnPayCallBack;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.L;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Des:封装支付宝客户端支付
 * 支付宝支付流程说明
 * 1. 拼接提交给支付宝的订单字符串
 * 2. 将订单字符串进行签名
 * 3. 签名结果进行拼接
 * 4. 拉起支付宝支付
 */

public class AlipayHelper {

    private Activity activity;
    private OnPayCallBack payCallBack;
    /**
     * Message what value used to post the payV2 result from the payment thread to handler.
     */
    private static final int ALIPAY_REPLYED = 111;


    public AlipayHelper(Activity activity, OnPayCallBack payCallBack) {
        this.activity = activity;
        this.payCallBack = payCallBack;
    }

    /**
     * Formats price with at least one integer digit and exactly two decimals, so 12.5 becomes
     * 12.50 and 0.5 becomes 0.50. The order string and the signing input are both built from the
     * same params map, so they describe the same order.
     */
    public void payOrderByNo(String orderNo, String itemName, double price) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        Map<String, String> params = AlipayUtils.buildOrderParamMap(decimalFormat.format(price), itemName, "商品详情", orderNo);
        String orderParam = AlipayUtils.buildOrderParam(params);
        String sign = AlipayUtils.getSign2(params);
        signOrderInfoOrder(sign, orderNo, orderParam);
    }

    /**
     * params is the unsigned string from getSign2 and goes to the server under the key params, and
     * orderParam is the order string the returned signature is appended to. The request runs on
     * the io scheduler and the result arrives on the main thread.
     */
    public void signOrderInfoOrder(String params, final String orderNo, final String orderParam) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("params", params);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .aliPaySign(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> entity) {
                        // state 1 means the server signed the order; any other state reports a
                        // signing failure with an empty code.
                        if (entity.state == 1) {
                            Runnable payRunnable;
                            String data = entity.data;
                            // Starts empty, so payInfo ends with an empty sign value if encoding
                            // throws.
                            String dataEncode = "";
                            try {
                                dataEncode = URLEncoder.encode(data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The signature is URL-encoded before it is appended; for example,
                            // orderParam a=1&b=2 and signature xyz give a=1&b=2&sign=xyz.
                            final String payInfo = orderParam + "&sign=" + dataEncode;
                            payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(activity);
                                    // 调用支付接口，获取支付结果
                                    Map<String, String> result = alipay.payV2(payInfo, true);
                                    handler.obtainMessage(ALIPAY_REPLYED, result).sendToTarget();
                                }
                            };
                            // payV2 blocks while the Alipay app handles the payment, so it runs on
                            // its own thread and passes the result map to handler rather than
                            // calling the callback from that thread.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            if (payCallBack != null) {
                                payCallBack.onPayFailed("", "签名失败");
                            }
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Request or response errors report code 1 with the throwable's message.
                    payCallBack.onPayFailed("1", throwable.getMessage());
                });
    }

    /**
     * Built with the no-argument Handler constructor while the helper is constructed, so it
     * delivers on that thread's Looper, which must exist. dispatchMessage runs the default
     * handling first, then acts only on ALIPAY_REPLYED.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case ALIPAY_REPLYED:
                    // msg.obj is the map returned by payV2, which PayResult wraps to give the
                    // result text and the status code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    L.i("NewsPaperOrder response -------------- resultInfo=" + resultInfo + " resultStatus=" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        payCallBack.onPaySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        payCallBack.onPayFailed("", "订单正在处理中");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // 判断resultStatus 为“4000”则代表支付失败
                        payCallBack.onPayFailed("", "订单支付失败");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 判断resultStatus 为“6001”则代表用户中途取消
                        payCallBack.onPayFailed("", "用户中途取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // 判断resultStatus 为“6002”则代表网络连接出错
                        payCallBack.onPayFailed("", "网络连接出错");
                    } else {
                        // Any other status code passes the raw status as the code and the result
                        // text as the message.
                        payCallBack.onPayFailed(resultStatus, resultInfo);
                    }
                    break;
            }
        }
    };
}
