/* Stand-in for RongCloud IMLib io.rong.imlib.model.Conversation: a chat's latest message, time and unread count. */
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    /**
     * This stub's enum holds only GROUP; RongCloud's ConversationType also has PRIVATE, CHATROOM
     * and other kinds.
     */
    public enum ConversationType {
        GROUP;

        /** The lower-case name used in conversation Uris. */
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private MessageContent latestMessage;
    private long sentTime;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
