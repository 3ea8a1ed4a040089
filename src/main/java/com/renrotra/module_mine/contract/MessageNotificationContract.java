/*
 * Declares an empty view interface; implementations get only the base MVP view methods.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

/**
 * @ClassName MessageNotificationContract
 */
public class MessageNotificationContract {
    public interface MessageNotificationView extends BaseMvpContract.IVIew{

    }
}
