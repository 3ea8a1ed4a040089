/*
 * Checks how the launch screen routes the user: the privacy dialog on first start, where agreeing
 * or refusing leads, and whether a stored user goes to the main screen, to the gender chooser or
 * back to login. Consent lives in the sp_init preference and is read with an empty default, so
 * tests that set it themselves skip the dialog.
 */
package com.renrotra.module_login;

import com.renrotra.module_login.ui.activity.LaunchActivity;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.module_login.ui.activity.LoginActivity;
import com.renrotra.module_login.ui.activity.MainActivity;
import com.renrotra.module_login.ui.dialog.CheckoutGenderDialog;
import com.renrotra.module_login.ui.dialog.PrivacyDialog;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.utils.MySpUtils;
import com.telnorel.renrotra.AppTest;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LaunchActivityTest extends AppTest {

    @Test
    public void agreeingStoresConsentAndGoesToLogin() throws Exception {
        assertTrue(device.dialog() instanceof PrivacyDialog);
        device.tap("我已阅读并同意");
        // Agreeing writes "YES", and that value is what lets the relaunch below skip the dialog.
        assertEquals("YES", MySpUtils.getString("sp_init", ""));
        device.waitFor(1500);
        assertTrue(device.top() instanceof LoginActivity);

        device.relaunch();
        assertTrue(device.top() instanceof LaunchActivity);
        assertNull(device.dialog());
        device.waitFor(1500);
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void disagreeingClosesTheApp() {
        device.tap("不同意");
        // Refusing finishes the app, so no activity is left and nothing is written.
        assertNull(device.top());
        assertEquals("", MySpUtils.getString("sp_init", ""));
    }

    @Test
    public void storedUserGoesStraightToMain() throws Exception {
        signIn("13800000003");
        assertTrue(device.top() instanceof MainActivity);
        assertEquals(100, (int) UserPrivilegeBean.get_UserPrivilegeBean().balance);
    }

    @Test
    public void storedUserWithoutGenderChoosesItAtLaunch() throws Exception {
        signIn("13900000888");
        assertTrue(device.dialog() instanceof CheckoutGenderDialog);
        device.tap("img_go");
        // Tapping go with no gender chosen raises exactly one toast and keeps the dialog open.
        assertEquals(Collections.singletonList("请选择性别"), device.newToasts());
        device.tap("男");
        device.tap("img_go");
        device.waitFor(1500);
        assertTrue(device.top() instanceof MainActivity);
        // Choosing 男 stores gender 2; the login test shows 女 storing 1.
        assertEquals(2, UserInfo.getUserBeanInfo().gender);
        assertEquals(0, (int) UserPrivilegeBean.get_UserPrivilegeBean().balance);
    }

    @Test
    public void signTheServerNoLongerTakesGoesToLogin() throws Exception {
        UserInfo stale = new UserInfo();
        stale.id = 10001;
        stale.sign = "stale";
        // Consent is stored by hand so the relaunch reaches the sign check rather than the privacy
        // dialog.
        MySpUtils.putString("sp_init", "YES");
        MySpUtils.putObject(stale);
        device.relaunch();
        device.waitFor(1500);
        assertTrue(device.top() instanceof LoginActivity);
    }
}
