/*
 * Checks that the notification switches reach both local storage and the RongIM client. readIm
 * queries the quiet-hours span and the status of system conversation "1" into two fields. Each
 * test asserts on those fields right after a switch changes.
 */
package com.renrotra.module_mine;

import com.renrotra.net.http.utils.MySpUtils;
import com.telnorel.renrotra.AppTest;

import org.junit.Test;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static io.rong.imlib.model.Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
import static io.rong.imlib.model.Conversation.ConversationNotificationStatus.NOTIFY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessageNotificationActivityTest extends AppTest {
    /**
     * Written by the quiet-hours callback in readIm.
     */
    private int quietMinutes;
    /**
     * Written by the status callback in readIm.
     */
    private Conversation.ConversationNotificationStatus system;

    /**
     * The assertions read both fields right after this returns, so they rely on the callbacks
     * having run by then. onError leaves the previous values in place.
     */
    private void readIm() {
        RongIMClient.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String startTime, int spanMinutes) {
                quietMinutes = spanMinutes;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.SYSTEM, "1",
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                        system = status;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    @Test
    public void switchesAreStoredAndAppliedToTheIm() throws Exception {
        signIn("13800000003");
        device.tap("我的");
        device.tap("img_settings");
        device.tap("relat_alerts");
        device.tap("notification_all");
        readIm();
        // Turning everything off sets a quiet span of 24 * 60 - 1 = 1439 minutes, one short of a
        // whole day.
        assertEquals(24 * 60 - 1, quietMinutes);
        assertEquals(DO_NOT_DISTURB, system);
        assertEquals("yes", MySpUtils.getString("SP_MESSAGE_LOCATION_ALL", ""));
        // With all notifications off, the separate system-message row is hidden.
        assertFalse(device.top().findViewById(R.id.system_message).isShown());

        device.back();
        device.tap("relat_alerts");
        // Reopening the screen restores the switch from storage.
        assertFalse(device.top().<android.widget.CheckBox>findViewById(R.id.notification_all).isChecked());
        device.tap("notification_all");
        device.tap("notification_system");
        readIm();
        // Turning all back on clears the quiet span to 0. The system toggle then stores "no" under
        // its own key, and its row reappears.
        assertEquals(0, quietMinutes);
        assertEquals(NOTIFY, system);
        assertEquals("no", MySpUtils.getString("SP_MESSAGE_LOCATION_1", ""));
        assertTrue(device.top().findViewById(R.id.system_message).isShown());
    }

    @Test
    public void aRelaunchKeepsTheSystemSwitchOff() throws Exception {
        signIn("13800000003");
        device.tap("我的");
        device.tap("img_settings");
        device.tap("relat_alerts");
        device.tap("notification_system");
        // After the relaunch the IM must still hold the system conversation as DO_NOT_DISTURB
        // while the quiet span stays 0.
        device.relaunch();
        device.waitFor(1500);
        readIm();
        assertEquals(0, quietMinutes);
        assertEquals(DO_NOT_DISTURB, system);
    }
}
