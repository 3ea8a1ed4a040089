/*
 * Channel name and key for location change notifications.
 */
package com.renrotra.common.event.mainEvent;

/**
 *
 * KEY_LOCAL_CHANGE 位置信息修改
 */
public class LocationInfo {

   /**
    * Same string as LocalUserInfoEvent's channel name.
    */
   public static final String LOCAL_INFO="LOCAL_USER_INFO";

   public static final int KEY_LOCAL_CHANGE = 0x1;

}
