/*
 * Binds a message-notification view to the presenter base and keeps its activity, adding no
 * behaviour beyond the base class.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;

import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_mine.contract.MessageNotificationContract;

public class MessageNotificationPresent extends BaseMvpPresent<MessageNotificationContract.MessageNotificationView> {
    private Activity activity;

    public MessageNotificationPresent(MessageNotificationContract.MessageNotificationView view, Activity activity) {
        super(view);
        this.activity = activity;
    }


}
