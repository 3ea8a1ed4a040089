/*
 * Sends user feedback from settings: an empty text is refused and the screen stays open, while a
 * filled one is thanked and returns to settings.
 */
package com.renrotra.module_mine;

import com.renrotra.module_mine.ui.activity.OtherSettingsActivity;
import com.renrotra.module_mine.ui.activity.UserFeedbackActivity;
import com.telnorel.renrotra.AppTest;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserFeedbackActivityTest extends AppTest {

    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() throws Exception {
        signIn("13800000003");
        device.tap("我的");
        device.tap("img_settings");
        device.tap("relat_feedback");
        // Drains earlier toasts so the lists below hold only this screen's messages.
        device.newToasts();
        device.tap("tv_commit");
        assertEquals(Collections.singletonList("反馈内容不能为空"), device.newToasts());
        assertTrue(device.top() instanceof UserFeedbackActivity);

        device.type("ed_feedback_info", "希望增加夜间模式");
        device.tap("tv_commit");
        device.waitFor(1000);
        assertEquals(Collections.singletonList("谢谢您的反馈"), device.newToasts());
        assertTrue(device.top() instanceof OtherSettingsActivity);
    }
}
