/*
 * Channel name and one key for count change notifications.
 */
package com.renrotra.common.event.mainEvent;

/**
 *  RonYun 事件 通知
 *
 */
public class RonYunEvent {

    public static final String RON_YUN="RON_YUN";
    public static final int KEY_RON_YUN_COUNT_CHANGE = 0x01;

}
