/*
 * Conversation-list provider that takes every system-type conversation in the RongCloud list.
 * Creating and binding its rows are passed straight to the base provider, so such rows look like
 * the default ones. Only the type check is its own.
 */
package com.renrotra.common.charView.MessageBean;

import android.view.ViewGroup;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 系统会话在会话列表中的显示方式
 */
public class SystemMessageProvider extends BaseConversationProvider {

    @Override
    public boolean isItemViewType(BaseUiConversation baseUiConversation) {
        // mCore is the underlying Conversation. A row belongs to this provider exactly when its
        // type is the SYSTEM enum value.
        return Conversation.ConversationType.SYSTEM.equals(baseUiConversation.mCore.getConversationType());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the base provider's row layout unchanged.
        return super.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, BaseUiConversation baseUiConversation, int i, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> iViewProviderListener) {
        // Binding is passed through with the same position, list and listener.
        super.bindViewHolder(viewHolder, baseUiConversation, i, list, iViewProviderListener);
    }
}
