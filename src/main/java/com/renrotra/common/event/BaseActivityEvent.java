/*
 * Event for activities that passes its key and optional data to BaseEvent.
 */
package com.renrotra.common.event;

public class BaseActivityEvent<T> extends BaseEvent<T> {

    public BaseActivityEvent(int key) {
        super(key);
    }

    public BaseActivityEvent(int key, T data) {
        super(key, data);
    }
}
