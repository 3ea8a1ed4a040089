/*
 * Four distinct integer keys, 1 to 4, for main-screen and square scroll and refresh events.
 */
package com.renrotra.common.event;

public class EventBusKey {

    public static final int KEY_MAIN = 1;
    public static final int KEY_SQUARE_SCROLL_SHOW= 2;
    public static final int KEY_SQUARE_SCROLL_HIDE= 3;
    public static final int KEY_SQUARE_REFRESH= 4;

}
