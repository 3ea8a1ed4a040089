/*
 * Checks the mine tab itself: the account summary, counts, balance and VIP line. It also checks
 * gallery uploads and the nine-photo limit. The last test checks that each row opens the expected
 * screen or dialog and returns by back.
 */
package com.renrotra.module_mine;

import com.renrotra.module_mine.ui.activity.EditorUserInfoActivity;
import com.renrotra.module_mine.ui.activity.MyFansActivity;
import com.renrotra.module_mine.ui.activity.MyFocusListActivity;
import com.renrotra.module_mine.ui.activity.MyVisitorsActivity;
import com.renrotra.module_mine.ui.activity.PhotoAlbumActivity;
import com.renrotra.module_mine.ui.activity.VipLevelActivity;
import com.renrotra.module_mine.ui.activity.WalletActivity;
import com.renrotra.module_mine.ui.dialog.CallPhoneDialog;
import com.renrotra.net.http.response.login.UserInfo;


import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MineTabTest extends MineTest {

    @Test
    public void showsTheAccountWithCountsBalanceAndVip() throws Exception {
        openMine("13800000003");
        // Joining the texts with "|" makes the order checkable as one substring; the message
        // prints the whole screen on failure.
        String shown = String.join("|", texts());
        assertTrue(shown, shown.contains("阿杰|ID:10003|32岁 | 处女座 | 北京  北京市|1|关注|1|粉丝|0|访客|100 钻石|我的钱包|会员中心|继费会员>>"));
        assertEquals("未认证", text("tv_identity"));
    }

    @Test
    public void aWomanSeesNoWalletAndIsToldSheIsVerified() throws Exception {
        openMine("13800000001");
        // For this account there is no wallet row, and the identity row answers with a toast
        // instead of opening validation.
        assertFalse(texts().contains("我的钱包"));
        device.tap("relat_img_identity");
        assertEquals(Arrays.asList("你已经认证成功"), device.newToasts());
    }

    @Test
    public void addsTwoPhotosFromTheGallery() throws Exception {
        openMine("13800000003");
        device.tap("img_add_photo");
        device.tap("开启");
        device.answerPermissions(true);
        // Two images picked must reach the server album and the cached bean alike; the album
        // viewer then counts "1/2".
        device.pick(2);
        device.waitFor(1000);
        assertTrue(device.newToasts().contains("上传成功"));
        assertEquals(2, server("getUserOtherInfo", "").getAsJsonArray("album").size());
        assertEquals(2, UserInfo.getUserBeanInfo().album.size());
        device.tap("tv_more");
        assertTrue(device.top() instanceof PhotoAlbumActivity);
        assertTrue(texts().contains("1/2"));
    }

    @Test
    public void nineStoredPhotosAreTheMost() throws Exception {
        openMine("13800000003");
        device.tap("img_add_photo");
        device.tap("开启");
        device.answerPermissions(true);
        device.pick(9);
        // Nine uploads take longer, hence the wait; draining the toasts afterwards leaves only the
        // refusal for the check below.
        device.waitFor(2000);
        device.newToasts();
        device.tap("img_add_photo");
        assertEquals(Arrays.asList("最多只能上传9张"), device.newToasts());
        assertEquals(9, server("getUserOtherInfo", "").getAsJsonArray("album").size());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        openMine("13800000003");
        // Each pair holds a view id and the activity class it must open; back returns to the tab
        // before the next tap.
        Object[][] rows = {{"img_mine_fragment_heard", EditorUserInfoActivity.class}, {"linear_focus", MyFocusListActivity.class},
                {"linear_fans", MyFansActivity.class}, {"linear_photo_list", MyVisitorsActivity.class},
                {"tv_charge", WalletActivity.class}, {"tv_vip_state", VipLevelActivity.class}};
        for (Object[] row : rows) {
            device.tap((String) row[0]);
            assertEquals(row[1], device.top().getClass());
            device.back();
        }
        device.tap("relat_call_phone");
        // The call row opens a dialog rather than an activity, so it is checked apart from the
        // loop.
        assertTrue(device.dialog() instanceof CallPhoneDialog);
        device.back();
        device.tap("relat_checkout_update");
        assertEquals(Arrays.asList("已经是最新版本了"), device.newToasts());
    }
}
