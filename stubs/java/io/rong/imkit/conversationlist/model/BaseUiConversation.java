// Stand-in for RongCloud IMKit's BaseUiConversation (not served here): a conversation with its title, portrait and summary filled in.
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class BaseUiConversation {
    public Conversation mCore;
    public Spannable mConversationContent;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public BaseUiConversation(Context context, Conversation conversation) {
        mCore = conversation;
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        conversation.setConversationTitle(user != null && user.getName() != null ? user.getName() : conversation.getTargetId());
        conversation.setPortraitUrl(user != null && user.getPortraitUri() != null ? user.getPortraitUri().toString() : null);
        int index = RongConfigCenter.conversationConfig().indexOf(conversation.getLatestMessage());
        mConversationContent = index < 0 ? new SpannableString("")
                : ((BaseMessageItemProvider) RongConfigCenter.conversationConfig().getMessageListProvider().get(index)).getSummarySpannable(context, conversation.getLatestMessage());
    }
}
