// Stand-in for the RongCloud IMKit conversation template hook (what RongIM.registerConversationTemplate takes).
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.model.MessageContent;

/**
 * Gives the line that conversation lists and the conversation screen show for messages of the
 * object names it handles (bodies other than text).
 */
public interface ConversationTemplate {

    boolean handles(String objectName);

    CharSequence getSummary(Context context, MessageContent content);
}
