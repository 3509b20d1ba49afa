package com.ixvazo.android.listener;

/**
 * Result of a request: the server message on success or the reason of failure.
 */
public interface OnCallbackListener {

    /**
     * Success and failure both pass their message as plain text.
     */
    void onSuccess(String msg);

    void onFailed(String msg);
}
