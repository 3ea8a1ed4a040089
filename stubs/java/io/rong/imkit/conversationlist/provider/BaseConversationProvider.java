// Stand-in for RongCloud IMKit's BaseConversationProvider (not served here): draws a conversation row (views built in code).
package io.rong.imkit.conversationlist.provider;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class BaseConversationProvider {
    public boolean isItemViewType(BaseUiConversation data) {
        return true;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 24, 32, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setId(android.R.id.text1);
        title.setTextSize(16);
        TextView content = new TextView(context);
        content.setId(android.R.id.text2);
        row.addView(title);
        row.addView(content);
        return ViewHolder.createViewHolder(context, row);
    }

    public void bindViewHolder(ViewHolder holder, BaseUiConversation uiConversation, int position,
                               List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        Conversation conversation = uiConversation.mCore;
        int unread = conversation.getUnreadMessageCount();
        holder.setText(android.R.id.text1, conversation.getConversationTitle()
                + (unread > 0 ? " (" + (unread > 99 ? "99+" : unread) + ")" : "")
                + "  " + RongDateUtils.getConversationListFormatDate(conversation.getSentTime(), holder.getContext()));
        holder.setText(android.R.id.text2, uiConversation.mConversationContent);
    }
}
