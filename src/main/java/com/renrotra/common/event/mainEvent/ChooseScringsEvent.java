/*
 * One channel name and three distinct integer keys, 1 to 3, for the types of main-screen filter
 * condition.
 */
package com.renrotra.common.event.mainEvent;

/**
 *   筛选条件 类型
 */
public class ChooseScringsEvent {

    public static final String MAIN_EVENT_SCREEING = "MAIN_EVENT_SCREEING";
    public static final int KEY_MAIN_SCREEING_LOCATION = 0x01;
    public static final int KEY_MAIN_SCREEING_RECOMMENDED = 0x02;
    public static final int KEY_MAIN_SCREEING_CITY = 0x03;


}
