// Stand-in for RongCloud IMKit's ReferenceMessage (not served here): a reply quoting an earlier message.
package io.rong.message;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ReferenceMsg", flag = MessageTag.ISCOUNTED)
public class ReferenceMessage extends MessageContent {
    private String editSendText;
    private MessageContent referMsg;

    public static ReferenceMessage obtain(MessageContent referMsg, String editSendText) {
        ReferenceMessage message = new ReferenceMessage();
        message.referMsg = referMsg;
        message.editSendText = editSendText;
        return message;
    }

    public String getEditSendText() {
        return editSendText;
    }

    @Override
    public byte[] encode() {
        return json("content", editSendText, "referMsg", new String(referMsg.encode(), StandardCharsets.UTF_8));
    }
}
