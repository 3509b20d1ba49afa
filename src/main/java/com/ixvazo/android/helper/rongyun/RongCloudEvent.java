/*
 * Receives RongCloud connection, send, receive and recall callbacks through one shared instance.
 * Each message sent and each message received posts an event on the default RxBus, so other parts
 * of the app can react. Received messages are also collected in a list held by that instance. The
 * connection and recall callbacks do nothing.
 */
package com.ixvazo.android.helper.rongyun;

import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.utils.L;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 融云相关监听事件,单例模式
 * <p>
 */
public class RongCloudEvent extends RongIMClient.ConnectCallback implements RongIM.OnSendMessageListener, RongIM.OnReceiveUnreadCountChangedListener, RongIMClient.OnReceiveMessageListener, RongIMClient.OnRecallMessageListener, IRxBusReceiverListenter {

    private static RongCloudEvent instance;

    /**
     * Every received message is appended here, so the list grows with each onReceived call.
     */
    private List<Message> messageArray = new ArrayList<Message>();


    /**
     * 私有构造方法
     */
    private RongCloudEvent() {
    }

    /**
     * Double-checked lock: the outer check skips locking once the instance exists, and the inner
     * check stops two threads that both saw null from creating two instances.
     */
    public static RongCloudEvent getInstance() {
        if (instance == null) {
            synchronized (RongCloudEvent.class) {
                if (instance == null) {
                    instance = new RongCloudEvent();
                }
            }
        }
        return instance;
    }


    @Override
    public void onTokenIncorrect() {

    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }

    /**
     * The message is returned unchanged, so it is sent exactly as given; the bus event fires
     * before the send happens.
     */
    @Override
    public Message onSend(Message message) {
        L.i("onSend");
        RxBus.getDefault().post(new EventCenter(EventKeyCode.SEND_MESSAGE));
        return message;
    }

    /**
     * Posts the same SEND_MESSAGE event as onSend, so listeners hear of each send twice: once
     * before it and once after it.
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        L.i("onSent");
        RxBus.getDefault().post(new EventCenter(EventKeyCode.SEND_MESSAGE));
        return false;
    }

    @Override
    public void onMessageIncreased(int i) {

    }

    /**
     * left counts the messages still to come in the current batch. The method returns true while
     * more are pending and false on the last one, e.g. with left 2, 1, 0 it returns true, true,
     * false.
     */
    @Override
    public boolean onReceived(Message message, int left) {
        L.i("onReceived");
        RxBus.getDefault().post(new EventCenter(EventKeyCode.REC_MESSAGE));
        messageArray.add(message);
        if (left > 0) {
            return true;
        }else {
            for (Message m : messageArray) {

            }
        }
        return false;
    }

    @Override
    public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
        return false;
    }

    @Override
    public void onRxBusReceiver() {

    }
}
