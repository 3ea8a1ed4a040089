/*
 * Checks the settings screen. Clearing the cache must empty the cache directory and show zero.
 * Logging out must remove the stored user so that back and relaunch both end at login. The privacy
 * and agreement rows must load web pages that differ by their path.
 */
package com.renrotra.module_mine;

import android.webkit.WebView;

import com.renrotra.module_login.ui.activity.LaunchActivity;
import com.renrotra.module_login.ui.activity.LoginActivity;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.utils.MySpUtils;
import com.telnorel.renrotra.AppTest;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherSettingsActivityTest extends AppTest {

    private void openSettings() throws Exception {
        device.tap("我的");
        device.tap("img_settings");
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        signIn("13800000003");
        File cache = device.top().getCacheDir();
        // Writes 8192 bytes so the shown cache size is non-zero before clearing.
        Files.write(new File(cache, "junk").toPath(), new byte[8192]);
        openSettings();
        assertNotEquals("0K", text("tv_cache_size"));
        device.tap("relat_clear_cache");
        device.tap("清除");
        assertTrue(device.newToasts().contains("清除缓存成功"));
        assertEquals("0K", text("tv_cache_size"));
        // The directory itself must be empty, not only the size label.
        assertEquals(0, cache.list().length);
    }

    @Test
    public void loggingOutForgetsTheUserAndOpensLogin() throws Exception {
        signIn("13800000003");
        openSettings();
        device.tap("tv_exit_app");
        device.tap("退出登陆");
        device.waitFor(1000);
        assertTrue(device.top() instanceof LoginActivity);
        assertTrue(device.newToasts().contains("退出成功"));
        // The stored user is removed, and the login screen is the only activity left: back closes
        // it.
        assertNull(MySpUtils.getObject(UserInfo.class));
        device.back();
        assertNull(device.top());

        device.relaunch();
        device.waitFor(1500);
        // With no stored user, a relaunch lands on login again.
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void policyPagesOpenByTheirMode() throws Exception {
        signIn("13800000003");
        openSettings();
        device.tap("relat_privacy_policy");
        device.waitFor(1000);
        device.find("撩趣隐私政策");
        // Each policy row loads a page distinguished only by the last path segment.
        assertTrue(shadowOf((WebView) device.find("web")).getLastLoadedUrl().endsWith("/web/101"));
        device.back();
        device.tap("relat_user_agreement");
        device.waitFor(1000);
        assertTrue(shadowOf((WebView) device.find("web")).getLastLoadedUrl().endsWith("/web/103"));
    }
}
