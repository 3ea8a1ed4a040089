/*
 * Walks through the phone login screen: the agreement checkbox, the phone check, the slide captcha
 * that guards the code request, the resend countdown, login with the server's code, and the notice
 * for banned accounts. The helpers must run in order, openForm before askCode before login,
 * because each starts where the last one left off; tests read the issued code back from ApiServer
 * in order to log in.
 */
package com.renrotra.module_login;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renrotra.common.dialog.CaptchaCheckoutDialog;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.module_login.ui.activity.LoginActivity;
import com.renrotra.module_login.ui.activity.MainActivity;
import com.renrotra.module_login.ui.dialog.CheckoutGenderDialog;
import com.renrotra.module_mine.ui.activity.BaseWebActivity;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.utils.MySpUtils;
import com.renrotra.server.ApiServer;
import com.telnorel.renrotra.AppTest;
import com.telnorel.renrotra.host.Device;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {

    /** Past the privacy dialog, the agreement ticked and the phone form open. */
    private void openForm() throws Exception {
        device.tap("我已阅读并同意");
        device.waitFor(1500);
        // The checkbox must be ticked before the phone form opens; phoneFormNeedsTheAgreement
        // shows the toast raised when it is not.
        device.tap("checkbox");
        device.tap("tv_login_phone");
    }

    /** Types the phone, matches the captcha and lets the code request answer. */
    private void askCode(String phone) throws Exception {
        device.type("ed_phone", phone);
        device.tap("tv_timer");
        // Sliding the seek bar matches the captcha, and the code is requested only after that,
        // hence the wait.
        device.slide("seek_bar", null);
        device.waitFor(1000);
    }

    private void login(String code) throws Exception {
        device.type("ed_code", code);
        device.tap("tv_login");
        device.waitFor(1500);
    }

    @Test
    public void newPhoneGetsCodeLogsInChoosesGenderAndReachesHome() throws Exception {
        openForm();
        askCode("13900000123");
        login(ApiServer.lastCode("13900000123"));
        assertTrue(device.dialog() instanceof CheckoutGenderDialog);
        device.tap("女");
        device.tap("img_go");
        device.waitFor(1500);
        assertTrue(device.top() instanceof MainActivity);
        assertTrue(Device.texts(device.top().getWindow().getDecorView()).containsAll(Arrays.asList("推荐", "首页")));
        // Choosing 女 stores gender 1, and the saved user must carry a non-empty sign.
        assertEquals(1, UserInfo.getUserBeanInfo().gender);
        assertTrue(MySpUtils.getObject(UserInfo.class).sign.length() > 0);
    }

    @Test
    public void phoneFormNeedsTheAgreement() throws Exception {
        device.tap("我已阅读并同意");
        device.waitFor(1500);
        device.tap("tv_login_phone");
        assertEquals(Collections.singletonList("请同意用户协议"), device.newToasts());
        // Without the agreement the phone form layout stays hidden.
        assertFalse(device.top().findViewById(com.example.module_login.R.id.linear_login_phone).isShown());
    }

    @Test
    public void shortPhoneGetsNeitherCaptchaNorLogin() throws Exception {
        openForm();
        device.type("ed_phone", "1380000");
        device.tap("tv_timer");
        // A seven-digit phone must not open the captcha dialog.
        assertNull(device.dialog());
        device.type("ed_code", "123456");
        device.tap("tv_login");
        // Two identical toasts appear: one from the code button and one from the login button.
        assertEquals(Arrays.asList("请输入正确的手机号码", "请输入正确的手机号码"), device.newToasts());
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        openForm();
        askCode("13800000001");
        // Clears the toasts raised by the code request so that only the login's toast is compared.
        device.newToasts();
        // Picks a code sure to differ from the issued one: "111111" when the issued code is
        // "000000", otherwise "000000".
        login("000000".equals(ApiServer.lastCode("13800000001")) ? "111111" : "000000");
        assertEquals(Collections.singletonList("验证码错误或已过期"), device.newToasts());
        assertTrue(device.top() instanceof LoginActivity);
        // A failed login saves no user.
        assertNull(MySpUtils.getObject(UserInfo.class));
    }

    @Test
    public void missedCaptchaSendsNoCodeUntilMatched() throws Exception {
        openForm();
        device.type("ed_phone", "13800000001");
        device.tap("tv_timer");
        View bar = device.find("seek_bar");
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same spot on the left edge, 100 ms apart, make a tap with no
        // slide, so the captcha fails.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, bar.getHeight() / 2f, 0));
        device.settle();
        assertEquals(Collections.singletonList("验证失败"), device.newToasts());
        assertTrue(device.dialog() instanceof CaptchaCheckoutDialog);
        // No code exists for the phone while the captcha is unmatched.
        assertNull(ApiServer.lastCode("13800000001"));

        device.slide("seek_bar", null);
        device.waitFor(1000);
        assertNull(device.dialog());
        assertEquals(6, ApiServer.lastCode("13800000001").length());
    }

    @Test
    public void countdownEndGivesTheButtonBack() throws Exception {
        openForm();
        TestScheduler clock = new TestScheduler();
        // The computation scheduler is swapped before the code request so that any countdown on
        // that scheduler runs on this clock and can be stepped by hand.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            askCode("13800000001");
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            device.settle();
            // After 1 s the button shows the 60-second resend text and cannot be clicked; after 59
            // s more, 60 in all, it shows its first label and can be clicked again.
            assertEquals("60秒后重发", text("tv_timer"));
            assertFalse(device.find("tv_timer").isClickable());
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            device.settle();
            assertEquals("获取验证码", text("tv_timer"));
            assertTrue(device.find("tv_timer").isClickable());
        } finally {
            // The scheduler is restored in finally so later tests get the real one even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void linksOpenThePrivacyPolicyAndTheAgreement() throws Exception {
        device.tap("我已阅读并同意");
        device.waitFor(1500);
        device.tap("隐私政策");
        // The web screen opens with mode 101 for the privacy policy and 102 for the agreement; the
        // default 0 would fail both checks.
        assertEquals(101, device.top().getIntent().getIntExtra("mode", 0));
        assertTrue(device.top() instanceof BaseWebActivity);
        device.back();
        device.tap("用户协议");
        assertEquals(102, device.top().getIntent().getIntExtra("mode", 0));
    }

    @Test
    public void bannedAccountIsSentBackWithTheNotice() throws Exception {
        openForm();
        askCode("13800000009");
        login(ApiServer.lastCode("13800000009"));
        assertTrue(device.top() instanceof LoginActivity);
        assertTrue(device.dialog() instanceof CommitBaseDialog);
        assertTrue(Device.texts(device.dialog().getWindow().getDecorView()).contains("账号封禁"));
        // getRcBean stays null for a banned account.
        assertNull(UserInfo.getRcBean());
    }
}
