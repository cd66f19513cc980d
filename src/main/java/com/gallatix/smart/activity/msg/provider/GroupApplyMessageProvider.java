package com.gallatix.smart.activity.msg.provider;

import android.content.Context;

import io.rong.imkit.ConversationTemplate;
import io.rong.imlib.model.MessageContent;

/**
 * Shows the request notices the server sends through chat ("add_friend": friend request,
 * "add_connection": interconnection request) as a line of text in conversation lists and chats.
 */
public class GroupApplyMessageProvider implements ConversationTemplate {

    @Override
    public boolean handles(String objectName) {
        return "add_friend".equals(objectName) || "add_connection".equals(objectName);
    }

    @Override
    public CharSequence getSummary(Context context, MessageContent content) {
        if ("add_friend".equals(content.getObjectName())) {
            return "有新的好友申请";
        }
        return "有新的互联申请";
    }
}
