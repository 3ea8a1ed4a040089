/*
 * Shared chat steps for the chat tests: openChat brings a signed-in user into a conversation that
 * holds one incoming message, startCall takes the call button through the permission prompt and
 * the price dialog, and minutes moves main-looper time forward. Call and message state outlive a
 * test, so endCall runs after each one to give the next test a clean start.
 */
package com.renrotra.module_char;

import android.os.Looper;

import com.telnorel.renrotra.AppTest;

import org.junit.After;

import java.util.concurrent.TimeUnit;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongIMClient;
import io.rong.standin.OtherPhone;

import static org.robolectric.Shadows.shadowOf;

/** The chat's steps shared by its tests. */
abstract class ChatAppTest extends AppTest {

    /** Signs in, FROM writes, and the chat with NICK opens from the list. */
    void openChat(String phone, String from, String nick) throws Exception {
        signIn(phone);
        OtherPhone.deliverText(from, "你好");
        // Settles before tapping the tab so the delivered message has reached the list and the
        // nick row exists to be tapped.
        device.settle();
        device.tap("消息");
        device.tap(nick);
        device.waitFor(1500);
    }

    /** Taps the call BUTTON, allows the permissions and answers the price dialog with ANSWER. */
    void startCall(String button, String answer) {
        device.tap(button);
        device.tap("开启");
        device.answerPermissions(true);
        device.tap(answer);
    }

    /**
     * The RongCloud stand-in outlives a test: the call ends and the next test's phone starts with an
     * empty message store.
     */
    @After
    public void endCall() {
        // Hangs up only when a session is open, so tests that never started a call skip this step.
        if (RongCallClient.getInstance().getCallSession() != null) {
            OtherPhone.hangUp();
        }
        RongIMClient.getInstance().open("");
        RongIMClient.getInstance().close();
    }

    /** Minutes of a call pass on the device's clock, each with time for the server to answer its charge. */
    void minutes(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            // Each pass moves the main looper 60 s and then waits; n = 2 gives 120 s of looper
            // time, and n = 0 does nothing.
            shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
            device.waitFor(1500);
        }
    }
}
