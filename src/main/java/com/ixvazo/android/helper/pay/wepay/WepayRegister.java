/*
 * Receives a broadcast and, ignoring the intent, creates a WeChat API handle from the receiving
 * context and registers the app id with WeChat.
 */
package com.ixvazo.android.helper.pay.wepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WepayRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
// 将该app注册到微信
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

    }
}
