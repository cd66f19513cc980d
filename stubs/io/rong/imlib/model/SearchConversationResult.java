// Stand-in for the RongCloud IMLib conversation search result (io.rong.imlib.model.SearchConversationResult).
package io.rong.imlib.model;

/**
 * A conversation with at least one message matching a keyword, and how many matched.
 */
public class SearchConversationResult {

    private final Conversation conversation;
    private final int matchCount;

    public SearchConversationResult(Conversation conversation, int matchCount) {
        this.conversation = conversation;
        this.matchCount = matchCount;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public int getMatchCount() {
        return matchCount;
    }
}
