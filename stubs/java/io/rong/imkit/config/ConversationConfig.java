// Stand-in for RongCloud IMKit's ConversationConfig (not served here): the message item providers, by content type.
package io.rong.imkit.config;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.feature.reference.ReferenceMessageItemProvider;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConversationConfig {
    /**
     * Only these four providers are registered by default, where IMKit's list also holds providers
     * for files, locations and recall or other notices; other content gets viewType -1 from
     * indexOf and ConversationFragment draws it as plain text.
     */
    private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>(Arrays.<BaseMessageItemProvider<?>>asList(
            new TextMessageItemProvider(), new HQVoiceMessageItemProvider(), new ImageMessageItemProvider(), new ReferenceMessageItemProvider()));

    public void replaceMessageProvider(Class<?> oldProviderClass, BaseMessageItemProvider<?> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        providers.add(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageListProvider() {
        return providers;
    }

    /** Index of the first provider that draws this content, or -1. */
    public int indexOf(MessageContent content) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(content)) return i;
        }
        return -1;
    }
}
