/*
 * Runs identity validation in two steps: name, ID number and photo, then a liveness check. The
 * result of AliveDetector is scripted before each check. A malformed ID number keeps the form on
 * step one. A failed liveness check leaves the start button in place. A pass sets the verified
 * flag and the screen then shows the verified state.
 */
package com.renrotra.module_mine;


import com.netease.nis.alivedetected.AliveDetector;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.telnorel.renrotra.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IdentityValidationActivityTest extends AppTest {

    @Test
    public void aWrongIdNumberAndAFailedLivenessStopTheCheckAndAPassVerifies() throws Exception {
        signIn("13800000002");
        device.tap("我的");
        device.tap("relat_img_identity");
        device.waitFor(1000);
        device.type("ed_step_1_name", "晓晴");
        // This number and the one typed below differ only in their last character; this one must
        // be refused.
        device.type("ed_step_1_id", "110105194912310021");
        device.tap("relat_up_photo");
        device.tap("开启");
        device.answerPermissions(true);
        device.pick(1);
        device.tap("checkbox");
        // Drains the earlier toasts so get(0) below is the ID error.
        device.newToasts();
        device.tap("tv_next");
        device.waitFor(1500);
        assertEquals("身份证号码有误", device.newToasts().get(0));
        assertEquals("下一步", text("tv_next"));

        device.type("ed_step_1_id", "11010519491231002X");
        device.tap("tv_next");
        device.waitFor(1500);
        assertEquals("开始检测", text("tv_next"));
        device.tap("tv_next");
        device.tap("开启");
        device.answerPermissions(true);
        // The result is scripted after the check starts and before the wait, so the running
        // detector reports it.
        AliveDetector.setDetectResult(false, "no face");
        device.waitFor(1500);
        assertEquals("验证失败", device.newToasts().get(0));
        assertEquals("开始检测", text("tv_next"));

        device.tap("tv_next");
        AliveDetector.setDetectResult(true, "token-1");
        device.waitFor(2500);
        assertEquals("认证成功", device.newToasts().get(0));
        assertEquals("完成", text("tv_next"));
        // A pass must also set verified in the shared privilege bean, not just change the button
        // text.
        assertTrue(UserPrivilegeBean.get_UserPrivilegeBean().verified);
        device.tap("tv_next");
        device.find("已认证");
    }
}
