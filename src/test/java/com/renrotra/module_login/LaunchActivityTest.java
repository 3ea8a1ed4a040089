package com.renrotra.module_login;

import com.renrotra.module_login.ui.activity.LaunchActivity;
import com.renrotra.module_login.ui.activity.LoginActivity;
import com.renrotra.module_login.ui.dialog.PrivacyDialog;
import com.renrotra.net.http.utils.MySpUtils;
import com.telnorel.renrotra.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LaunchActivityTest extends AppTest {

    @Test
    public void agreeingStoresConsentAndGoesToLogin() throws Exception {
        assertTrue(device.dialog() instanceof PrivacyDialog);
        device.tap("我已阅读并同意");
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
        assertNull(device.top());
        assertEquals("", MySpUtils.getString("sp_init", ""));
    }
}
