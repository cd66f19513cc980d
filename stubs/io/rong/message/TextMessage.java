// Stand-in for the RongCloud text message body (io.rong.message.TextMessage).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * A plain text body, object name "RC:TxtMsg" (the name the search screen asks for).
 */
public class TextMessage extends MessageContent {

    public static final String OBJECT_NAME = "RC:TxtMsg";

    private final String content;

    public TextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getObjectName() {
        return OBJECT_NAME;
    }
}
