// Stand-in for RongCloud IMKit's RongExtension (not served here): the conversation's input bar; typed text is sent as a TextMessage.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private final Conversation.ConversationType conversationType;
    private final String targetId;

    public RongExtension(Context context, Conversation.ConversationType conversationType, String targetId) {
        super(context);
        this.conversationType = conversationType;
        this.targetId = targetId;
        EditText input = new EditText(context);
        input.setId(io.rong.callkit.R.id.rc_edit_text);
        Button send = new Button(context);
        send.setText("发送");
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send);
        // This stub only sends plain text from the input; it has none of IMKit's voice, emoji or
        // plugin panels.
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) return;
            IMCenter.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text));
            input.setText("");
        });
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
