// Stand-in for the RongCloud IMLib client (io.rong.imlib.RongIMClient): chat kept in this process, no cloud.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The chat cloud cannot be reached, so messages live in memory in this process, one store per
 * user (like the per-user message database of a real client); they last until the process ends.
 *
 * Token rule: the token given to connect() IS the chat user id (the app server hands out
 * ry_token equal to ry_userid). A blank token fails with RC_CONN_TOKEN_INCORRECT.
 *
 * Sending a private message stores the sender's copy and delivers the receiver's copy into the
 * receiver's store (the receiver sees it once connected as that user). deliverMessage() is the
 * cloud's side for messages pushed by a server (e.g. friend-request notices); a message delivered
 * to the connected user reaches the OnReceiveMessageListener. Callbacks run on the main thread.
 */
public class RongIMClient {

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ErrorCode {
        NOT_CONNECTED
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode connectionErrorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus databaseOpenStatus);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages are still to come in this batch (always 0 here). */
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient instance = new RongIMClient();

    private String currentUserId;
    private OnReceiveMessageListener receiveListener;
    /** user id -> that user's copies of messages, oldest first */
    private final Map<String, List<Message>> stores = new HashMap<>();
    /** user id + conversation key -> sent time up to which received messages were read */
    private final Map<String, Long> readUpTo = new HashMap<>();
    private long lastSentTime;

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        if (token == null || token.trim().length() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            return;
        }
        synchronized (instance) {
            instance.currentUserId = token;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(token);
            }
        });
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        synchronized (instance) {
            instance.receiveListener = listener;
        }
    }

    /**
     * Puts a message into the receiver's store, as the cloud would on a push. For a private chat
     * targetId is the sender's id; for a group it is the group id.
     */
    public static Message deliverMessage(String receiverUserId, Conversation.ConversationType type, String targetId,
                                         String senderUserId, MessageContent content) {
        final Message message;
        final OnReceiveMessageListener listener;
        synchronized (instance) {
            message = new Message(type, targetId, senderUserId, content, instance.nextSentTime());
            instance.storeOf(receiverUserId).add(message);
            listener = receiverUserId.equals(instance.currentUserId) ? instance.receiveListener : null;
        }
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceived(message, 0);
                }
            });
        }
        return message;
    }

    /**
     * Forgets all stores, read marks, the connection and the listener, as a fresh install would
     * (tests share one process).
     */
    public static void reset() {
        synchronized (instance) {
            instance.stores.clear();
            instance.readUpTo.clear();
            instance.currentUserId = null;
            instance.receiveListener = null;
        }
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Conversations holding a text message of one of the object names that contains the keyword
     * (case-insensitive), with the match count. Each result's conversation carries its latest
     * matching message as its message (so a single match can be shown and opened), latest first.
     */
    public void searchConversations(String keyword, Conversation.ConversationType[] conversationTypes,
                                    String[] objectNames, ResultCallback<List<SearchConversationResult>> callback) {
        final List<SearchConversationResult> results = new ArrayList<>();
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback);
                return;
            }
            List<Conversation.ConversationType> types = Arrays.asList(conversationTypes);
            List<String> names = Arrays.asList(objectNames);
            for (List<Message> messages : groupByConversation(storeOf(currentUserId)).values()) {
                Message first = messages.get(0);
                if (!types.contains(first.getConversationType())) {
                    continue;
                }
                int count = 0;
                Message lastMatch = null;
                for (Message message : messages) {
                    if (names.contains(message.getObjectName()) && matches(message, keyword)) {
                        count++;
                        lastMatch = message;
                    }
                }
                if (count > 0) {
                    Conversation conversation = toConversation(messages);
                    results.add(new SearchConversationResult(new Conversation(conversation.getConversationType(),
                            conversation.getTargetId(), lastMatch, conversation.getUnreadMessageCount()), count));
                }
            }
        }
        Collections.sort(results, new Comparator<SearchConversationResult>() {
            @Override
            public int compare(SearchConversationResult a, SearchConversationResult b) {
                return Long.compare(b.getConversation().getSentTime(), a.getConversation().getSentTime());
            }
        });
        succeed(callback, results);
    }

    /**
     * Text messages of one conversation containing the keyword (case-insensitive), newest first, at
     * most count of them, only those sent before beginTime when beginTime is above 0.
     */
    public void searchMessages(Conversation.ConversationType conversationType, String targetId, String keyword,
                               int count, long beginTime, ResultCallback<List<Message>> callback) {
        List<Message> found = new ArrayList<>();
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback);
                return;
            }
            List<Message> messages = messagesOf(conversationType, targetId);
            for (int i = messages.size() - 1; i >= 0 && found.size() < count; i--) {
                Message message = messages.get(i);
                if ((beginTime <= 0 || message.getSentTime() < beginTime) && matches(message, keyword)) {
                    found.add(message);
                }
            }
        }
        succeed(callback, found);
    }

    /** Conversations of the connected user, latest first; only the given types when any are given. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> conversations = new ArrayList<>();
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback);
                return;
            }
            List<Conversation.ConversationType> wanted = Arrays.asList(types);
            for (List<Message> messages : groupByConversation(storeOf(currentUserId)).values()) {
                if (wanted.isEmpty() || wanted.contains(messages.get(0).getConversationType())) {
                    conversations.add(toConversation(messages));
                }
            }
        }
        Collections.sort(conversations, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        succeed(callback, conversations);
    }

    /** All messages of one conversation, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType conversationType, String targetId,
                                   ResultCallback<List<Message>> callback) {
        List<Message> messages;
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback);
                return;
            }
            messages = messagesOf(conversationType, targetId);
        }
        succeed(callback, messages);
    }

    /**
     * Stores the message as sent by the connected user; a private message also goes into the
     * receiver's store.
     */
    public void sendMessage(Conversation.ConversationType conversationType, String targetId, MessageContent content,
                            ResultCallback<Message> callback) {
        Message message;
        synchronized (this) {
            if (currentUserId == null) {
                fail(callback);
                return;
            }
            message = new Message(conversationType, targetId, currentUserId, content, nextSentTime());
            storeOf(currentUserId).add(message);
            if (conversationType == Conversation.ConversationType.PRIVATE && !targetId.equals(currentUserId)) {
                storeOf(targetId).add(new Message(conversationType, currentUserId, currentUserId, content, message.getSentTime()));
            }
        }
        succeed(callback, message);
    }

    /** Marks every received message of the conversation as read. */
    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String targetId) {
        if (currentUserId != null) {
            readUpTo.put(currentUserId + "/" + key(conversationType, targetId), lastSentTime);
        }
    }

    private List<Message> storeOf(String userId) {
        List<Message> store = stores.get(userId);
        if (store == null) {
            store = new ArrayList<>();
            stores.put(userId, store);
        }
        return store;
    }

    private List<Message> messagesOf(Conversation.ConversationType type, String targetId) {
        List<Message> messages = new ArrayList<>();
        for (Message message : storeOf(currentUserId)) {
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                messages.add(message);
            }
        }
        return messages;
    }

    private static Map<String, List<Message>> groupByConversation(List<Message> store) {
        Map<String, List<Message>> groups = new LinkedHashMap<>();
        for (Message message : store) {
            String key = key(message.getConversationType(), message.getTargetId());
            List<Message> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(message);
        }
        return groups;
    }

    /** messages: one conversation's messages of the connected user, oldest first */
    private Conversation toConversation(List<Message> messages) {
        Message latest = messages.get(messages.size() - 1);
        Long read = readUpTo.get(currentUserId + "/" + key(latest.getConversationType(), latest.getTargetId()));
        int unread = 0;
        for (Message message : messages) {
            if (!currentUserId.equals(message.getSenderUserId()) && (read == null || message.getSentTime() > read)) {
                unread++;
            }
        }
        return new Conversation(latest.getConversationType(), latest.getTargetId(), latest, unread);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + "/" + targetId;
    }

    private static boolean matches(Message message, String keyword) {
        return message.getContent() instanceof TextMessage
                && ((TextMessage) message.getContent()).getContent().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /** Sent times are unique and rising, so "before beginTime" and "read up to" are exact. */
    private long nextSentTime() {
        lastSentTime = Math.max(System.currentTimeMillis(), lastSentTime + 1);
        return lastSentTime;
    }

    private static <T> void succeed(final ResultCallback<T> callback, final T result) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void fail(final ResultCallback<?> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
