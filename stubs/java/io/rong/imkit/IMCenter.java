// Stand-in for RongCloud IMKit's IMCenter (not served here): sign-in, message inserts and receipts, and the kit's listeners.
package io.rong.imkit;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static ConversationClickListener conversationClickListener;
    private final List<RongIMClient.ConnectionStatusListener> statusListeners = new ArrayList<>();
    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new ArrayList<>();
    private final List<Runnable> dataListeners = new ArrayList<>();
    private String openConversation;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /** Tokens handed out by the app's server read "rc-&lt;userId&gt;-&lt;anything&gt;". */
    public void connect(String token, RongIMClient.ConnectCallback callback) {
        // In this stub every callback runs synchronously before connect returns, whereas
        // RongCloud's connect reports back asynchronously once its server answers.
        String[] parts = token == null ? new String[0] : token.split("-", 3);
        if (parts.length < 3 || !parts[0].equals("rc") || parts[1].isEmpty()) {
            callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            return;
        }
        RongIMClient.getInstance().open(parts[1]);
        callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(parts[1]);
        changed();
    }

    public void logout() {
        RongIMClient.getInstance().close();
    }

    public void addConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListeners.remove(listener);
    }

    public void setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        for (RongIMClient.ConnectionStatusListener listener : new ArrayList<>(statusListeners)) listener.onChanged(status);
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        boolean result = RongIMClient.getInstance().clearUnread(type, targetId);
        changed();
        if (callback != null) callback.onSuccess(result);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        Message message = RongIMClient.getInstance().insert(type, targetId, RongIMClient.getInstance().getCurrentUserId(),
                Message.MessageDirection.SEND, sentStatus, new Message.ReceivedStatus(1), content, sentTime);
        changed();
        if (callback != null) callback.onSuccess(message);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        Message message = RongIMClient.getInstance().insert(type, targetId, senderUserId, Message.MessageDirection.RECEIVE,
                Message.SentStatus.SENT, receivedStatus, content, sentTime);
        changed();
        if (callback != null) callback.onSuccess(message);
    }

    // ---- the stand-in's own members ----

    /** Text typed in a conversation: stored as sent (there is no server to carry it). */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        Message message = RongIMClient.getInstance().insert(type, targetId, RongIMClient.getInstance().getCurrentUserId(),
                Message.MessageDirection.SEND, Message.SentStatus.SENT, new Message.ReceivedStatus(1), content, System.currentTimeMillis());
        changed();
        return message;
    }

    /** A message arriving from another phone; read at once when its conversation is open. */
    public Message receive(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        boolean open = RongIMClient.key(type, targetId).equals(openConversation);
        Message message = RongIMClient.getInstance().insert(type, targetId, senderUserId, Message.MessageDirection.RECEIVE,
                Message.SentStatus.SENT, new Message.ReceivedStatus(open ? 1 : 0), RongIMClient.getInstance().decode(content),
                System.currentTimeMillis());
        for (RongIMClient.OnReceiveMessageWrapperListener listener : new ArrayList<>(receiveListeners)) {
            listener.onReceived(message, 0, false, false);
        }
        changed();
        return message;
    }

    /** The conversation on screen (null when none); opening it reads its messages. */
    public void setOpenConversation(Conversation.ConversationType type, String targetId) {
        openConversation = type == null ? null : RongIMClient.key(type, targetId);
        if (type != null) clearMessagesUnreadStatus(type, targetId, null);
    }

    public void addDataListener(Runnable listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(Runnable listener) {
        dataListeners.remove(listener);
    }

    /** Tells the kit's lists and counters that the store changed. */
    public void changed() {
        for (Runnable listener : new ArrayList<>(dataListeners)) listener.run();
    }
}
