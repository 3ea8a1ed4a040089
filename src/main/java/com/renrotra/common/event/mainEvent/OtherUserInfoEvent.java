/*
 * Channel name and one key for changes to another user's information.
 */
package com.renrotra.common.event.mainEvent;

/**
 *
 * KEY_LOCAL_USER_INFO_UN_LOCK 其他用户信息修改
 */
public class OtherUserInfoEvent {

    public static final String OTHER_USER_INFO="OTHER_USER_INFO";
    public static final int KEY_LOCAL_USER_INFO_UN_LOCK = 0x1;
}
