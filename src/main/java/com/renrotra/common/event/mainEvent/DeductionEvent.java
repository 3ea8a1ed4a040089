/*
 * One channel name and keys 1 to 3 for balance, stop-call and call-time notifications.
 */
package com.renrotra.common.event.mainEvent;

/**
 *余额 扣费 免费剩余时间 本次通话消耗    通知
 */
public class DeductionEvent {

    public static final String DEDUCTIONE_EVENT="DEDUCTIONE_EVENT";

    public static final int KEY_DEDUCTIONE_EVENT_BALANCE = 1;
    public static final int KEY_DEDUCTIONE_EVENT_STOP_CALL = 2;
    public static final int KEY_DEDUCTIONE_EVENT_CALL_TIME = 3;




}
