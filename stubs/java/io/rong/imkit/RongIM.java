// Stand-in for RongCloud IMKit's RongIM (not served here): the kit's entry points, handed on to IMCenter.
package io.rong.imkit;

import android.app.Application;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String appKey, boolean enablePush) {
        // The enablePush argument is dropped here, so only the app key reaches RongIMClient;
        // IMKit's init uses that flag to decide whether push is set up.
        RongIMClient.init(application, appKey);
    }

    /** Answers at once: there is no server to wait for, so timeLimit has no use. */
    public static void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        IMCenter.getInstance().connect(token, callback);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongConfigCenter.conversationListConfig().setBehaviorListener(listener);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        IMCenter.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, System.currentTimeMillis(), callback);
    }

    public void logout() {
        IMCenter.getInstance().logout();
    }
}
