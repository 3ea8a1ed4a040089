// Stand-in for RongCloud IMKit's UiMessage (not served here): a message as the conversation list draws it.
package io.rong.imkit.model;

import android.text.SpannableStringBuilder;

import io.rong.imlib.model.Message;

public class UiMessage {
    private final Message message;
    private SpannableStringBuilder contentSpannable;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public SpannableStringBuilder getContentSpannable() {
        return contentSpannable;
    }

    public void setContentSpannable(SpannableStringBuilder contentSpannable) {
        this.contentSpannable = contentSpannable;
    }

    /** No audio is played here. */
    public boolean isPlaying() {
        return false;
    }

    /** Media is never downloaded here, so the state is always 0 (none). */
    public int getState() {
        return 0;
    }
}
