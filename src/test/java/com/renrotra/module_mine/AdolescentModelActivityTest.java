/*
 * Walks the teen-mode lock from start to finish. Setting a password from settings stores the mode
 * flag as "yes". After a relaunch the app opens on the mode screen and refuses a back press with a
 * toast. A different password is rejected and leaves the flag alone. Only the password that was
 * set clears the flag and returns to the main screen.
 */
package com.renrotra.module_mine;

import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.module_login.ui.activity.MainActivity;
import com.renrotra.module_mine.ui.activity.AdolescentModelActivity;
import com.telnorel.renrotra.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdolescentModelActivityTest extends AppTest {

    @Test
    public void modeHoldsTheAppUntilTheSamePasswordTurnsItOff() throws Exception {
        signIn("13800000003");
        device.tap("我的");
        device.tap("img_settings");
        device.tap("relat_teenagers");
        device.type("ed_password", "1234");
        device.tap("tv_password_go");
        assertEquals("yes", UserPrivilegeBean.getAdolescentMode());

        device.relaunch();
        device.waitFor(2000);
        assertTrue(device.top() instanceof AdolescentModelActivity);
        // Drains the toasts raised so far, so the get(0) below can only be the one caused by the
        // back press.
        device.newToasts();
        device.back();
        assertTrue(device.top() instanceof AdolescentModelActivity);
        assertEquals("您处于青少年模式，请解除后进行其他操作", device.newToasts().get(0));

        device.tap("tv_exit_adolescent_mode");
        device.type("ed_password", "9999");
        device.tap("tv_password_go");
        assertEquals("密码错误", device.newToasts().get(0));
        // A wrong password must leave the stored flag untouched, not just show the error toast.
        assertEquals("yes", UserPrivilegeBean.getAdolescentMode());
        device.type("ed_password", "1234");
        device.tap("tv_password_go");
        assertEquals("no", UserPrivilegeBean.getAdolescentMode());
        assertTrue(device.top() instanceof MainActivity);
    }
}
