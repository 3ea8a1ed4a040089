/*
 * Drives the wallet screens of a signed-in user through the device driver and checks what shows,
 * what toasts appear and what the server holds. Each test opens the wallet for a phone number
 * whose starting balance the server sets. It picks a diamond product in the charge dialog, then
 * pays through Alipay or WeChat, or marks orders paid on the server directly. The helpers keep the
 * order of taps the screens need: the wallet comes first, then the charge dialog, a product row,
 * and the pay-style dialog.
 */
package com.renrotra.module_mine;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.module_mine.ui.activity.ChargeHistoryActivity;
import com.renrotra.module_mine.ui.activity.MembersEquityActivity;
import com.renrotra.module_mine.ui.activity.VipLevelActivity;
import com.renrotra.module_mine.ui.activity.WalletActivity;
import com.renrotra.module_mine.ui.dialog.ChargeDialog;
import com.renrotra.module_mine.ui.dialog.ChoosePayStyleDialog;

import com.renrotra.server.ApiServer;
import com.telnorel.renrotra.host.Device;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WalletTest extends MineTest {

    /**
     * Opens the mine screen signed in as phone, then the wallet through its tv_charge button; the
     * wait lets the wallet come up before the screen is read.
     */
    private void openWallet(String phone) throws Exception {
        openMine(phone);
        device.tap("tv_charge");
        device.waitFor(300);
    }

    /**
     * Needs the wallet on top. Row n is 0-based: 0 is 60钻石 for ¥6, 1 is 300钻石 for ¥30 and 2 is
     * 680钻石 for ¥68, as the first test reads them. The commit then opens the pay-style dialog.
     */
    private void chooseProduct(int n) throws Exception {
        device.tap("立即充值");
        device.waitFor(300);
        device.item("recycler_masonry_product_list", n);
        device.tap("tv_commit");
    }

    @Test
    public void showsTheProductsAndARechargeStaysUnpaid() throws Exception {
        openWallet("13800000003");
        assertEquals(Arrays.asList("钱包", "我的钻石", "100", "立即充值", "查看会员权益", "充值记录"), texts());
        device.tap("立即充值");
        device.waitFor(300);
        assertTrue(device.dialog() instanceof ChargeDialog);
        assertEquals(Arrays.asList("我的钻石：", "100", "60钻石", "¥", "6", "300钻石", "¥", "30", "680钻石", "¥", "68", "立即充值"),
                Device.texts(device.dialog().getWindow().getDecorView()));
        // With no row chosen, the commit is refused with a toast; once row 1 is chosen, the same
        // commit opens the pay-style dialog.
        device.tap("tv_commit");
        assertEquals(Arrays.asList("请选择充值金额"), device.newToasts());
        device.item("recycler_masonry_product_list", 1);
        device.tap("tv_commit");
        assertTrue(device.dialog() instanceof ChoosePayStyleDialog);
        device.tap("支付宝支付");
        // PayTask answers 6001 (cancelled) unless a test set another answer, so the app shows 取消
        // and the screen, the server balance and the history stay as they were.
        device.waitFor(1000);
        assertEquals(Arrays.asList("取消"), device.newToasts());
        assertTrue(texts().contains("100"));
        assertEquals(100, server("getUserOtherInfo", "").get("balance").getAsInt());
        device.tap("充值记录");
        device.waitFor(300);
        assertTrue(device.top() instanceof ChargeHistoryActivity);
        assertEquals(Arrays.asList("充值记录", "暂无充值记录"), texts());
    }

    @Test
    public void aPaidRechargeRaisesTheBalanceAndShowsInTheHistory() throws Exception {
        openWallet("13800000003");
        chooseProduct(1);
        payWithAlipay(1);
        assertTrue(device.newToasts().contains("充值成功"));
        // 100 plus the 300 diamonds of row 1 gives 400.
        assertTrue(texts().contains("400"));
        device.tap("充值记录");
        device.waitFor(300);
        assertEquals(Arrays.asList("充值记录", "300钻石"), texts().subList(0, 2));
        assertTrue(texts().contains("- 30"));
        // Backing out of the history and then the wallet leaves the screen the wallet was opened
        // from, where the balance reads 400 钻石.
        device.back();
        device.back();
        assertTrue(texts().contains("400 钻石"));
    }

    @Test
    public void aWeChatRechargeAnsweredFailedLeavesTheBalance() throws Exception {
        openWallet("13800000005");
        chooseProduct(0);
        device.tap("微信支付");
        device.waitFor(300);
        // When WeChat answers with a general error, the wallet stays open with a failure toast,
        // and 13800000005 keeps its starting 30.
        device.wechat(BaseResp.ErrCode.ERR_COMM);
        assertTrue(device.top() instanceof WalletActivity);
        assertTrue(device.newToasts().contains("支付失败"));
        assertTrue(texts().contains("30"));
    }

    @Test
    public void aWeChatRechargeAnsweredPaidRaisesTheBalance() throws Exception {
        openWallet("13800000005");
        chooseProduct(0);
        device.tap("微信支付");
        device.waitFor(300);
        // Each test starts a fresh server, so this recharge is the day's first order, order(1). It
        // is marked paid before WeChat answers OK, and the longer wait gives the app time to act
        // on the answer; 30 plus 60 then gives 90.
        assertTrue(ApiServer.markPaid(order(1)));
        device.wechat(BaseResp.ErrCode.ERR_OK);
        device.waitFor(2500);
        assertTrue(device.newToasts().contains("充值成功"));
        assertTrue(texts().contains("90"));
    }

    @Test
    public void theChargeHistoryComesInPages() throws Exception {
        openWallet("13800000003");
        // Eleven orders are paid on the server without the UI, one more than the first page of ten
        // holds.
        for (int i = 0; i < 11; i++) {
            ApiServer.markPaid(server("getPayInfo", ",\"pid\":1").get("out_trade_no").getAsString());
        }
        device.tap("充值记录");
        device.waitFor(300);
        RecyclerView list = (RecyclerView) device.find("activity_focus__recycler_user_list");
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Scrolling to the end binds the load-more row, which asks for the next page. After that,
        // all 11 rows are loaded and one footer view is in place.
        device.end("activity_focus__recycler_user_list");
        device.waitFor(300);
        assertEquals(11, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getFooterLayoutCount());
    }

    @Test
    public void aVipBoughtFromTheWalletsEquitiesLeavesTheWalletWorking() throws Exception {
        openWallet("13800000004");
        device.tap("查看会员权益");
        device.waitFor(300);
        assertTrue(device.top() instanceof MembersEquityActivity);
        device.tap("tv_go");
        device.waitFor(300);
        assertTrue(device.top() instanceof VipLevelActivity);
        device.item("recycler_vip_list", 2);
        device.tap("tv_pay");
        payWithAlipay(1);
        assertTrue(texts().contains("会员权益生效中30天后到期"));
        device.back();
        assertTrue(device.top() instanceof WalletActivity);
        chooseProduct(0);
        payWithAlipay(2);
        assertTrue(texts().contains("65"));
    }
}
