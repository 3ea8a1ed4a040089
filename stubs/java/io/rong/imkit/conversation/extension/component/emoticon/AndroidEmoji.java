// Stand-in for RongCloud IMKit's AndroidEmoji (not served here): there is no emoji art here, so text stays as it is.
package io.rong.imkit.conversation.extension.component.emoticon;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input;
    }
}
