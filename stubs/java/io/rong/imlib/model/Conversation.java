// Stand-in for RongCloud IMLib's Conversation (not served here): one chat in the device's store.
package io.rong.imlib.model;

public class Conversation {
    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private MessageContent latestMessage;
    private Message.SentStatus sentStatus;
    private long sentTime;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setLatestMessage(Message message) {
        latestMessage = message.getContent();
        sentStatus = message.getSentStatus();
        sentTime = message.getSentTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    /** Drafts and pinning are not offered by this stand-in. */
    public String getDraft() {
        return null;
    }

    public boolean isTop() {
        return false;
    }

    public enum ConversationType {
        PRIVATE, GROUP, SYSTEM;

        public String getName() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }
}
