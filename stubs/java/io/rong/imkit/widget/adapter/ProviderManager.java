// Stand-in for RongCloud IMKit's ProviderManager (not served here): the conversation list's row providers, first match wins.
package io.rong.imkit.widget.adapter;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProviderManager {
    private final List<BaseConversationProvider> providers =
            new ArrayList<>(Arrays.asList(new PrivateConversationProvider(), new BaseConversationProvider()));

    public void replaceProvider(Class<?> oldProviderClass, BaseConversationProvider provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(0, provider);
    }

    public int indexOf(BaseUiConversation conversation) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(conversation)) return i;
        }
        return providers.size() - 1;
    }

    public BaseConversationProvider get(int index) {
        return providers.get(index);
    }
}
