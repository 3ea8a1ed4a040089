/*
 * Cancels an account through the slide check and the SMS code, then signs in again with the same
 * phone. The id must differ, proving the old account is gone. The code held by ApiServer is read
 * at each stage to tell whether a new one was sent.
 */
package com.renrotra.module_mine;

import com.renrotra.module_login.ui.activity.LoginActivity;
import com.renrotra.module_mine.ui.activity.CancellationUserActivity;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.server.ApiServer;
import com.telnorel.renrotra.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class CancellationUserActivityTest extends AppTest {
    private static final String PHONE = "13800000003";

    @Test
    public void theCodeFromTheCaptchaCancelsTheAccount() throws Exception {
        UserInfo before = signIn(PHONE);
        // This is the code issued at sign-in; it is kept to prove that a failed slide sends no new
        // code.
        String loginCode = ApiServer.lastCode(PHONE);
        device.tap("我的");
        device.tap("img_settings");
        device.tap("relat_user_cancellation");
        device.tap("继续注销");
        device.find("验证码发送到 " + PHONE);
        device.tap("tv_timer");
        device.newToasts();
        device.slide("seek_bar", 0); // the hole is never at the left edge
        assertTrue(device.newToasts().contains("验证失败"));
        device.waitFor(500);
        // Still the sign-in code, so the failed slide triggered no send.
        assertEquals(loginCode, ApiServer.lastCode(PHONE));

        // Unlike the slide to 0 above, this slide is expected to pass; the code read from
        // ApiServer afterwards is the one the commit must match.
        device.slide("seek_bar", null);
        device.waitFor(1500);
        // Types a code certain to differ from the current one: if the server holds "000000" it
        // types "111111", otherwise "000000"; a wrong code must keep the user on the cancellation
        // screen.
        device.type("ed_code", ApiServer.lastCode(PHONE).equals("000000") ? "111111" : "000000");
        device.tap("tv_commit");
        device.waitFor(1000);
        assertTrue(device.top() instanceof CancellationUserActivity);
        device.type("ed_code", ApiServer.lastCode(PHONE));
        device.tap("tv_commit");
        device.waitFor(1000);
        assertTrue(device.top() instanceof LoginActivity);
        assertTrue(device.newToasts().contains("注销成功"));

        // Signing in again after cancellation creates a fresh account, so its id differs from the
        // first one.
        assertNotEquals(before.id, signIn(PHONE).id);
    }
}
