// Stand-in for the RongCloud IMLib conversation (io.rong.imlib.model.Conversation).
package io.rong.imlib.model;

/**
 * A conversation of the connected user with one target, as built from the stored messages: its
 * latest message and how many received messages are still unread.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latestMessage;
    private final int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, Message latestMessage, int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Body of the latest message. */
    public MessageContent getLatestMessage() {
        return latestMessage.getContent();
    }

    /** Object name of the latest message. */
    public String getObjectName() {
        return latestMessage.getObjectName();
    }

    /** Sent time of the latest message. */
    public long getSentTime() {
        return latestMessage.getSentTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }
}
