/*
 * Stand-in for RongCloud IMKit io.rong.imkit.RongIM: init, connect, the user-info cache, sending through the
 * send listener, and opening a conversation with an implicit VIEW Intent for
 * rong://<package>/conversation/<type>?targetId=..&title=.. that the app's chat screen registers for.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static Context appContext;
    private static OnSendMessageListener sendListener;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();

    public enum SentMessageErrorCode {
        NOT_CONNECTED
    }

    public interface OnSendMessageListener {
        /** May return a replacement message; null cancels the send. */
        Message onSend(Message message);

        /** errorCode is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        RongIMClient.init(appContext);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /** The client once init has run, else null. */
    public RongIMClient getRongIMClient() {
        return appContext == null ? null : RongIMClient.getInstance();
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public UserInfo getUserInfo(String userId) {
        return userInfoCache.get(userId);
    }

    /** Push statistics are not kept: nothing leaves the process. */
    public void recordNotificationEvent(String pushId) {
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Sends as the current user: the send listener sees it before and after; it is kept in its conversation. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            RongIMClient.ResultCallback<Message> callback) {
        // The callback runs before sendMessage returns; RongCloud's sends asynchronously and
        // answers later.
        Message message = new Message(type, targetId, getCurrentUserId(), content);
        if (sendListener != null) {
            message = sendListener.onSend(message);
            if (message == null) {
                return;
            }
        }
        boolean sent = RongIMClient.getInstance().store(message);
        if (sendListener != null) {
            sendListener.onSent(message, sent ? null : SentMessageErrorCode.NOT_CONNECTED);
        }
        if (sent) {
            callback.onSuccess(message);
        } else {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
        }
    }
}
