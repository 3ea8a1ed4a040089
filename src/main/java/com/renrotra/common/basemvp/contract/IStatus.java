/*
 * Supplies the loading, empty, network-error and error pages that initStatusViewLayout registers
 * with LoadSir. An implementer overrides one default to replace the page for that state.
 */
package com.renrotra.common.basemvp.contract;

import com.kingja.loadsir.callback.Callback;
import com.renrotra.common.basemvp.status.CommonEmptyStatus;
import com.renrotra.common.basemvp.status.CommonErrorStatus;
import com.renrotra.common.basemvp.status.CommonLoadingStatus;
import com.renrotra.common.basemvp.status.CommonNetErrorStatus;

/**
 * LoadSir 状态页：各 get*Status 每次返回同一类的实例（按类注册与切换）
 */
public interface IStatus {

    /**
     * 初始化状态页（LoadSir 注册）
     */
    void initStatusViewLayout();

    /**
     * CommonLoadingStatus reuses the loading dialog layout and consumes reload taps, so the
     * loading page never starts a reload.
     */
    default Callback getLoadingStatus() {
        return new CommonLoadingStatus();
    }

    default Callback getEmptyStatus() {
        return new CommonEmptyStatus();
    }

    default Callback getNetErrorStatus() {
        return new CommonNetErrorStatus();
    }

    default Callback getErrorStatus() {
        return new CommonErrorStatus();
    }
}
