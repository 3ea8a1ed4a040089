// Stand-in for RongCloud IMKit's RongConfigCenter (not served here): the kit's list, conversation and notification settings.
package io.rong.imkit.config;

import io.rong.imkit.notification.NotificationConfig;

public class RongConfigCenter {
    private static final ConversationListConfig LIST = new ConversationListConfig();
    private static final ConversationConfig CONVERSATION = new ConversationConfig();
    private static final NotificationConfig NOTIFICATION = new NotificationConfig();

    public static ConversationListConfig conversationListConfig() {
        return LIST;
    }

    public static ConversationConfig conversationConfig() {
        return CONVERSATION;
    }

    public static NotificationConfig notificationConfig() {
        return NOTIFICATION;
    }
}
