/*
 * Covers the home tab: paging and refreshing the recommended list, the city filter with and
 * without the privilege, the city chooser, the nearby list with the location allowed or denied,
 * and unlocking private chats with free chances or with diamonds. Balances and chance counts come
 * from the signed-in phone, so the phone a test picks decides which branch it reaches.
 */
package com.renrotra.module_main;


import com.renrotra.module_char.ui.activity.MyConversationActivity;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.module_login.ui.activity.MainActivity;
import com.renrotra.module_main.ui.activity.ChooseCityActivity;
import com.renrotra.module_main.ui.activity.UserInfoActivity;
import com.renrotra.module_mine.ui.activity.IdentityValidationActivity;
import com.renrotra.module_mine.ui.activity.VipLevelActivity;
import com.renrotra.module_mine.ui.activity.WalletActivity;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends HomeAppTest {

    @Test
    public void recommendedLoadsToTheLastPageRefreshesAndOpensAProfile() throws Exception {
        signIn("13800000003");
        device.end(RECOMMENDED);
        device.waitFor(1500);
        // The first page holds 10 users and the second adds 1, giving 11 rows and the no-more
        // footer.
        assertEquals(11, rows(RECOMMENDED).size());
        assertTrue(texts().contains("没有更多了"));
        device.drag(RECOMMENDED, true);
        device.waitFor(1500);
        // A pull to refresh drops back to the first page of 10 and removes the footer.
        assertEquals(10, rows(RECOMMENDED).size());
        assertFalse(texts().contains("没有更多了"));
        device.item(RECOMMENDED, 1);
        device.waitFor(1000);
        assertTrue(device.top() instanceof UserInfoActivity);
        // Row 1 opens the profile of user 10002.
        assertEquals(10002, device.top().getIntent().getLongExtra("userId", 0));
    }

    @Test
    public void filterWithThePrivilegeShowsTheCitysUsers() throws Exception {
        signIn("13800000003");
        device.tap("img_main_screening");
        device.waitFor(1000);
        device.tap("广州市");
        device.tap("确定");
        device.waitFor(1500);
        assertEquals(Arrays.asList("若曦", "欣然"), rows(RECOMMENDED));
        // The chosen city stays in the statics as 440100 after the list reloads.
        assertEquals(440100, HomeScreeningConstant.city);
    }

    @Test
    public void filterWithoutThePrivilegeOffersVipToMenAndTheCheckToWomen() throws Exception {
        signIn("13800000004");
        device.tap("img_main_screening");
        device.waitFor(1000);
        device.tap("广州市");
        device.tap("确定");
        // Phone 13800000004 lacks the privilege, so confirming shows the membership dialog and the
        // city filter stays at -1.
        assertEquals("使用筛选功能需成为欢聊会员", dialogTexts().get(0));
        device.tap("成为会员");
        assertTrue(device.top() instanceof VipLevelActivity);
        assertEquals(-1, HomeScreeningConstant.city);

        // A second sign-in in the same test; 13800000002 confirms with no city chosen and is
        // offered the identity check instead.
        signIn("13800000002");
        device.tap("img_main_screening");
        device.waitFor(1000);
        device.tap("确定");
        device.tap("真人认证");
        assertTrue(device.top() instanceof IdentityValidationActivity);
    }

    @Test
    public void cityChosenInTheChooserComesBackToTheFilter() throws Exception {
        signIn("13800000003");
        device.tap("img_main_screening");
        device.waitFor(1000);
        device.tap("查看更多");
        assertTrue(device.top() instanceof ChooseCityActivity);
        device.tap("深圳市");
        assertTrue(device.top() instanceof MainActivity);
        // The chooser returns to the main screen with its city filled into the filter, and the
        // filter then lists only that city's user.
        assertEquals("深圳市", text("tv_local_city"));
        device.tap("确定");
        device.waitFor(1500);
        assertEquals(Arrays.asList("思思"), rows(RECOMMENDED));
    }

    @Test
    public void nearbyWithLocationAllowedListsTheNearestFirst() throws Exception {
        signIn("13800000004");
        openNearby(true);
        // Only the first four rows are checked, nearest first; distances under 500 m show as
        // "<500m".
        assertEquals(Arrays.asList("小雨", "小美", "安琪", "可可"), rows(NEARBY).subList(0, 4));
        assertTrue(texts().containsAll(Arrays.asList("北京市", "距您<500m", "距您852m")));
    }

    @Test
    public void nearbyWithLocationDeniedListsTheOwnCityWithoutDistances() throws Exception {
        signIn("13800000004");
        openNearby(false);
        assertEquals(Arrays.asList("若曦", "欣然"), rows(NEARBY));
        // With the permission denied there is no location, and the list falls back to the user's
        // own city with no distance text.
        assertFalse(HomeScreeningConstant.haveLocation);
        assertTrue(texts().contains("同城"));
    }

    @Test
    public void unlockWithAFreeChanceOpensTheChatThenTheRowGoesStraightThere() throws Exception {
        signIn("13800000003");
        openNearby(true);
        device.item(NEARBY, 0, "私聊");
        // The second dialog line shows 10 chances left today; using one leaves 9.
        assertEquals("（你今天还有10次机会）", dialogTexts().get(1));
        device.tap("确定使用");
        device.waitFor(1000);
        assertEquals("10001", device.top().getIntent().getStringExtra("targetId"));
        assertEquals(9, (int) UserPrivilegeBean.get_UserPrivilegeBean().chatCount);
        device.back();
        device.item(NEARBY, 0, "私聊");
        // Once a row is unlocked, it opens the chat with no dialog.
        assertNull(device.dialog());
        assertTrue(device.top() instanceof MyConversationActivity);
    }

    @Test
    public void unlockAfterTheFreeChancesCostsTenDiamonds() throws Exception {
        signIn("13800000005");
        useFreeChances();
        // Phone 13800000005 has 30 diamonds; the fourth unlock costs 10, which leaves 20.
        assertTrue(dialogTexts().contains("（账号钻石余额：30钻石）"));
        device.tap("立即付费");
        device.waitFor(1000);
        assertEquals("9009", device.top().getIntent().getStringExtra("targetId"));
        assertEquals(20, (int) UserPrivilegeBean.get_UserPrivilegeBean().balance);
    }

    @Test
    public void unlockWithTooFewDiamondsLeadsToTheWallet() throws Exception {
        signIn("13800000004");
        useFreeChances();
        // Phone 13800000004 has 5 diamonds, fewer than the 10 needed, so it is sent to the wallet
        // and keeps its 5.
        assertTrue(dialogTexts().contains("（账号钻石余额：5钻石）"));
        device.tap("立即充值");
        assertTrue(device.top() instanceof WalletActivity);
        assertEquals(5, (int) UserPrivilegeBean.get_UserPrivilegeBean().balance);
    }

    /** Opens the city tab in Beijing and answers the location permission. */
    private void openNearby(boolean allow) throws Exception {
        // Sets the device location to Beijing before the tab opens, so the list is built from this
        // point.
        TencentLocationManager.setDeviceFix("北京市", 39.91, 116.40);
        device.tap("同城");
        device.tap("开启");
        device.answerPermissions(allow);
        device.waitFor(1500);
    }

    /** Unlocks the three nearest with the three free chances, then asks for the fourth. */
    private void useFreeChances() throws Exception {
        openNearby(true);
        // Each pass unlocks row i and goes back to the list; rows 0 to 2 use the three chances,
        // and row 3 reaches the paid dialog.
        for (int i = 0; i < 3; i++) {
            device.item(NEARBY, i, "私聊");
            device.tap("确定使用");
            device.waitFor(1000);
            device.back();
        }
        device.item(NEARBY, 3, "私聊");
    }
}
