/*
 * Covers a user's profile screen opened from the recommended list: the shown tags, following and
 * unfollowing, unlocking a chat, starting a video call at its price, reporting with reasons and a
 * photo, and opening the head and the album. openProfile clears earlier toasts, so each test sees
 * only the toasts its own taps raise.
 */
package com.renrotra.module_main;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.renrotra.module_char.ui.activity.MyConversationActivity;
import com.renrotra.module_char.ui.activity.SingleVideoCallActivity;
import com.renrotra.module_main.ui.activity.BigHeadActivity;
import com.renrotra.module_main.ui.dialog.ReportDialog;
import com.renrotra.module_main.ui.dialog.ReportSuccessDialog;
import com.renrotra.module_mine.ui.activity.PhotoAlbumActivity;
import com.renrotra.module_mine.ui.activity.WalletActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UserInfoActivityTest extends HomeAppTest {

    /** Opens the profile of row N of the recommended list. */
    private void openProfile(String phone, int n) throws Exception {
        signIn(phone);
        // Row 1 is user 10002 in the tests below.
        device.item(RECOMMENDED, n);
        device.waitFor(1000);
        device.newToasts();
    }

    @Test
    public void profileShowsTagsAndFollowsThenUnfollows() throws Exception {
        openProfile("13800000003", 1);
        assertTrue(texts().containsAll(Arrays.asList("晓晴", "26岁", "天秤座", "上海市", "交个朋友")));
        device.tap("relat_focus");
        device.waitFor(500);
        // Following and unfollowing each answer with one toast after the server replies.
        assertEquals(Arrays.asList("关注成功"), device.newToasts());
        device.tap("relat_focus");
        device.waitFor(500);
        assertEquals(Arrays.asList("取消关注"), device.newToasts());
    }

    @Test
    public void messageUnlocksOnceThenOpensTheChatStraightAway() throws Exception {
        openProfile("13800000003", 1);
        device.tap("relat_message");
        // The first tap asks to spend a chance; once unlocked, the second tap opens the chat
        // directly.
        assertEquals("是否使用一次机会解锁与TA的私聊", dialogTexts().get(0));
        device.tap("确定使用");
        device.waitFor(1000);
        assertTrue(device.top() instanceof MyConversationActivity);
        assertEquals("10002", device.top().getIntent().getStringExtra("targetId"));
        device.back();
        device.tap("relat_message");
        assertTrue(device.top() instanceof MyConversationActivity);
    }

    @Test
    public void videoWithEnoughDiamondsStartsTheCall() throws Exception {
        startVideo("13800000003");
        // The video price is 15 per minute, and phone 13800000003 holds 100.
        assertTrue(dialogTexts().containsAll(Arrays.asList("与TA视频聊天每分钟15钻石", "（账号钻石余额：100钻石）")));
        device.tap("开始聊天");
        assertTrue(device.top() instanceof SingleVideoCallActivity);
        assertEquals("10002", device.top().getIntent().getStringExtra("targetId"));
    }

    @Test
    public void videoWithTooFewDiamondsOffersTheWallet() throws Exception {
        // Phone 13800000004 holds too few diamonds, so the price dialog offers a recharge.
        startVideo("13800000004");
        device.tap("去充值");
        assertTrue(device.top() instanceof WalletActivity);
    }

    /** The video button: a free chance unlocks, the camera and microphone are allowed, the price shows. */
    private void startVideo(String phone) throws Exception {
        openProfile(phone, 1);
        device.tap("relat_video");
        // Order matters: the chance is spent first, then the permission prompt is opened and
        // granted, which leaves the price dialog on screen.
        device.tap("确定使用");
        device.waitFor(1000);
        device.tap("开启");
        device.answerPermissions(true);
    }

    @Test
    public void reportWithTwoReasonsAndAPhotoIsSent() throws Exception {
        openProfile("13800000003", 1);
        device.tap("img_report");
        device.waitFor(1000);
        device.item("recycler_report_list", 0);
        device.item("recycler_report_list", 2);
        device.tap("img_add_photo");
        device.tap("开启");
        device.answerPermissions(true);
        // One picture is chosen from the picker.
        device.pick(1);
        RecyclerView reasons = (RecyclerView) device.find("recycler_report_list");
        for (int i = 0; i < 5; i++) {
            // Of the first five reasons, only reasons 0 and 2 may be checked.
            assertEquals(i == 0 || i == 2, ((CheckBox) reasons.getChildAt(i).findViewById(R.id.checkbox)).isChecked());
        }
        // One photo out of at most four is attached.
        assertTrue(dialogTexts().contains("（1/4）"));
        device.tap("提交");
        device.waitFor(1500);
        assertTrue(device.dialog() instanceof ReportSuccessDialog);
        device.tap("我知道了");
        assertNull(device.dialog());
    }

    @Test
    public void reportWithNothingChosenSaysSo() throws Exception {
        openProfile("13800000003", 1);
        device.tap("img_report");
        device.waitFor(1000);
        device.tap("提交");
        assertEquals(Arrays.asList("请选择举报原因"), device.newToasts());
        // With no reason chosen, the dialog stays open after the toast.
        assertTrue(device.dialog() instanceof ReportDialog);
    }

    @Test
    public void headOpensBigAndPhotoOpensTheAlbumWithoutDelete() throws Exception {
        openProfile("13800000003", 0);
        device.tap("img_mine_user_heard");
        assertTrue(device.top() instanceof BigHeadActivity);
        device.back();
        device.tap("img_head");
        assertTrue(device.top() instanceof PhotoAlbumActivity);
        // The default of true makes a missing extra fail, so the album must be opened with haveDel
        // set to false.
        assertFalse(device.top().getIntent().getBooleanExtra("haveDel", true));
        // The album opens at the first of two photos.
        assertTrue(texts().contains("1/2"));
    }
}
