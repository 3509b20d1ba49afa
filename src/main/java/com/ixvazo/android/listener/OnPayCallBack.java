package com.ixvazo.android.listener;

/**
 * Outcome of a payment.
 */
public interface OnPayCallBack {

    void onPaySuccess();

    /**
     * Failure passes the result code and info as strings, unparsed.
     */
    void onPayFailed(String resultCode, String resultInfo);
}
