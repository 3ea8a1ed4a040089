package com.renrotra.common.base;

/**
 * 刷新数据后是否继续加载
 */
public enum LoadMore {
    /**
     * 加载正常
     */
    COMPLETE,
    /**
     * 没有更多的数据了
     */
    NOMORE,
    /**
     * 不开启无限加载功能
     */
    DISABLE,
    /**
     * 加载失败
     */
    FAILED,
    /**
     *  本地刷新正常
     */
    LOCALCOMPLETE
}
