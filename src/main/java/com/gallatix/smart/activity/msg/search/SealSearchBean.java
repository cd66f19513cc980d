package com.gallatix.smart.activity.msg.search;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;

/**
 * One conversation hit of the chat search: the friend's name, id and avatar, the conversation
 * type and target id, the searched text and the IM search result.
 */
public class SealSearchBean {
    private String nicname;
    private String url;
    private Conversation.ConversationType type;
    private String targetid;
    private String match;
    private SearchConversationResult result;
    private String headimgurl;

    public SealSearchBean(String nicname, String url, Conversation.ConversationType type, String targetid, String match, SearchConversationResult result, String headimgurl) {
        this.nicname = nicname;
        this.url = url;
        this.type = type;
        this.targetid = targetid;
        this.match = match;
        this.result = result;
        this.headimgurl = headimgurl;
    }

    public String getNicname() {
        return nicname;
    }

    public String getUrl() {
        return url;
    }

    public Conversation.ConversationType getType() {
        return type;
    }

    public String getTargetid() {
        return targetid;
    }

    public String getMatch() {
        return match;
    }

    public SearchConversationResult getResult() {
        return result;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
