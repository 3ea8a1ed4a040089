/*
 * Renders the conversation-list row for private and system conversations in place of the kit's
 * default template. isItemViewType decides which rows this provider takes, onCreateViewHolder
 * inflates the standard row layout, and bindViewHolder fills it on every bind. The fill covers the
 * portrait and title (taken from the conversation for private chats, fixed per target id for
 * system ones), portrait click handlers that defer to the kit's global listener, a send-status
 * icon, the preview text, an unread badge, the date and a pinned background. Because holders are
 * reused, most steps write a value in both branches rather than only changing it.
 */
package com.renrotra.common.charView.provider;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrotra.common.R;
import com.renrotra.common.charView.MessageBean.SystemMessage;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.net.http.response.login.UserInfo;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * 自定义会话列表 provider。
 * 通过设置 provider，可替换会话列表的默认模板
 */
public class CustomConversationProvider extends BaseConversationProvider {


    /**
     * Claims both private and system conversations, so every such row is rendered by
     * bindViewHolder here instead of the kit's default template.
     */
    @Override
    public boolean isItemViewType(BaseUiConversation data) {
        return Conversation.ConversationType.PRIVATE.equals(data.mCore.getConversationType()) ||
                Conversation.ConversationType.SYSTEM.equals(data.mCore.getConversationType());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the list adapter attaches the row itself.
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rc_conversationlist_item, parent, false);
        return ViewHolder.createViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindViewHolder(
            ViewHolder holder,
            BaseUiConversation uiConversation,
            int position,
            List<BaseUiConversation> collection,
            IViewProviderListener<BaseUiConversation> listener) {
        // A private chat shows the conversation's own portrait and title, falling back to a local
        // default icon when the portrait URL is null or empty.
        if (uiConversation.mCore.getConversationType().equals(Conversation.ConversationType.PRIVATE)){
            if (TextUtils.isEmpty(uiConversation.mCore.getPortraitUrl())){
                // The fallback depends on the logged-in user's gender from UserInfo, not on the
                // conversation: gender 1 selects the boy icon and any other value selects the girl
                // icon.
                ImageLoaderUtil.load(UserInfo.getUserBeanInfo().gender == 1?R.drawable.icon_default_boy_heard:R.drawable.icon_default_girl_heard,(ImageView) holder.getView(R.id.rc_conversation_portrait));
            }else{
                ImageLoaderUtil.load(uiConversation.mCore.getPortraitUrl(),(ImageView) holder.getView(R.id.rc_conversation_portrait));
            }
            holder.setText(R.id.rc_conversation_title, uiConversation.mCore.getConversationTitle());
        }else if (uiConversation.mCore.getConversationType().equals(Conversation.ConversationType.SYSTEM)){
            // System conversations are told apart by target id: "1", "2" and "3" each get a fixed
            // icon and a fixed title, and any other target id leaves the portrait and title
            // untouched.
            if (uiConversation.mCore.getTargetId().equals("1")){
                ImageLoaderUtil.load(R.drawable.icon_system_message,(ImageView) holder.getView(R.id.rc_conversation_portrait));
                holder.setText(R.id.rc_conversation_title, "系统消息");
            }else if (uiConversation.mCore.getTargetId().equals("2")){
                ImageLoaderUtil.load(R.drawable.icon_char_help,(ImageView) holder.getView(R.id.rc_conversation_portrait));
                holder.setText(R.id.rc_conversation_title, "成长小助手");
            }else if (uiConversation.mCore.getTargetId().equals("3")){
                ImageLoaderUtil.load(R.drawable.icon_char_message,(ImageView) holder.getView(R.id.rc_conversation_portrait));
                holder.setText(R.id.rc_conversation_title, "推送消息");
            }
        }
        // Portrait taps go to the listener registered in the kit's conversation-list config, along
        // with the conversation type and target id; with no listener set, the tap does nothing.
        holder.getView(R.id.rc_conversation_portrait)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (RongConfigCenter.conversationListConfig().getListener() != null) {
                                    RongConfigCenter.conversationListConfig()
                                            .getListener()
                                            .onConversationPortraitClick(holder.getContext(),
                                                    uiConversation.mCore.getConversationType(),
                                                    uiConversation.mCore.getTargetId());
                                }
                            }
                        });

        holder.getView(R.id.rc_conversation_portrait)
                .setOnLongClickListener(
                        new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Returning false when no listener is set leaves the long click
                                // unconsumed.
                                if (RongConfigCenter.conversationListConfig().getListener() != null) {
                                    return RongConfigCenter.conversationListConfig()
                                            .getListener()
                                            .onConversationPortraitLongClick(holder.getContext(),
                                                    uiConversation.mCore.getConversationType(),
                                                    uiConversation.mCore.getTargetId());
                                }
                                return false;
                            }
                        });

        // Cleared first because holders are reused across rows; without this, a warning or sending
        // icon from an earlier row would stay on a row that has none.
        Drawable drawable = null;
        ((TextView) holder.getView(R.id.rc_conversation_content))
                .setCompoundDrawables(null, null, null, null);
        // The status icon appears only when the conversation has a send status, no draft and
        // non-empty preview text. FAILED picks the warning icon, SENDING picks the sending icon,
        // and any other status shows none.
        if (uiConversation.mCore.getSentStatus() != null
                && TextUtils.isEmpty(uiConversation.mCore.getDraft())
                && !TextUtils.isEmpty(uiConversation.mConversationContent)) {

            if (uiConversation.mCore.getSentStatus().equals(Message.SentStatus.FAILED)) {
                drawable = holder.getContext().getResources().getDrawable(R.drawable.rc_ic_warning);

            } else if (uiConversation.mCore.getSentStatus().equals(Message.SentStatus.SENDING)) {
                drawable =
                        holder.getContext()
                                .getResources()
                                .getDrawable(R.drawable.rc_conversation_list_msg_sending);
            }

            if (drawable != null) {
                // Either icon is sized to a square whose side is the decoded pixel width of the
                // warning bitmap, so the sending icon takes the same size as the warning icon.
                int width =
                        BitmapFactory.decodeResource(
                                        holder.getContext().getResources(), R.drawable.rc_ic_warning)
                                .getWidth();
                drawable.setBounds(0, 0, width, width);
                ((TextView) holder.getView(R.id.rc_conversation_content))
                        .setCompoundDrawablePadding(10);
                ((TextView) holder.getView(R.id.rc_conversation_content))
                        .setCompoundDrawables(drawable, null, null, null);
            }
        }
        // For system target ids "1", "2" and "3", the preview is the latest message's own content
        // when it is a SystemMessage, otherwise the kit's computed preview text. For any other
        // system target id, the content view is not set here.
        if (uiConversation.mCore.getConversationType().equals(Conversation.ConversationType.SYSTEM)){
            if (uiConversation.mCore.getTargetId().equals("1")){
                if (uiConversation.mCore.getLatestMessage() instanceof SystemMessage){
                    SystemMessage systemMessage = (SystemMessage) uiConversation.mCore.getLatestMessage();
                    holder.setText(
                            R.id.rc_conversation_content,
                            systemMessage.getContent(),
                            TextView.BufferType.SPANNABLE);
                }else{
                    holder.setText(
                            R.id.rc_conversation_content,
                            uiConversation.mConversationContent,
                            TextView.BufferType.SPANNABLE);
                }
            }else if (uiConversation.mCore.getTargetId().equals("2")){
                if (uiConversation.mCore.getLatestMessage() instanceof SystemMessage){
                    SystemMessage systemMessage = (SystemMessage) uiConversation.mCore.getLatestMessage();
                    holder.setText(
                            R.id.rc_conversation_content,
                            systemMessage.getContent(),
                            TextView.BufferType.SPANNABLE);
                }else{
                    holder.setText(
                            R.id.rc_conversation_content,
                            uiConversation.mConversationContent,
                            TextView.BufferType.SPANNABLE);
                }
            }else if (uiConversation.mCore.getTargetId().equals("3")){
                if (uiConversation.mCore.getLatestMessage() instanceof SystemMessage){
                    SystemMessage systemMessage = (SystemMessage) uiConversation.mCore.getLatestMessage();
                    holder.setText(
                            R.id.rc_conversation_content,
                            systemMessage.getContent(),
                            TextView.BufferType.SPANNABLE);
                }else{
                    holder.setText(
                            R.id.rc_conversation_content,
                            uiConversation.mConversationContent,
                            TextView.BufferType.SPANNABLE);
                }
            }
        }else {
            // Every non-system row, which given isItemViewType means a private chat, shows the
            // kit's computed preview text.
            holder.setText(
                    R.id.rc_conversation_content,
                    uiConversation.mConversationContent,
                    TextView.BufferType.SPANNABLE);
        }
        // The badge caps at two digits: a count of 150 shows "99+", 42 shows "42", and zero or
        // less hides the badge.
        int count = uiConversation.mCore.getUnreadMessageCount();
        if (count > 0) {
            holder.setVisible(R.id.rc_conversation_unread_count, true);
            if (count > 99) {
                holder.setText(R.id.rc_conversation_unread_count, "99+");
            } else {
                String countString = Integer.toString(count);
                holder.setText(R.id.rc_conversation_unread_count, countString);
            }
        } else {
            holder.setVisible(R.id.rc_conversation_unread_count, false);
        }

        // Formats the conversation's sent time with the kit's conversation-list date helper.
        String timeStamp =
                RongDateUtils.getConversationListFormatDate(
                        uiConversation.mCore.getSentTime(), holder.getContext());
        holder.setText(R.id.rc_conversation_date, timeStamp);

        // Pinned conversations get the kit's top-row color; all others are reset to white, which
        // also clears a pinned color left on a reused holder.
        if (uiConversation.mCore.isTop()) {
            holder.getConvertView()
                    .setBackgroundColor(
                            holder.getContext().getResources().getColor(R.color.rc_item_top_color));
        } else {
            holder.getConvertView()
                    .setBackgroundColor(
                            holder.getContext().getResources().getColor(R.color.rc_white_color));
        }
    }
}
