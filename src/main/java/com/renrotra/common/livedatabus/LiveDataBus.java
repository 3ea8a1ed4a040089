/*
 * Process-wide bus mapping string keys to LiveData channels that are created lazily. Senders set a
 * value on with(key), and lifecycle owners observe the same channel. The private subclass counts
 * setValue calls so that a new observer skips the value already held when it registers.
 */
package com.renrotra.common.livedatabus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于 LiveData 的事件总线：每个 key 一个通道。
 * 非粘性：观察者只收到注册之后发送的事件（支付、选城等事件不会在再次打开页面时重放）。
 */
public class LiveDataBus {

    /**
     * Created eagerly, and the constructor is private, so every caller shares this one map of
     * channels.
     */
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // Whichever side asks first creates the channel. synchronized keeps two threads from
        // creating two channels for the same key. The type argument is only an unchecked cast, so
        // the same key asked for under another type returns the same object.
        if (!bus.containsKey(key)) {
            bus.put(key, new BusLiveData<>());
        }
        return (MutableLiveData<T>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
            // LiveData replays the current value to a new active observer, and this guard drops
            // that value. Example: after two sends, version is 2, so an observer added then starts
            // at 2 and sees only the third send.
            final int start = version;
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (version > start) {
                        observer.onChanged(t);
                    }
                }
            });
        }
    }
}
