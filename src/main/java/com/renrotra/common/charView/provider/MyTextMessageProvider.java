/*
 * Shows RongCloud text messages in the chat list and gives their one-line summary for the
 * conversation list. The framework asks isMessageViewType whether a content belongs here, then
 * calls onCreateMessageContentViewHolder to inflate the item and bindMessageContentViewHolder for
 * each position. Binding sets alignment and color, shows the emoji-processed text cached on the
 * UiMessage, and hands clicks and long presses to the parent view.
 */
package com.renrotra.common.charView.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.TextViewUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

/**
 * 文件描述:文本消息项Provider
 *
 */
public class MyTextMessageProvider extends BaseMessageItemProvider<TextMessage> {


    /**
     * Sets the provider's display config before the framework uses it: the item is not centered
     * and the content bubble is drawn.
     */
    public MyTextMessageProvider() {
        mConfig.centerInHorizontal = false;
        //消息气泡是否展示在 item 的布局上
        mConfig.showContentBubble = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the list attach the view itself, so the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.renrotra.common.R.layout.my_text_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    /**
     * 绑定消息体布局，初始化消息体数据
     *
     * @param parentHolder 第一个viewHolder
     * @param holder      消息体布局的viewHolder,方便找到view
     * @param textMessage rong cloud 消息bean
     * @param message     自己 封装的消息bean
     * @param position    position
     * @param list        all list
     * @param listener    listener
     */
    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, TextMessage textMessage, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        //初始化UI
        TextView view = holder.getView(com.renrotra.common.R.id.rc_text);
        // Only the right-to-left case changes alignment, and the left-to-right case leaves the
        // view's alignment as it is.
        switch (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
            //布局方向：Layout.DIR_LTR=0，默认从左到右；Layout.DIR_RTL=1 从右到左。
            case 0:
                break;
            case 1:
                view.setTextAlignment(6);
                break;
        }
        // Both branches set a color because item views are reused, so a received message must not
        // keep a sent message's white text.
        if (message.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND)) {
            view.setTextColor(Color.WHITE);
        } else {
            view.setTextColor(Color.BLACK);
        }
        /* 设置消息体 */
        view.setTag(message.getMessageId());
        // The processed spannable is cached on the UiMessage, so emoji work runs once per message,
        // not on every rebind.
        if (message.getContentSpannable() == null) {
            //获取表情等包装后的消息
            message.setContentSpannable(TextViewUtils.getSpannable(textMessage.getContent(), spannableStringBuilder -> {
                // The callback may deliver the finished spannable later, so it overwrites the
                // cache with the newer result.
                message.setContentSpannable(spannableStringBuilder);
                // The tag holds the id of the message the view last showed; if the view has been
                // reused for another message, the late result is dropped.
                if (view.getTag().equals(message.getMessageId())) {
                    // post runs the update on the view's UI thread.
                    view.post(() -> view.setText(message.getContentSpannable()));
                }
            }));
        }

        // Shows whatever spannable is cached now, which may be replaced once the callback above
        // fires.
        view.setText(message.getContentSpannable());
        //将点击和长按事件交给外层处理
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is passed to the enclosing item so the outer list handles it the same
                // way as a tap on the bubble.
                ViewParent parent = v.getParent();
                if (parent instanceof View) {
                    ((View) parent).performClick();
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ViewParent parent = v.getParent();
                if (parent instanceof View) {
                    // Returns the parent's answer, so the long press counts as consumed only if
                    // the parent consumed it.
                    return ((View) parent).performLongClick();
                }
                // Without a View parent the long press is not consumed.
                return false;
            }
        });
    }

    /**
     * item 标示
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Any TextMessage, and only that type, is routed to this provider.
        return messageContent instanceof TextMessage;
    }

    /**
     * 会话列表中显示的 digest
     */
    @Override
    public Spannable getSummarySpannable(Context context, TextMessage textMessage) {

        // A null message or empty text gives an empty summary, not an error.
        if (textMessage == null || TextUtils.isEmpty(textMessage.getContent())) {
            return new SpannableString("");
        }
        // Newlines become spaces so the summary stays on one line, and a 150-character text is cut
        // to its first 100 characters before emoji handling.
        String content = textMessage.getContent().replace("\n", " ");
        if (content.length() > 100) {
            content = content.substring(0, 100);
        }
        return new SpannableString(AndroidEmoji.ensure(content));
    }

    /**
     * 处理 item 被点击的事件，不做处理
     */
    @Override
    protected boolean onItemClick(ViewHolder viewHolder, TextMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves the click unhandled here.
        return false;
    }

}
