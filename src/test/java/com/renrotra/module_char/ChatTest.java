/*
 * Drives the chat tab from end to end: unread badges, replies, the follow toggle in the chat
 * header, voice calls at the price dialog, system messages that lead to the fans list, and a
 * recharge during a call. Each test signs in a known phone and then checks both the screen and the
 * messaging or call client state, so a failure shows whether the view or the client is out of
 * step.
 */
package com.renrotra.module_char;

import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.module_char.ui.activity.SingAudioCallActivity;
import com.renrotra.module_char.ui.activity.SystemMessageActivity;
import com.renrotra.module_mine.ui.activity.MyFansActivity;
import com.renrotra.module_mine.ui.activity.WalletActivity;
import com.renrotra.server.ApiServer;
import com.telnorel.renrotra.R;
import com.telnorel.renrotra.host.Device;

import org.junit.Test;

import java.util.List;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.standin.OtherPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChatTest extends ChatAppTest {
    /**
     * unreadCount takes an array of conversation types; only private chats are counted here.
     */
    private static final Conversation.ConversationType[] PRIVATE = {Conversation.ConversationType.PRIVATE};

    @Test
    public void aMessageShowsInTheListWithItsUnreadCountUntilOpened() throws Exception {
        signIn("13800000003");
        OtherPhone.deliverText("10001", "你好呀");
        device.settle();
        // The badge on the main screen must show before the list is opened, and must be hidden
        // again once the chat has been read and the user goes back.
        assertTrue(device.top().findViewById(R.id.tv_unread).isShown());
        device.tap("消息");
        // The list row must show the nick, the message text and an unread count of "1" for the
        // single message.
        assertTrue(Device.texts(device.top().getWindow().getDecorView()).containsAll(List.of("小雨", "你好呀", "1")));
        device.tap("小雨");
        assertEquals(0, RongIMClient.getInstance().unreadCount(PRIVATE, true));
        device.back();
        assertTrue(!device.top().findViewById(R.id.tv_unread).isShown());
    }

    @Test
    public void aReplyIsSentAndListed() throws Exception {
        openChat("13800000003", "10001", "小雨");
        device.type("rc_edit_text", "在的");
        device.tap("发送");
        List<Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "10001");
        // The newest message is the last in the returned list, so the reply is read from the end.
        Message last = messages.get(messages.size() - 1);
        assertEquals(Message.MessageDirection.SEND, last.getMessageDirection());
        assertEquals("在的", ((TextMessage) last.getContent()).getContent());
        device.find("在的");
    }

    @Test
    public void followingFromTheHeaderTogglesWithTheServer() throws Exception {
        openChat("13800000003", "10001", "小雨");
        // The header starts in the mutual-follow state for this pair; two taps must flip it to
        // plain follow and back, each only after the server has answered.
        device.find("互相关注");
        device.tap("linear_state");
        device.waitFor(1500);
        device.find("关注");
        device.tap("linear_state");
        device.waitFor(1500);
        device.find("互相关注");
    }

    @Test
    public void aVoiceCallWithEnoughDiamondsRings() throws Exception {
        openChat("13800000003", "10001", "小雨");
        device.tap("语音通话");
        device.tap("开启");
        device.answerPermissions(true);
        // Exact list, in order: the 10-per-minute price, this phone's 100 balance, then the two
        // buttons.
        assertEquals(List.of("与TA语音聊天每分钟10钻石", "（账号钻石余额：100钻石）", "取消", "开始聊天"),
                Device.texts(device.dialog().getWindow().getDecorView()));
        device.tap("开始聊天");
        assertTrue(device.top() instanceof SingAudioCallActivity);
        assertEquals("10001", RongCallClient.getInstance().getCallSession().getTargetId());
    }

    @Test
    public void aCallWithTooFewDiamondsOffersTheWallet() throws Exception {
        // Phone 13800000004 has too few diamonds for the call, so the dialog offers the recharge
        // button instead of starting the call.
        openChat("13800000004", "10002", "晓晴");
        startCall("语音通话", "去充值");
        device.waitFor(1500);
        assertTrue(device.top() instanceof WalletActivity);
        // Choosing to recharge must not leave a call session open.
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    @Test
    public void systemMessagesGoOnToTheFansList() throws Exception {
        signIn("13800000003");
        ApiServer.systemMessage("10003", "1", "大伟关注了你");
        device.settle();
        device.tap("消息");
        device.find("大伟关注了你");
        device.tap("系统消息");
        device.waitFor(1500);
        assertTrue(device.top() instanceof SystemMessageActivity);
        device.find("大伟关注了你");
        device.find("新的关注");
        // Row 1 of the system messages opens the fans list, where the follower shows.
        device.item("activity_focus__recycler_user_list", 1);
        device.waitFor(1500);
        assertTrue(device.top() instanceof MyFansActivity);
        device.find("小雨");
    }

    @Test
    public void aRechargeThatIsNotPaidLeavesTheBalance() throws Exception {
        openChat("13800000003", "10001", "小雨");
        startCall("语音通话", "开始聊天");
        OtherPhone.acceptCall();
        device.waitFor(1000);
        device.tap("充值");
        device.waitFor(1500);
        device.item("recycler_masonry_product_list", 0);
        device.tap("立即充值");
        device.tap("支付宝支付");
        device.waitFor(1500);
        // 90 is the starting 100 less the 10-diamond per-minute price; the unpaid recharge adds
        // nothing to it.
        device.find("剩余90钻石");
        assertEquals(90, (int) UserPrivilegeBean.get_UserPrivilegeBean().balance);
        // markPaid succeeding shows that the order was created and left unpaid.
        assertTrue("the order is there, unpaid", ApiServer.markPaid(order(1)));
    }
}
