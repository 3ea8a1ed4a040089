/*
 * Checks the main screen: which tab fragment shows for each bottom tab, the daily adolescent-mode
 * reminder, the profile prompt after a gender is chosen, leaving with two back presses, and
 * logging out when the account signs in on another device. Tab checks go through shownTab, which
 * reads the fragment manager of the top activity, so the top activity must be a FragmentActivity
 * whenever it is called.
 */
package com.renrotra.module_login;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.module_char.ui.fragment.CharFragment;
import com.renrotra.module_login.ui.activity.LoginActivity;
import com.renrotra.module_login.ui.activity.MainActivity;
import com.renrotra.module_login.ui.dialog.AdolescentModeDialog;
import com.renrotra.module_login.ui.dialog.PerfectInformationDialog;
import com.renrotra.module_main.ui.fragment.MainFragment;
import com.renrotra.module_mine.ui.activity.AdolescentModelActivity;
import com.renrotra.module_mine.ui.activity.EditorUserInfoActivity;
import com.renrotra.module_mine.ui.fragment.MineFragment;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.utils.MySpUtils;
import com.telnorel.renrotra.AppTest;
import com.telnorel.renrotra.host.Device;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.standin.OtherPhone;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private Class<?> shownTab() {
        // Returns the class of the first visible fragment in the manager's order, or null when
        // none is visible.
        for (Fragment f : ((FragmentActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getClass();
            }
        }
        return null;
    }

    @Test
    public void tabsShowHomeChatAndMine() throws Exception {
        signIn("13800000001");
        assertEquals(MainFragment.class, shownTab());
        device.tap("消息");
        assertEquals(CharFragment.class, shownTab());
        device.tap("我的");
        assertEquals(MineFragment.class, shownTab());
        // The Mine tab shows this phone's nick.
        assertTrue(Device.texts(device.top().getWindow().getDecorView()).contains("小雨"));
        device.tap("首页");
        assertEquals(MainFragment.class, shownTab());
    }

    @Test
    public void adolescentReminderShowsOnceADay() throws Exception {
        openSignedIn("13800000003");
        assertTrue(device.dialog() instanceof AdolescentModeDialog);
        device.tap("进入青少年模式 >");
        assertTrue(device.top() instanceof AdolescentModelActivity);
        // A relaunch on the same day must reach the main screen with no reminder dialog.
        device.relaunch();
        device.waitFor(2000);
        assertTrue(device.top() instanceof MainActivity);
        assertNull(device.dialog());
    }

    @Test
    public void incompleteProfileIsAskedFor() throws Exception {
        // Phone 13900000777 has no gender stored, so the gender dialog is answered first and the
        // profile prompt follows it.
        signIn("13900000777");
        device.tap("男");
        device.tap("img_go");
        device.waitFor(1500);
        assertTrue(device.dialog() instanceof PerfectInformationDialog);
        device.tap("去完善");
        assertTrue(device.top() instanceof EditorUserInfoActivity);
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        signIn("13800000001");
        device.back();
        // The first back press only shows a toast and stays; the second finishes the app.
        assertEquals(Collections.singletonList("再按一次退出程序"), device.newToasts());
        assertTrue(device.top() instanceof MainActivity);
        device.back();
        assertNull(device.top());
    }

    @Test
    public void signedInElsewhereLogsOutWithTheNotice() throws Exception {
        signIn("13800000001");
        OtherPhone.kickedOffline();
        device.settle();
        assertTrue(device.top() instanceof LoginActivity);
        assertTrue(device.dialog() instanceof CommitBaseDialog);
        assertTrue(Device.texts(device.dialog().getWindow().getDecorView()).get(0).startsWith("你的账户在另一台设备登录了"));
        // Being kicked off clears the stored user, so a relaunch also goes to login.
        assertNull(MySpUtils.getObject(UserInfo.class));
        device.relaunch();
        device.waitFor(1500);
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void signedInElsewhereAfterTheAppIsReopenedOpensTheLoginScreenOnce() throws Exception {
        signIn("13800000001");
        device.relaunch();
        device.waitFor(2000);
        OtherPhone.kickedOffline();
        int logins = 0;
        Intent started;
        // getNextStartedActivity removes each intent as it returns it, so this drains every start
        // since the test began, the relaunch's included, and counts only those for LoginActivity;
        // the count must be exactly 1.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                logins++;
            }
        }
        assertEquals(1, logins);
    }
}
