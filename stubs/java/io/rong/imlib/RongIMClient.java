// Stand-in for RongCloud IMLib's RongIMClient (not served here): the device's message store and settings, in memory.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

    static {
        TYPES.put("RC:TxtMsg", TextMessage.class);
    }

    private Context context;
    private String currentUserId;
    private String storeUserId;
    private int lastMessageId;
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private String quietStartTime;
    private int quietSpanMinutes;

    public static void init(Context context, String appKey) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
        }
    }

    public Context getContext() {
        return context;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** There is no server clock here: the device's clock is the server's. */
    public long getDeltaTime() {
        return 0;
    }

    /** Nothing reconnects in this stand-in. */
    public void setReconnectKickEnable(boolean enable) {
    }

    public void getUnreadCount(Conversation.ConversationType[] types, boolean containBlocked, ResultCallback<Integer> callback) {
        callback.onSuccess(unreadCount(types, containBlocked));
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        quietStartTime = startTime;
        quietSpanMinutes = spanMinutes;
        callback.onSuccess();
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        quietStartTime = null;
        quietSpanMinutes = 0;
        callback.onSuccess();
    }

    public void getNotificationQuietHours(GetNotificationQuietHoursCallback callback) {
        callback.onSuccess(quietStartTime, quietSpanMinutes);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        notificationStatus.put(key(type, targetId), status);
        callback.onSuccess(status);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = notificationStatus.get(key(type, targetId));
        callback.onSuccess(status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    // ---- the stand-in's own store, driven by IMCenter ----

    /** Signs a user in; the store is per user, as the device's database is. */
    public void open(String userId) {
        if (!userId.equals(storeUserId)) {
            messages.clear();
            conversations.clear();
        }
        currentUserId = storeUserId = userId;
    }

    public void close() {
        currentUserId = null;
    }

    public static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    public Message insert(Conversation.ConversationType type, String targetId, String senderUserId,
                          Message.MessageDirection direction, Message.SentStatus sentStatus,
                          Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime) {
        Message message = new Message(++lastMessageId, type, targetId, senderUserId, direction, sentStatus, receivedStatus, content, sentTime);
        messages.add(message);
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key(type, targetId), conversation);
        }
        if (conversation.getLatestMessage() == null || sentTime >= conversation.getSentTime()) {
            conversation.setLatestMessage(message);
        }
        boolean counted = (content.getClass().getAnnotation(MessageTag.class).flag() & 2) != 0;
        if (direction == Message.MessageDirection.RECEIVE && counted && !receivedStatus.isRead()) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        return message;
    }

    public boolean clearUnread(Conversation.ConversationType type, String targetId) {
        for (Message message : getMessages(type, targetId)) message.getReceivedStatus().setRead();
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation != null) conversation.setUnreadMessageCount(0);
        return true;
    }

    public int unreadCount(Conversation.ConversationType[] types, boolean containBlocked) {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            boolean blocked = notificationStatus.get(key(conversation.getConversationType(), conversation.getTargetId()))
                    == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
            for (Conversation.ConversationType type : types) {
                if (type == conversation.getConversationType() && (containBlocked || !blocked)) {
                    count += conversation.getUnreadMessageCount();
                }
            }
        }
        return count;
    }

    /** Newest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /** Oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == type && message.getTargetId().equals(targetId)) list.add(message);
        }
        Collections.sort(list, (a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
        return list;
    }

    /** A body crossing from another phone: encoded there, decoded here by its registered type. */
    public MessageContent decode(MessageContent content) {
        String objectName = content.getClass().getAnnotation(MessageTag.class).value();
        Class<? extends MessageContent> type = TYPES.get(objectName);
        if (type == null) throw new IllegalArgumentException("message type not registered: " + objectName);
        try {
            return type.getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT
        }
    }

    public enum ErrorCode {
        UNKNOWN
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_CONN_TOKEN_EXPIRE, RC_CONNECT_TIMEOUT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }
}
