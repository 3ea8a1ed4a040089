/*
 * Event for fragments that passes its key and optional data to BaseEvent.
 */
package com.renrotra.common.event;

public class BaseFragmentEvent<T> extends BaseEvent<T> {
    public BaseFragmentEvent(int key) {
        super(key);
    }

    public BaseFragmentEvent(int key, T data) {
        super(key, data);
    }
}
