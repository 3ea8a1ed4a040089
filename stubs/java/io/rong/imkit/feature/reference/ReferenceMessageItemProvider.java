// Stand-in for RongCloud IMKit's ReferenceMessageItemProvider (not served here): the default body of a quoting reply (its text).
package io.rong.imkit.feature.reference;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ReferenceMessage;

public class ReferenceMessageItemProvider extends BaseMessageItemProvider<ReferenceMessage> {
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ReferenceMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ReferenceMessage content) {
        return new SpannableString(content.getEditSendText());
    }
}
