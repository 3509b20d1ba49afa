/* Stand-in for RongCloud IMLib io.rong.imlib.model.Message: one message of a conversation, timed when made. */
package io.rong.imlib.model;

public class Message {
    private final long sentTime;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId, MessageContent content) {
        // The time is fixed when the object is built and there is no setter; RongCloud's Message
        // lets it be set.
        this.sentTime = System.currentTimeMillis();
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }
}
