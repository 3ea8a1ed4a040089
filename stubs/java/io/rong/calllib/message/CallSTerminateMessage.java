// Stand-in for RongCloud CallLib's CallSTerminateMessage (not served here): the record of an ended one-to-one call.
package io.rong.calllib.message;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VSTMsg", flag = MessageTag.ISCOUNTED)
public class CallSTerminateMessage extends MessageContent {
    private RongCallCommon.CallDisconnectedReason reason;
    private RongCallCommon.CallMediaType mediaType;
    private String extra;
    private String direction;

    public RongCallCommon.CallDisconnectedReason getReason() {
        return reason;
    }

    public void setReason(RongCallCommon.CallDisconnectedReason reason) {
        this.reason = reason;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** The call's length ("mm:ss" or "h:mm:ss"), empty when it never connected. */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** "MO": this phone called; "MT": it was called. */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public byte[] encode() {
        return json("reason", reason == null ? null : reason.name(), "mediaType", mediaType == null ? null : mediaType.name(),
                "extra", extra, "direction", direction);
    }
}
