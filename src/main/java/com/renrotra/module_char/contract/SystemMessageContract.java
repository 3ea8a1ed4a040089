/*
 * Holds the system message screen's view interface, which adds one list callback to the base MVP
 * view type that presenters report to.
 */
package com.renrotra.module_char.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.mine.SystemResponse;

import java.util.List;

public class SystemMessageContract {
    /**
     * Shows the server's system messages; null when the request failed.
     */
    public interface SystemMessageView extends BaseMvpContract.IVIew {
        void showSystemMessageList(List<SystemResponse> list);
    }
}
