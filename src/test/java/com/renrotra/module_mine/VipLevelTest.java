/*
 * Checks the VIP screen. It lists the levels, prices and benefits, and refuses to pay with no
 * package chosen. A purchase left unpaid changes nothing on the server, while a scripted paid
 * order raises the level both here and on the mine tab.
 */
package com.renrotra.module_mine;

import com.renrotra.module_mine.ui.dialog.ChoosePayStyleDialog;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VipLevelTest extends MineTest {

    @Test
    public void showsLevelsPricesAndEquitiesAndAPurchaseStaysUnpaid() throws Exception {
        openMine("13800000003");
        device.tap("tv_vip_state");
        device.waitFor(300);
        // The texts are flattened per package: name and duration, currency sign, price, then
        // description.
        assertEquals(Arrays.asList("会员中心", "阿杰", "会员权益生效中30天后到期", "VIP1", "VIP1 1个月", "¥", "30", "VIP1会员30天",
                "VIP1 3个月", "¥", "88", "VIP1会员90天", "VIP2 1个月", "¥", "68", "VIP2会员30天", "立即开通"), texts());
        device.tap("img_right");
        // img_right moves to the next level, which this user does not hold.
        assertEquals(Arrays.asList("您当前未开通撩趣会员", "VIP2"), texts().subList(2, 4));
        device.tap("tv_pay");
        assertEquals(Arrays.asList("请选择套餐"), device.newToasts());
        // Selects the third package, VIP2 for one month.
        device.item("recycler_vip_list", 2);
        device.tap("tv_pay");
        assertTrue(device.dialog() instanceof ChoosePayStyleDialog);
        device.tap("支付宝支付");
        device.waitFor(1000);
        // No answer was scripted for this payment, so it ends as cancelled; the server's expiry
        // and level stay as seeded.
        assertEquals(Arrays.asList("取消"), device.newToasts());
        assertEquals(720, server("getUserOtherInfo", "").get("vipExpire").getAsInt(), 1);
        assertEquals(1, server("getUserOtherInfo", "").getAsJsonObject("privilege").get("vipLevel").getAsInt());
    }

    @Test
    public void aPaidVipShowsTheNewLevelHereAndOnTheMineTab() throws Exception {
        openMine("13800000004");
        assertTrue(!texts().contains("会员中心"));
        device.tap("tv_charge");
        device.tap("查看会员权益");
        device.waitFor(300);
        assertEquals(Arrays.asList("会员权益", "VIP1", "您当前未开通撩趣会员", "会员专属权益", "筛选特权", "按年龄、城市筛选推荐",
                "每日10次私聊"), texts().subList(0, 7));
        device.tap("tv_go");
        device.waitFor(300);
        device.item("recycler_vip_list", 0);
        device.tap("tv_pay");
        // Marks the first order of this run paid, the one just created by tv_pay.
        payWithAlipay(1);
        assertTrue(device.newToasts().contains("充值成功"));
        assertEquals(Arrays.asList("会员权益生效中30天后到期", "VIP1"), texts().subList(2, 4));
        assertEquals(1, server("getUserOtherInfo", "").getAsJsonObject("privilege").get("vipLevel").getAsInt());
        device.back();
        device.back();
        device.waitFor(300);
        // Two backs return to the mine tab, which must now show the renewal label.
        assertTrue(texts().contains("继费会员>>"));
    }
}
