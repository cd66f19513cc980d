// Stand-in for the RongCloud IMLib message (io.rong.imlib.model.Message).
package io.rong.imlib.model;

/**
 * One stored message of a conversation. targetId is the other side of the conversation as seen by
 * the user who holds this copy (the peer's user id for a private chat).
 */
public class Message {

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;
    private final long sentTime;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageContent content, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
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

    public String getObjectName() {
        return content.getObjectName();
    }

    public long getSentTime() {
        return sentTime;
    }
}
