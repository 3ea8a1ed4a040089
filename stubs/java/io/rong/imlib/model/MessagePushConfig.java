// Stand-in for RongCloud IMLib's MessagePushConfig (not served here): the text a push would show.
package io.rong.imlib.model;

public class MessagePushConfig {
    private final String pushContent;

    public MessagePushConfig(String pushContent) {
        this.pushContent = pushContent;
    }
}
