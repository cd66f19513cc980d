// Stand-in for the RongCloud IMKit conversation list row model (io.rong.imkit.model.UIConversation).
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/**
 * A conversation as a list row, with how its unread messages are shown: as a count, or only as a
 * mark.
 */
public class UIConversation {

    public enum UnreadRemindType {
        REMIND_WITH_COUNTING, REMIND_ONLY
    }

    private final Conversation conversation;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public UnreadRemindType getUnreadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType unreadType) {
        this.unreadType = unreadType;
    }
}
