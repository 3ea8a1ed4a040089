// Stand-in for RongCloud IMKit's TextViewUtils (not served here): message text as a spannable, made at once (so the callback is never needed).
package io.rong.imkit.utils;

import android.text.SpannableStringBuilder;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;

public class TextViewUtils {
    public static SpannableStringBuilder getSpannable(String content, RegularCallBack callBack) {
        return new SpannableStringBuilder(content == null ? "" : AndroidEmoji.ensure(content));
    }

    public interface RegularCallBack {
        void finish(SpannableStringBuilder spannable);
    }
}
