// Stand-in for RongCloud CallKit's CallEndMessageItemProvider (not served here): draws a call record in the conversation.
package io.rong.callkit;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class CallEndMessageItemProvider extends BaseMessageItemProvider<CallSTerminateMessage> {
    /** E.g. "[语音通话] 通话时长 01:05" or "[视频通话] 对方已拒绝". */
    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, CallSTerminateMessage content, UiMessage uiMessage,
                                                int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.getConvertView()).setText(getSummarySpannable(holder.getContext(), content) + " "
                + (TextUtils.isEmpty(content.getExtra()) ? content.getReason().text : "通话时长 " + content.getExtra()));
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof CallSTerminateMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, CallSTerminateMessage content) {
        return new SpannableString(content.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? "[语音通话]" : "[视频通话]");
    }
}
