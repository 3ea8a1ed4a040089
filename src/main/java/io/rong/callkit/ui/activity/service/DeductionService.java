/*
 * All state is static and driven by one Runnable on a main-looper Handler, so only one call is
 * tracked at a time and the Service instance holds nothing. Callers set the other user's info and
 * the starting seconds, then start the clock. Each tick either opens a new minute, charging it or
 * granting the free one, or just reports. It then reschedules itself one second later.
 */
package io.rong.callkit.ui.activity.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.event.mainEvent.DeductionBean;
import com.renrotra.common.event.mainEvent.DeductionEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.charBean.BanlanceResponse;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;

import io.rong.callkit.RongCallAction;

/**
 * Per-minute charging of a call. The caller pays: at the start of each minute of the call the
 * minute is charged through ApiUtils.rTcFee at the other user's voice or video price. Every second
 * the call time and balance go out on DEDUCTIONE_EVENT: key 1 while the minutes are paid; once the
 * balance no longer pays a minute, one last minute is free (key 3, with its seconds left), and then
 * key 2 hangs up, unless a recharge has paid the next minute. A refused charge hangs up too. The
 * callee only gets the call time.
 */
public class DeductionService extends Service {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static OtherUserInfoResponse otherUserInfoResponse;
    private static long time;
    /**
     * Counts the minutes covered from the start of the call. After the charge at second 0 it is 1,
     * so the next charge falls at second 60.
     */
    private static long paidMinutes;
    private static boolean paying;
    private static boolean lastMinute;
    private static Runnable tick;

    public static void setOtherUserInfoResponse(OtherUserInfoResponse response) {
        otherUserInfoResponse = response;
    }

    public static void setTime(long seconds) {
        time = seconds;
    }

    /**
     * Starts the call clock. type is 1 for a voice call and 0 for a video call; a resumed call keeps
     * the payer and the minutes already paid.
     */
    public static void startUpdateTimeRunnable(final String targetId, final FragmentActivity activity, final int type, RongCallAction callAction) {
        // Cancelling the old tick first keeps a restarted or resumed call from running two clocks.
        handler.removeCallbacks(tick);
        if (callAction != RongCallAction.ACTION_RESUME_CALL) {
            paying = callAction == RongCallAction.ACTION_OUTGOING_CALL;
            paidMinutes = 0;
            lastMinute = false;
        }
        tick = new Runnable() {
            @Override
            public void run() {
                // With paidMinutes 2, seconds 60 to 119 go to the report branch, and second 120
                // opens a new minute.
                if (paying && time / 60 >= paidMinutes) {
                    // When the free minute ends and the balance still cannot pay, the call stops;
                    // returning before time++ and postDelayed ends the tick. If a recharge now
                    // covers the price, the minute is charged below instead.
                    if (lastMinute && !covers(type)) {
                        post(DeductionEvent.KEY_DEDUCTIONE_EVENT_STOP_CALL);
                        return;
                    }
                    paidMinutes = time / 60 + 1;
                    // The check comes before charging: at a price of 20, a balance of 19 makes the
                    // minute free, while a balance of 20 is charged.
                    lastMinute = !covers(type);
                    if (lastMinute) {
                        post(DeductionEvent.KEY_DEDUCTIONE_EVENT_CALL_TIME);
                    } else {
                        charge(targetId, activity, type);
                    }
                } else {
                    // A callee, with paying false, always lands here and only reports the time.
                    post(lastMinute ? DeductionEvent.KEY_DEDUCTIONE_EVENT_CALL_TIME : DeductionEvent.KEY_DEDUCTIONE_EVENT_BALANCE);
                }
                time++;
                handler.postDelayed(this, 1000);
            }
        };
        // Running the first tick at once charges a paying caller at second 0, not after one
        // second.
        tick.run();
    }

    private static void charge(String targetId, FragmentActivity activity, final int type) {
        ApiUtils.rTcFee(type, activity, targetId, new DefaultObserver<BaseResponse<BanlanceResponse>>(false, activity) {
            @Override
            public void onSuccess(BaseResponse<BanlanceResponse> response) {
                // The server's returned balance is stored before key 1 is posted, so the event
                // shows the balance after the charge.
                UserPrivilegeBean.setBanlance(response.getData().balance);
                post(DeductionEvent.KEY_DEDUCTIONE_EVENT_BALANCE);
            }

            @Override
            public void onFail(BaseResponse<BanlanceResponse> response) {
                super.onFail(response);
                post(DeductionEvent.KEY_DEDUCTIONE_EVENT_STOP_CALL);
            }
        });
    }

    /** Whether the balance pays a minute at the other user's price. */
    private static boolean covers(int type) {
        // Missing user info or a missing price counts as covered, so the minute is charged. Type 1
        // takes the voice price; any other value takes the video price.
        Integer price = otherUserInfoResponse == null ? null : type == 1 ? otherUserInfoResponse.voice : otherUserInfoResponse.video;
        return price == null || balance() >= price;
    }

    private static int balance() {
        UserPrivilegeBean privilege = UserPrivilegeBean.get_UserPrivilegeBean();
        return privilege == null || privilege.balance == null ? 0 : privilege.balance;
    }

    private static void post(int key) {
        DeductionBean bean = new DeductionBean();
        bean.balance = balance();
        bean.time = time;
        bean.isTimeRemaining = lastMinute;
        // For a free minute entered at second 300, paidMinutes is 6, so the first event shows 360
        // - 300 = 60 and each later second shows one less.
        bean.timeRemaining = lastMinute ? paidMinutes * 60 - time : 0;
        LiveDataBus.get().with(DeductionEvent.DEDUCTIONE_EVENT).setValue(new BaseEvent<>(key, bean));
    }

    public static void stopTime() {
        handler.removeCallbacks(tick);
        // Only the clock resets; the payer and the minute state stay until the next non-resume
        // start.
        time = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
