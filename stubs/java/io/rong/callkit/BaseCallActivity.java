// Stand-in for RongCloud CallKit's BaseCallActivity (not served here): a call screen fed its call's events, timing it and minimising to a notification (the float box).
package io.rong.callkit;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import io.rong.callkit.util.CallKitUtils;
import io.rong.callkit.util.RingingMode;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Locale;

public class BaseCallActivity extends AppCompatActivity implements IRongCallListener {
    private static final int FLOAT_BOX_ID = 7001;
    private static final String FLOAT_BOX_CHANNEL = "rc_call";
    /** The minimised call screen's state, from onSaveFloatBoxState; handed to onRestoreFloatBox when it comes back. */
    private static Bundle floatBox;

    protected boolean isFinishing;
    /** The app's own addition to CallKit: a recharge is under way, so leaving the screen keeps it. */
    protected boolean isPay;
    /** Main-thread handler; messages go to the screen's Handler.Callback if it is one. */
    protected Handler handler;
    /** Seconds since the call connected. */
    protected long time;
    protected RelativeLayout.LayoutParams mLargeLayoutParams =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private boolean shouldShowFloat;
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            time++;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper(), this instanceof Handler.Callback ? (Handler.Callback) this : null);
        RongCallClient.getInstance().setVoIPCallListener(this);
        NotificationManagerCompat.from(this).cancel(FLOAT_BOX_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bundle state = floatBox;
        if (state != null && RongCallAction.ACTION_RESUME_CALL.getName().equals(getIntent().getStringExtra("callAction"))) {
            floatBox = null;
            onRestoreFloatBox(state);
        }
    }

    /** Leaving a live call's screen minimises it when the screen allows (setShouldShowFloat) and saves a state. */
    @Override
    protected void onStop() {
        super.onStop();
        if (isPay || !shouldShowFloat || isFinishing() || RongCallClient.getInstance().getCallSession() == null) return;
        Bundle state = new Bundle();
        String action = onSaveFloatBoxState(state);
        if (action == null) return;
        floatBox = state;
        Intent intent = new Intent(action).setPackage(getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("callAction", RongCallAction.ACTION_RESUME_CALL.getName());
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(FLOAT_BOX_CHANNEL, "通话", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationManagerCompat.from(this).notify(FLOAT_BOX_ID, new NotificationCompat.Builder(this, FLOAT_BOX_CHANNEL)
                .setSmallIcon(android.R.drawable.sym_action_call).setContentTitle("通话中").setContentText("点击返回通话").setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timer);
        RongCallClient client = RongCallClient.getInstance();
        if (client.getVoIPCallListener() == this) client.setVoIPCallListener(floatBox != null ? new FloatBox(getApplicationContext()) : null);
        super.onDestroy();
    }

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        CallKitUtils.isDial = true;
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        CallKitUtils.callConnected = true;
        stopRing();
        handler.removeCallbacks(timer);
        handler.postDelayed(timer, 1000);
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        CallKitUtils.callConnected = false;
        CallKitUtils.isDial = false;
        shouldShowFloat = false;
        stopRing();
    }

    public void onIncomingCallRinging(RongCallSession callSession) {
        CallKitUtils.isDial = false;
        callRinging(RingingMode.Incoming);
    }

    /** No sound is played here. */
    public void callRinging(RingingMode mode) {
    }

    /**
     * Empty in this stub, so nothing is stopped; CallKit's version stops the ringtone and
     * vibration that callRinging started.
     */
    public void stopRing() {
    }

    public void setShouldShowFloat(boolean shouldShowFloat) {
        this.shouldShowFloat = shouldShowFloat;
    }

    /** Runs after a second, e.g. to let "call ended" be seen before closing. */
    public void postRunnableDelay(Runnable runnable) {
        handler.postDelayed(runnable, 1000);
    }

    public long getTime() {
        return time;
    }

    public void cancelTime() {
        handler.removeCallbacks(timer);
    }

    /** Fill the bundle and return the action that reopens this screen; null: do not minimise. */
    public String onSaveFloatBoxState(Bundle bundle) {
        return null;
    }

    public void onRestoreFloatBox(Bundle bundle) {
    }

    /** Takes the end of a minimised call: clears the notification and writes the call record, as the screen would. */
    private static class FloatBox implements IRongCallListener {
        private final Context context;

        FloatBox(Context context) {
            this.context = context;
        }

        @Override
        public void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason) {
            floatBox = null;
            CallKitUtils.callConnected = false;
            CallKitUtils.isDial = false;
            NotificationManagerCompat.from(context).cancel(FLOAT_BOX_ID);
            RongCallClient.getInstance().setVoIPCallListener(null);
            long now = System.currentTimeMillis();
            long seconds = session.getActiveTime() > 0 ? (now - session.getActiveTime()) / 1000 : 0;
            CallSTerminateMessage record = new CallSTerminateMessage();
            record.setReason(reason);
            record.setMediaType(session.getMediaType());
            record.setExtra(seconds <= 0 ? "" : seconds >= 3600
                    ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
                    : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            if (session.getInviterUserId().equals(session.getSelfUserId())) {
                record.setDirection("MO");
                IMCenter.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, session.getTargetId(),
                        Message.SentStatus.SENT, record, now, null);
            } else {
                record.setDirection("MT");
                IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, session.getTargetId(),
                        session.getInviterUserId(), CallKitUtils.getReceivedStatus(reason), record, now, null);
            }
        }
    }
}
