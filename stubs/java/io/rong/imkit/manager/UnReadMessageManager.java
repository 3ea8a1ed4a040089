// Stand-in for RongCloud IMKit's UnReadMessageManager (not served here): tells observers the unread total of their conversation types when it changes.
package io.rong.imkit.manager;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UnReadMessageManager {
    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> lastCounts = new HashMap<>();

    private UnReadMessageManager() {
        IMCenter.getInstance().addDataListener(this::refresh);
    }

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        observers.put(observer, types);
        refresh();
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
        lastCounts.remove(observer);
    }

    private void refresh() {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : new LinkedHashMap<>(observers).entrySet()) {
            Integer count = RongIMClient.getInstance().unreadCount(entry.getValue(), true);
            if (!count.equals(lastCounts.put(entry.getKey(), count))) entry.getKey().onCountChanged(count);
        }
    }

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }
}
