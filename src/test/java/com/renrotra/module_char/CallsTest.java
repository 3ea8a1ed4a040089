/*
 * Exercises voice and video calls from the chat with user 10001, with OtherPhone acting as the
 * other party and ApiServer as the server. It covers per-minute charging of an outgoing video
 * call, the free last minute and hang-up once the diamonds run out, a recharge that keeps a call
 * going, and a free incoming voice call.
 */
package com.renrotra.module_char;

import com.alipay.sdk.app.PayTask;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.module_char.ui.activity.MyConversationActivity;
import com.renrotra.module_char.ui.activity.SingAudioCallActivity;
import com.renrotra.module_char.ui.activity.SingleVideoCallActivity;
import com.renrotra.server.ApiServer;

import org.junit.Test;

import java.util.List;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.standin.OtherPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CallsTest extends ChatAppTest {

    /**
     * Reads the cached balance; unboxing means a missing balance throws rather than reading 0.
     */
    private int balance() {
        return UserPrivilegeBean.get_UserPrivilegeBean().balance;
    }

    private Message lastMessage() {
        List<Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "10001");
        return messages.get(messages.size() - 1);
    }

    /**
     * Opens the chat with 10001, starts a video call and has OtherPhone accept it.
     */
    private void videoCallAccepted() throws Exception {
        openChat("13800000003", "10001", "小雨");
        startCall("视频通话", "开始聊天");
        OtherPhone.acceptCall();
        device.waitFor(1000);
    }

    @Test
    public void anOutgoingVideoCallIsChargedEachMinuteUntilHungUp() throws Exception {
        videoCallAccepted();
        assertTrue(device.top() instanceof SingleVideoCallActivity);
        // The first minute is charged as soon as the call connects: 100 becomes 80, so a video
        // minute costs 20 here.
        assertEquals(80, balance());
        minutes(1);
        assertEquals(60, balance());
        device.tap("module_video_rc_voip_call_large_preview");
        device.find("剩余60钻石");
        device.tap("rc_voip_call_hang_up");
        device.waitFor(1500);
        assertTrue(device.top() instanceof MyConversationActivity);
        CallSTerminateMessage record = (CallSTerminateMessage) lastMessage().getContent();
        // The call record's extra must start with 01:0, matching a call just past one minute.
        assertTrue(record.getExtra().startsWith("01:0"));
        // A further minute after hang-up charges nothing, which shows the clock stopped with the
        // call.
        minutes(1);
        assertEquals(60, balance());
    }

    @Test
    public void aCallEndsAfterAFreeLastMinuteWhenTheDiamondsRunOut() throws Exception {
        videoCallAccepted();
        // Charges at minutes 1 to 4 take 80 down to 0, so minute 5 starts the free minute.
        minutes(5);
        assertEquals(0, balance());
        device.tap("module_video_rc_voip_call_large_preview");
        device.find("免费通话剩余");
        device.find("剩余0钻石");
        // When the free minute ends with the balance still at 0, the call hangs up and the
        // outgoing record lands in the chat.
        minutes(1);
        assertTrue(device.top() instanceof MyConversationActivity);
        assertEquals(0, balance());
        assertEquals(Message.MessageDirection.SEND, lastMessage().getMessageDirection());
    }

    @Test
    public void aPaidRechargeInTheFreeMinuteKeepsTheCallGoing() throws Exception {
        videoCallAccepted();
        minutes(5);
        device.tap("module_video_rc_voip_call_large_preview");
        device.tap("充值");
        device.waitFor(1500);
        device.item("recycler_masonry_product_list", 0);
        device.tap("立即充值");
        // Primes the payment SDK's next answer before the pay button is tapped.
        PayTask.setNextAnswer("9000", "", "");
        device.tap("支付宝支付");
        device.waitFor(1000);
        // Marks order 1 as paid on the server. After the wait, the screen shows 60 diamonds.
        assertTrue(ApiServer.markPaid(order(1)));
        device.waitFor(2500);
        device.find("剩余60钻石");
        // At the next minute the balance covers the price again, so 20 is charged and the call
        // goes on.
        minutes(1);
        assertTrue(device.top() instanceof SingleVideoCallActivity);
        assertEquals(40, balance());
    }

    @Test
    public void anIncomingVoiceCallIsAnsweredFreeAndEndedByTheCaller() throws Exception {
        openChat("13800000003", "10001", "小雨");
        OtherPhone.callIn("10001", false);
        device.settle();
        assertTrue(device.top() instanceof SingAudioCallActivity);
        device.tap("开启");
        device.answerPermissions(true);
        device.tap("rc_voip_call_answer_btn");
        device.tap("rc_voip_call_mute_btn");
        device.tap("rc_voip_handfree_btn");
        device.find("已静音");
        device.find("免提已开");
        minutes(1);
        // The callee never pays, so the balance stays at 100 after a minute.
        assertEquals(100, balance());
        OtherPhone.hangUp();
        device.waitFor(1500);
        assertTrue(device.top() instanceof MyConversationActivity);
        // The caller ended the call, so the final record is a received terminate message.
        assertEquals(Message.MessageDirection.RECEIVE, lastMessage().getMessageDirection());
        assertTrue(lastMessage().getContent() instanceof CallSTerminateMessage);
    }
}
