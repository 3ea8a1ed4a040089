/*
 * Event holder with a fixed key and data. The one-argument constructor leaves data null, so
 * receivers should read the key before the data.
 */
package com.renrotra.common.event;

/**
 * 事件：key 区分事件类型，data 为可选的附带数据
 */
public class BaseEvent<T> {

    private int key;
    private T data;

    public BaseEvent(int key) {
        this.key = key;
    }

    public BaseEvent(int key, T data) {
        this.key = key;
        this.data = data;
    }

    public int getKey() {
        return key;
    }

    public T getData() {
        return data;
    }
}
