// Stand-in for the RongCloud IMKit entry point (io.rong.imkit.RongIM): chat kept in this process, no cloud.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * UI side of the chat. connect(token): the token is the user id (see RongIMClient).
 * startConversation opens, by an ACTION_VIEW intent limited to this app's package, the data URI
 * rong://&lt;package&gt;/conversation/&lt;type in lower case&gt;?targetId=..&amp;title=..[&amp;sentTime=..];
 * the activity that filters it hosts a ConversationFragment, which reads that URI.
 */
public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM instance = new RongIM();

    private Context context;
    private String appKey;
    private final List<ConversationTemplate> templates = new ArrayList<>();

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context, String appKey, boolean enablePush) {
        synchronized (instance) {
            instance.context = context;
            instance.appKey = appKey;
        }
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public synchronized void registerConversationTemplate(ConversationTemplate template) {
        templates.add(template);
    }

    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title) {
        start(context, conversationUri(context, conversationType, targetId, title).build());
    }

    /** Opens the conversation scrolled to the message sent at sentTime. */
    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title, long sentTime) {
        start(context, conversationUri(context, conversationType, targetId, title)
                .appendQueryParameter("sentTime", String.valueOf(sentTime)).build());
    }

    /** The text shown for a message body: a text's content, else a registered template's line, else its object name. */
    public CharSequence getMessageSummary(Context context, MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        synchronized (this) {
            for (ConversationTemplate template : templates) {
                if (template.handles(content.getObjectName())) {
                    return template.getSummary(context, content);
                }
            }
        }
        return content.getObjectName();
    }

    private static Uri.Builder conversationUri(Context context, Conversation.ConversationType conversationType, String targetId, String title) {
        Uri.Builder builder = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(conversationType.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        return builder;
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
