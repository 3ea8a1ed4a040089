// Stand-in for RongCloud IMKit's BaseMessageItemProvider (not served here): draws one content type's body inside a message row.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public abstract class BaseMessageItemProvider<T extends MessageContent> {
    public final Config mConfig = new Config();

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T content);

    /** By default the body is its summary in a TextView. */
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // IMKit declares this method, bindMessageContentViewHolder and onItemClick abstract. Here
        // they default to a padded TextView showing the summary, and a click that is never
        // consumed, so a subclass may override none of them.
        TextView text = new TextView(parent.getContext());
        text.setPadding(24, 16, 24, 16);
        return new ViewHolder(parent.getContext(), text);
    }

    /** holder: the body's own views; parentHolder: the whole row. */
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content, UiMessage uiMessage,
                                                int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.getConvertView()).setText(getSummarySpannable(holder.getContext(), content));
    }

    /** Return true to consume the click. */
    protected boolean onItemClick(ViewHolder holder, T content, UiMessage uiMessage, int position, List<UiMessage> list,
                                  IViewProviderListener<UiMessage> listener) {
        return false;
    }

    // ---- entry points for the kit's conversation list ----

    public boolean isItemViewType(MessageContent content) {
        return isMessageViewType(content);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateMessageContentViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, UiMessage uiMessage, int position,
                               List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        bindMessageContentViewHolder(holder, parentHolder, (T) uiMessage.getMessage().getContent(), uiMessage, position, list, listener);
    }

    @SuppressWarnings("unchecked")
    public boolean click(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                         IViewProviderListener<UiMessage> listener) {
        return onItemClick(holder, (T) uiMessage.getMessage().getContent(), uiMessage, position, list, listener);
    }

    public static class Config {
        /** Draw the body on a bubble. */
        public boolean showContentBubble = true;
        /** Centre the row, without portraits (for notices). */
        public boolean centerInHorizontal;
    }
}
