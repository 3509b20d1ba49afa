/*
 * Single no-argument callback to run when a bus message is received.
 */
package com.ixvazo.library.rx.eventbus;

/**
 * 消息接收监听器
 */

public interface IRxBusReceiverListenter {

    void onRxBusReceiver();

}
