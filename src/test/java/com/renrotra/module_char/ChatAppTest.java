package com.renrotra.module_char;

import android.os.Looper;

import com.telnorel.renrotra.AppTest;

import org.junit.After;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongIMClient;
import io.rong.standin.OtherPhone;

import static org.robolectric.Shadows.shadowOf;

/** The chat's steps shared by its tests. */
abstract class ChatAppTest extends AppTest {

    /** Signs in after a first launch's consent, which starts the IM kit, once the login screen shows. */
    void signInWithConsent(String phone) throws Exception {
        device.tap("我已阅读并同意");
        device.waitFor(1500);
        signIn(phone);
    }

    /** Signs in, FROM writes, and the chat with NICK opens from the list. */
    void openChat(String phone, String from, String nick) throws Exception {
        signInWithConsent(phone);
        OtherPhone.deliverText(from, "你好");
        device.settle();
        device.tap("消息");
        device.tap(nick);
        device.waitFor(1500);
    }

    /** Taps the call BUTTON, allows the permissions and answers the price dialog with ANSWER. */
    void call(String button, String answer) {
        device.tap(button);
        device.tap("开启");
        device.answerPermissions(true);
        device.tap(answer);
    }

    /**
     * The RongCloud stand-in and the app's event bus outlive a test: the call ends, the screens close
     * and the next test's phone starts with an empty message store.
     */
    @After
    public void endCallAndCloseScreens() {
        if (RongCallClient.getInstance().getCallSession() != null) {
            OtherPhone.hangUp();
        }
        while (device.top() != null) {
            device.top().finish();
            device.settle();
        }
        RongIMClient.getInstance().open("");
        RongIMClient.getInstance().close();
    }

    /** Minutes of a call pass on the device's clock, each with time for the server to answer its charge. */
    void minutes(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
            device.waitFor(1500);
        }
    }

    /** The number the server gives its first order today. */
    static String firstOrder() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + "000001";
    }
}
