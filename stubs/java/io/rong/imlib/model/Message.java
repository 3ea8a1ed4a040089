// Stand-in for RongCloud IMLib's Message (not served here): a stored message with its direction and states.
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

/**
 * Fields are final with no setters, whereas RongCloud's Message has setters such as setSentStatus.
 */
public class Message {
    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageDirection messageDirection;
    private final SentStatus sentStatus;
    private final ReceivedStatus receivedStatus;
    private final MessageContent content;
    private final long sentTime;

    public Message(int messageId, Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageDirection messageDirection, SentStatus sentStatus, ReceivedStatus receivedStatus,
                   MessageContent content, long sentTime) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.messageDirection = messageDirection;
        this.sentStatus = sentStatus;
        this.receivedStatus = receivedStatus;
        this.content = content;
        this.sentTime = sentTime;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getObjectName() {
        // Read from the content's MessageTag on each call, so null content or an untagged class
        // throws NullPointerException; RongCloud's Message returns a stored name.
        return content.getClass().getAnnotation(MessageTag.class).value();
    }

    public enum SentStatus {
        SENDING, FAILED, SENT
    }

    public enum MessageDirection {
        SEND, RECEIVE
    }

    /** Flag bit 1: read; bit 2: listened (voice). */
    public static class ReceivedStatus {
        private int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public boolean isRead() {
            return (flag & 1) != 0;
        }

        public void setRead() {
            flag |= 1;
        }

        public boolean isListened() {
            return (flag & 2) != 0;
        }

        public void setListened() {
            flag |= 2;
        }
    }
}
