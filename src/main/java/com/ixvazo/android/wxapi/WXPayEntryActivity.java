/*
 * Receives callbacks from the WeChat SDK. The intent is handed to IWXAPI, which calls onReq or
 * onResp on this activity, and the activity finishes after either one. Only pay responses are
 * acted on: success posts an event on the RxBus, while a cancel or any other error code shows a
 * toast.
 */
package com.ixvazo.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay result screen: WeChat returns here after a PayReq. A successful payment posts
 * WECHAT_PAY_SUCCESS, which closes the pay screen and reloads the detail screens.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // When the SDK cannot handle the intent, the screen closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current before the new intent is handed to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types skip every branch and only finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                RxBus.getDefault().post(new EventCenter<>(EventKeyCode.WECHAT_PAY_SUCCESS, true));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.toast("用户中途取消");
            } else {
                ToastUtil.toast("支付失败，请重试！");
            }
        }
        // Finishes after every response, pay or not, so this screen never stays open.
        finish();
    }
}
