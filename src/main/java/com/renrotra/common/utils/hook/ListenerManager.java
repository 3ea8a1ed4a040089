package com.renrotra.common.utils.hook;

/**
 * HookClickUtils 持有的监听管理（暂无成员被使用）
 */
public class ListenerManager {
}
