package com.renrotra.common.event.mainEvent;

/**
 *
 * KEY_LOCAL_USER_INFO_RELATION 本地用户 信息 关系 更改
 * KEY_LOCAL_USER_INFO_NICK     本地用户  信息 昵称更改
 * KEY_LOCAL_USER_INFO_BALANCE_VIP              余额 和 vip等级
 */
public class LocalUserInfoEvent {
    /**
     * Keys 1 to 3 recur in other event classes, so receivers must check this channel too.
     */
    public static final String LOCAL_USER_INFO="LOCAL_USER_INFO";
    public static final int KEY_LOCAL_USER_INFO_RELATION = 0x1;
    public static final int KEY_LOCAL_USER_INFO_NICK = 0x2;
    public static final int KEY_LOCAL_USER_INFO_BALANCE_VIP = 0x3;
}
