/*
 * Stand-in for RongCloud IMLib io.rong.imlib.RongIMClient: an in-process IM client. Connecting with a non-empty
 * token signs in as the user the token names; conversations, messages and unread counts are kept in memory.
 */
package io.rong.imlib;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

public class RongIMClient {
    private static RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private String currentUserId;

    public enum ErrorCode {
        PARAMETER_ERROR, NOT_CONNECTED
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    /** Starts the client of this process: no one connected, nothing kept yet. */
    public static void init(Context context) {
        INSTANCE = new RongIMClient();
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The token names the user; an empty token fails. */
    public static void connect(String token, ConnectCallback callback) {
        // The callback runs before connect returns, unlike RongCloud's client, which answers later
        // once its server has replied.
        if (TextUtils.isEmpty(token)) {
            INSTANCE.currentUserId = null;
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        INSTANCE.currentUserId = token;
        callback.onSuccess(token);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Copies of the conversations as they are now, latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        if (currentUserId == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            Conversation copy = new Conversation(c.getConversationType(), c.getTargetId());
            copy.setLatestMessage(c.getLatestMessage());
            copy.setSentTime(c.getSentTime());
            copy.setUnreadMessageCount(c.getUnreadMessageCount());
            list.add(copy);
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        callback.onSuccess(list);
    }

    /** Up to count latest messages of a conversation, oldest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> list = messages.get(key(type, targetId));
        if (list == null) {
            list = Collections.emptyList();
        }
        callback.onSuccess(new ArrayList<>(list.subList(Math.max(0, list.size() - count), list.size())));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation c = conversations.get(key(type, targetId));
        if (c != null) {
            c.setUnreadMessageCount(0);
        }
        callback.onSuccess(c != null);
    }

    /**
     * Adds a message from senderUserId to a conversation, as arriving from the server: one from another user counts
     * as unread and reaches the receive listener. The callback may be null.
     */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content,
                              ResultCallback<Message> callback) {
        Message message = new Message(type, targetId, senderUserId, content);
        if (!store(message)) {
            if (callback != null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        if (!senderUserId.equals(currentUserId) && receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** Keeps a message in its conversation; false when not connected. */
    public boolean store(Message message) {
        if (currentUserId == null) {
            return false;
        }
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation c = conversations.get(key);
        if (c == null) {
            c = new Conversation(message.getConversationType(), message.getTargetId());
            conversations.put(key, c);
            messages.put(key, new ArrayList<>());
        }
        messages.get(key).add(message);
        c.setLatestMessage(message.getContent());
        c.setSentTime(message.getSentTime());
        if (!currentUserId.equals(message.getSenderUserId())) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        return true;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }
}
