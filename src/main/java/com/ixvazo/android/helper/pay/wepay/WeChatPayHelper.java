/*
 * Starts a WeChat payment for an order. payOrderByNo posts the order number to the backend; when
 * the reply's state is 1, it copies the returned signed fields into a PayReq and hands it to the
 * SDK client built in the constructor. The request runs on the io scheduler and the reply is
 * handled on the Android main thread, so payCallBack is invoked there. Every failure path reports
 * code "1".
 */
package com.ixvazo.android.helper.pay.wepay;

import android.content.Context;

import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.WechatPayEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.listener.OnPayCallBack;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 微信支付
 */

public class WeChatPayHelper {
    /**
     * Created once per helper from the given context and reused by every payOrderByNo call.
     */
    private IWXAPI api;
    private Context mContext;
    private OnPayCallBack payCallBack;

    public WeChatPayHelper(Context mContext, OnPayCallBack payCallBack) {
        this.mContext = mContext;
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        this.payCallBack = payCallBack;
    }

    /**
     * Returns at once; the outcome arrives later, only through payCallBack.
     */
    public void payOrderByNo(final String orderNo) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("orderNo", orderNo);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .weChartPayOrder(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PatternEntity<WechatPayEntity>>() {
                    @Override
                    public void call(PatternEntity<WechatPayEntity> wechatPayEntityPatternEntity) {
                        // Any state other than 1 counts as a backend failure, and the reply's msg
                        // is passed to the callback.
                        if (wechatPayEntityPatternEntity.state == 1) {
                            PayReq req = new PayReq();
                            WechatPayEntity dataJson = wechatPayEntityPatternEntity.data;
                            req.appId = dataJson.appid;
                            req.partnerId = dataJson.partnerid;
                            req.prepayId = dataJson.prepayid;
                            req.nonceStr = dataJson.noncestr;
                            req.timeStamp = dataJson.timestamp;
                            req.packageValue = dataJson.packageValue;
                            req.sign = dataJson.sign;
                            // The order number rides along on the request as its extra data.
                            req.extData = orderNo;
                            // Success is reported on this return value alone, as soon as the SDK
                            // accepts the request.
                            boolean isSend = api.sendReq(req);
                            if (isSend) {
                                payCallBack.onPaySuccess();
                            } else {
                                payCallBack.onPayFailed("1", "微信支付请求发送失败");
                            }

                        } else {
                            payCallBack.onPayFailed("1", wechatPayEntityPatternEntity.msg);
                        }
                    }
                }, throwable -> {
                    // Network or parsing errors land here, and getMessage may be null.
                    throwable.printStackTrace();
                    payCallBack.onPayFailed("1", throwable.getMessage());
                });
    }
}
