// Stand-in for the RongCloud IMLib message body base (io.rong.imlib.model.MessageContent).
package io.rong.imlib.model;

/**
 * Body of a message. The object name says what kind of body it is (a text body is "RC:TxtMsg");
 * searches filter on it and conversation templates pick by it.
 */
public abstract class MessageContent {

    public abstract String getObjectName();
}
