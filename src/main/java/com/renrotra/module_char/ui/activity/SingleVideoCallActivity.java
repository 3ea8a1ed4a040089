/*
 * Runs a one-to-one video call screen on top of the call kit's BaseCallActivity. onCreate reads
 * the intent, and initView builds the incoming or outgoing layout. When the permission check
 * passes, startVideo either shows a local camera preview while an incoming call rings or places
 * the outgoing call. SDK callbacks then advance the screen: onCallConnected places the local view,
 * onRemoteUserJoined stores the remote view, and onFirstRemoteVideoFrame switches to the in-call
 * layout and starts DeductionService timing, whose events update the time and balance labels or
 * hang up. A presenter handles user info, permission requests, dialogs and recharge payment, and
 * answers through the view contract methods. onSaveFloatBoxState and onRestoreFloatBox rebuild the
 * views from the current call session when the screen comes back from the small window.
 */
package com.renrotra.module_char.ui.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.core.RendererCommon;

import com.gyf.immersionbar.ImmersionBar;
import com.renrotra.common.R;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.event.mainEvent.DeductionBean;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.permission.PermissionUtils;
import com.renrotra.common.utils.ActivityManagerUtil;
import com.renrotra.common.utils.DpUtils;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_char.R2;
import com.renrotra.module_char.contract.SingleVideoCallContract;
import com.renrotra.module_char.present.SingleVideoCallPresent;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;

import io.rong.callkit.BaseCallActivity;
import io.rong.callkit.RongCallAction;
import io.rong.callkit.ui.activity.service.DeductionService;
import io.rong.callkit.util.CallKitUtils;
import io.rong.callkit.util.DefaultPushConfig;
import io.rong.callkit.util.RingingMode;
import io.rong.calllib.CallUserProfile;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.common.RLog;
import io.rong.imkit.IMCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fields such as time, isFinishing and isPay are assigned here but declared in BaseCallActivity,
 * so their values are shared with the base class's own call handling.
 */
public class SingleVideoCallActivity extends BaseCallActivity implements Handler.Callback, SingleVideoCallContract.SingleVideoCallView {

    private static final String TAG = "SingleVideoCallActivity";

    /**
     * Bottom button bar; its content is replaced by the incoming, outgoing or in-call button
     * layout depending on call state.
     */
    @BindView(R2.id.rc_voip_call_bottom_layout)
    FrameLayout mButtonContainer;
    /**
     * Large preview area: it holds the local camera preview while ringing or dialing and the
     * remote video once connected; child 0 is read back as the large SurfaceView when views are
     * swapped.
     */
    @BindView(R2.id.rc_voip_sv_large)
    RelativeLayout mLPreviewContainer;
    @BindView(R2.id.rc_voip_call_connect_state)
    TextView mConnectionStateTextView;
    @BindView(R2.id.rc_voip_user_information)
    RelativeLayout mUserInfoContainer;
    /**
     * Small overlay preview whose child 0 is the small SurfaceView; its top margin is pushed below
     * the status bar in onCreate.
     */
    @BindView(R2.id.rc_voip_small_video_preview_layout)
    FrameLayout mSPreviewContainer;
    /**
     * Top bar with time and name; replaced by the connected top layout for outgoing calls in
     * onCallConnected.
     */
    @BindView(R2.id.rc_voip_top_time_name_top_layout)
    LinearLayout mUserTopContainer;

    /**
     * Surface for the local camera preview shown only while an incoming call rings.
     */
    private SurfaceView surfaceView;
    private Intent intent;
    private LayoutInflater inflater;

    /**
     * These four values are captured in onRemoteUserJoined and only used later, when
     * onFirstRemoteVideoFrame arrives for the same remoteUserId.
     */
    private int userType;
    private String remoteUserId;
    private SurfaceView remoteVideo;
    private RelativeLayout mTimeRemainingRealive;
    private RongCallCommon.CallMediaType remoteMediaType;
    private SurfaceView mLocalVideo = null;
    private boolean startForCheckPermissions = false;
    /**
     * True for a freshly opened screen; onRestoreFloatBox sets it false so onCallConnected skips
     * the session report and toast and restarts call timing instead.
     */
    private boolean isFirst = true;
    /**
     * Filled from the inviter of an incoming session, unlike callTargetid below, which comes from
     * the intent or the float-box bundle.
     */
    private String targetId = null; // 对方 Id
    /**
     * Used as the callee for outgoing calls, for DeductionService timing and as the "targetId"
     * saved in the float-box bundle.
     */
    private String callTargetid = null; // 对方 Id
    /**
     * Stays at its initial value for outgoing calls because getIntentInfo reads a call id only for
     * other actions; it is then passed to canCallContinued.
     */
    private String receivedCallId = "";
    private TextView remindInfo;
    private TextView mTvMasonry;
    private TextView mTvTimeRemaining;
    /**
     * Tracks whether the top bar and buttons are visible, so a tap on the large preview toggles
     * them.
     */
    private Boolean isInformationShow = false;
    /**
     * Message code posted to the inherited handler five seconds after the call information is
     * shown by a tap.
     */
    private int EVENT_FULL_SCREEN = 1;
    /**
     * Fixed to VIDEO; it is the media type passed to startCall, and it gates the tap-to-toggle
     * behaviour on the large preview.
     */
    private RongCallCommon.CallMediaType mediaType = RongCallCommon.CallMediaType.VIDEO;
    private SingleVideoCallPresent singleVideoCallPresent;

    /**
     * Set by startPay; onResume re-attaches video views only while it is true.
     */
    private boolean isShowVideo = false;
    private RongCallAction callAction;
    private DeductionBean deductionBean;
    private RongCallSession callSession;
    /**
     * Opened lazily in surfaceCreated and released and cleared in surfaceDestroyed, so a later
     * surface can reopen it.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * -1 means no camera chosen yet; startVideo picks the first front-facing camera, or camera 0
     * if none faces front.
     */
    private int cameraId = -1;
    private Unbinder mUnbinder;

    public Bundle savedInstanceState;

    /**
     * 创建通话界面
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ImmersionBar makes the status bar transparent with dark icons, which is why the top
        // containers get explicit margins below.
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true,1f)
                .statusBarColor(R.color.transparent)
                .keyboardEnable(false,WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                .init();
        setContentView(com.renrotra.module_char.R.layout.module_char_activity_single_video_call);
        setShouldShowFloat(true);
        mUnbinder = ButterKnife.bind(this);
        this.savedInstanceState = savedInstanceState;
        ActivityManagerUtil.getAppManager().addActivity(this);
        singleVideoCallPresent = new SingleVideoCallPresent(this,this);
        // The casts depend on the layout placing the top bar inside a RelativeLayout and the small
        // preview inside a FrameLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mUserTopContainer.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsSmall = (FrameLayout.LayoutParams) mSPreviewContainer.getLayoutParams();
        // Each margin is the status bar height plus a fixed gap, e.g. with a 72 px status bar and
        // dip2px returning 42 and 210, the top bar gets 114 px and the small preview 282 px.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this) + DpUtils.dip2px(this,14);
        layoutParamsSmall.topMargin =  ImmersionBar.getStatusBarHeight(this) + DpUtils.dip2px(this,70);
        mUserTopContainer.setLayoutParams(layoutParams);
        mSPreviewContainer.setLayoutParams(layoutParamsSmall);

        // A recreated activity with no call client instance has no call to show, so it closes at
        // once.
        if (savedInstanceState != null && RongCallClient.getInstance() == null) {
            finish();
            return;
        }
        intent = getIntent();
        // Read before getIntentInfo because the outgoing branches of initView and startVideo rely
        // on it.
        callTargetid = intent.getStringExtra("targetId");
        getIntentInfo();
        // getIntentInfo leaves callAction null when the intent has no action; returning here keeps
        // initView from dereferencing it. If getIntentInfo finished because of an earlier hang-up
        // but set the action, initView still runs.
        if (callAction == null) {
            return;
        }
        // Key 1 means a fresh start, so initView also checks permissions and starts video.
        initView(1);
    }

    /**
     * 界面的展示
     */
    private void initView(int key) {
        // Kept in a field because onCallConnected and showVideoCallInformation inflate later
        // layouts with it, so initView must run before either.
        inflater = LayoutInflater.from(this);
        // Incoming: rings, shows the incoming buttons and hides camera switch and minimize until
        // onCallConnected reveals them.
        if (callAction.equals(RongCallAction.ACTION_INCOMING_CALL)) {
            onIncomingCallRinging(callSession);
            RelativeLayout buttonInflate = (RelativeLayout) inflater.inflate(com.renrotra.module_char.R.layout.rc_voip_call_bottom_incoming_button_layout, null);
            RelativeLayout userInfoInflate = (RelativeLayout) inflater.inflate(com.renrotra.module_char.R.layout.rc_voip_video_user_info, null);
            RelativeLayout topInflate = (RelativeLayout) inflater.inflate(com.renrotra.module_char.R.layout.rc_voip_top_time_name_top_layout, null);
            mButtonContainer.setVisibility(View.VISIBLE);
            mUserInfoContainer.setVisibility(View.VISIBLE);
            mUserTopContainer.setVisibility(View.VISIBLE);
            mButtonContainer.removeAllViews();
            mButtonContainer.addView(buttonInflate);
            mUserInfoContainer.removeAllViews();
            mUserInfoContainer.addView(userInfoInflate, mLargeLayoutParams);
            mUserTopContainer.removeAllViews();
            mUserTopContainer.addView(topInflate);
            mUserTopContainer.findViewById(com.renrotra.module_char.R.id.rc_voip_call_change_camre).setVisibility(View.GONE);
            mUserTopContainer.findViewById(com.renrotra.module_char.R.id.rc_voip_call_minimize).setVisibility(View.GONE);
            TextView setupTime = (TextView) mUserTopContainer.findViewById(com.renrotra.module_char.R.id.tv_setupTime);
            setupTime.setText(getString(io.rong.callkit.R.string.rc_voip_video_call_inviting));
            // The caller is the session's inviter; cached user info is shown when it has a name,
            // otherwise the presenter fetches it and the answer arrives in showCallUserInfo.
            targetId = callSession.getInviterUserId();
            UserInfo userInfo = RongYunUtils.getUserInfo(targetId);
            if (userInfo != null && userInfo.getName() != null){
                TextView name = (TextView) mUserInfoContainer.findViewById(io.rong.callkit.R.id.tv_name);
                ImageView heard = (ImageView) mUserInfoContainer.findViewById(io.rong.callkit.R.id.img_heard);
                name.setText(CallKitUtils.nickNameRestrict(userInfo.getName()));
                if (userInfo.getPortraitUri() != null) {
                    ImageLoaderUtil.loadCircleImage(userInfo.getPortraitUri().toString(), heard);
                }
            }else {
                singleVideoCallPresent.getUserInfo(targetId);
            }

        } else if (callAction.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            // Outgoing: plays the outgoing ring and uses only cached user info for the name and
            // portrait, with no remote fetch.
            callRinging(RingingMode.Outgoing);

            RelativeLayout buttonInflate = (RelativeLayout) inflater.inflate(com.renrotra.module_char.R.layout.rc_voip_call_bottom_connected_button_layout, null);
            RelativeLayout userInfoInflate = (RelativeLayout) inflater.inflate(com.renrotra.module_char.R.layout.rc_voip_video_user_info, null);
            RelativeLayout topInflate = (RelativeLayout) inflater.inflate(com.renrotra.module_char.R.layout.rc_voip_top_time_name_top_layout, null);
            mButtonContainer.setVisibility(View.VISIBLE);
            mUserInfoContainer.setVisibility(View.VISIBLE);
            mUserTopContainer.setVisibility(View.VISIBLE);
            mButtonContainer.removeAllViews();
            mButtonContainer.addView(buttonInflate);
            mUserInfoContainer.removeAllViews();
            mUserInfoContainer.addView(userInfoInflate, mLargeLayoutParams);
            mUserTopContainer.removeAllViews();
            mUserTopContainer.addView(topInflate);
            mUserTopContainer.findViewById(com.renrotra.module_char.R.id.rc_voip_call_change_camre).setVisibility(View.GONE);
            mUserTopContainer.findViewById(com.renrotra.module_char.R.id.rc_voip_call_minimize).setVisibility(View.GONE);
            TextView setupTime = (TextView) mUserTopContainer.findViewById(com.renrotra.module_char.R.id.tv_setupTime);
            setupTime.setText(getString(io.rong.callkit.R.string.rc_voip_call_waiting));
            UserInfo userInfo = RongYunUtils.getUserInfo(callTargetid);
            if (userInfo != null && userInfo.getName() != null){
                TextView name = (TextView) mUserInfoContainer.findViewById(io.rong.callkit.R.id.tv_name);
                ImageView heard = (ImageView) mUserInfoContainer.findViewById(io.rong.callkit.R.id.img_heard);
                name.setText(CallKitUtils.nickNameRestrict(userInfo.getName()));
                if (userInfo.getPortraitUri() != null) {
                    ImageLoaderUtil.loadCircleImage(userInfo.getPortraitUri().toString(), heard);
                }
            }

            // Payment results arrive on this bus key; the observer is tied to this activity's
            // lifecycle. Data of type ChargeMasonryResponse is checked first, so keys 2 and 1
            // start a payment only with that data, while keys 3 to 8 are matched only when the
            // data is of another type.
            LiveDataBus.get()
                    .with("PAY_EVENT_BASE", BaseEvent.class)
                    .observe(this, new Observer<BaseEvent>() {
                        @Override
                        public void onChanged(BaseEvent baseEvent) {

                            // Keys 2 and 1 set isPay and hand the recharge data to the presenter's
                            // two payment paths.
                            if (baseEvent.getData() instanceof ChargeMasonryResponse){
                                if (baseEvent.getKey() == 2) {//微信支付
                                    isPay = true;
                                    singleVideoCallPresent.getWxPayInfo((ChargeMasonryResponse) baseEvent.getData());
                                } else if (baseEvent.getKey() == 1) {//支付宝支付
                                    isPay = true;
                                    singleVideoCallPresent.getAliPayInfo((ChargeMasonryResponse) baseEvent.getData());
                                }
                            }else if (baseEvent.getKey() == 3) {//微信上报订单成功
                                isPay = false;
                                singleVideoCallPresent.getOrderState(1);
                            } else if (baseEvent.getKey() == 4) {//微信上报订单失败
                                isPay = false;
                                ToastUtil.customToastAll(getApplicationContext(),"充值失败",200);
                            } else if (baseEvent.getKey() == 6) {//支付宝上报订单成功
                                isPay = false;
                                singleVideoCallPresent.getOrderState(2);
                            } else if (baseEvent.getKey() == 7) {//支付宝上报订单失败
                                isPay = false;
                                ToastUtil.customToastAll(getApplicationContext(),"充值失败",200);
                            } else if (baseEvent.getKey() == 8) {//微信取消
                                isPay = false;
                                ToastUtil.customToastAll(getApplicationContext(),"充值取消",200);
                            } else if (baseEvent.getKey() == 5) {//支付宝取消
                                isPay = false;
                                ToastUtil.customToastAll(getApplicationContext(),"充值取消",200);
                            }
                        }
                    });
        }

        // Key 2 comes from onRestoreFloatBox, where the call is already running, so permissions
        // and startVideo are skipped.
        if(key == 2){
            return;
        }

        // With permission granted, video starts for every action except a resumed call, which
        // starts only when the call is not yet connected; without permission the presenter asks,
        // and its answer comes back through havePermmission.
        if (PermissionUtils.checkoutCheckoutVideoPermission(this)) {
            if (!callAction.equals(RongCallAction.ACTION_RESUME_CALL)) {
                startVideo();
            } else {
                if (!CallKitUtils.callConnected) {
                    startVideo();
                }
            }
        }else {
            singleVideoCallPresent.checkoutCheckoutVideoPermission();
        }
    }

    /**
     * 充值
     * @param view
     */
    public void onRechargeClick(View view) {
        // The presenter shows the recharge dialog; a chosen payment comes back on the
        // PAY_EVENT_BASE observer.
        singleVideoCallPresent.showChargeDialog();
    }

    @Override
    public void startPay() {
        // Called before leaving for payment: runs onStop directly and marks isShowVideo so
        // onResume re-attaches the video views on return.
        onStop();
        isShowVideo = true;
    }

    @Override
    public void showCallUserInfo(OtherUserInfoResponse userInfoResponse) {
        // Fills the incoming user info views from the presenter's lookup, using its nick and head
        // fields.
        TextView name = (TextView) mUserInfoContainer.findViewById(io.rong.callkit.R.id.tv_name);
        ImageView heard = (ImageView) mUserInfoContainer.findViewById(io.rong.callkit.R.id.img_heard);
        name.setText(CallKitUtils.nickNameRestrict(userInfoResponse.nick));
        ImageLoaderUtil.loadCircleImage(userInfoResponse.head, heard);
    }

    private void startVideo() {
        // Incoming: shows a local camera preview while ringing, separate from the SDK's own local
        // video view.
        if (callAction.equals(RongCallAction.ACTION_INCOMING_CALL)) {
            mLPreviewContainer.setVisibility(View.VISIBLE);
            // Reloads the session from the intent, replacing the value set in getIntentInfo.
            callSession = intent.getParcelableExtra("callSession");
            int mi = Camera.getNumberOfCameras();
            // With no camera the user is told the other side cannot see them, and no preview is
            // created.
            if (mi < 1) {
                ToastUtil.customToastAll(SingleVideoCallActivity.this,"您手机没有摄像头对方无法看到您的画面哦",200);
                return;
            }
            // 优先使用前置摄像头
            for (int i = 0; i < mi; i++ ) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i,cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            // No front camera was found, so the first camera is used.
            if (cameraId == -1) {
                cameraId = 0;
            }
            surfaceView = new SurfaceView(this);
            surfaceHolder = surfaceView.getHolder();
            // The camera lives only as long as the surface: it is opened and previewed in
            // surfaceCreated and released in surfaceDestroyed. Removing the surface from
            // mLPreviewContainer, as changeToConnectedState does, therefore frees it.
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (camera == null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            camera = Camera.open(cameraId);
                        }
                    }
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                            // Rotates the preview 90 degrees for portrait display.
                            camera.setDisplayOrientation(90);
                        }
                        camera.setPreviewDisplay(surfaceHolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // startPreview runs even when setPreviewDisplay threw, because the IOException
                    // is only printed.
                    camera.startPreview();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (camera != null) {
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }
                }
            });
            mLPreviewContainer.addView(surfaceView ,mLargeLayoutParams);
        } else if (callAction.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            // The conversation type extra is upper-cased with Locale.US before valueOf, e.g.
            // "private" becomes PRIVATE; a missing extra or unknown name throws.
            Conversation.ConversationType conversationType = Conversation.ConversationType.valueOf(intent.getStringExtra("conversationType").toUpperCase(Locale.US));
            List<String> userIds = new ArrayList<>();
            userIds.add(callTargetid);
            // Push configs for invite and hang-up are set before startCall so they apply to this
            // call.
            RongCallClient.setPushConfig(DefaultPushConfig.getInviteConfig(this, false, true, ""), DefaultPushConfig.getHangupConfig(this,true,""));
            // Calls the single target with a one-element invitee list and VIDEO media; progress
            // comes back through onCallOutgoing and onCallConnected.
            RongCallClient.getInstance().startCall(conversationType, callTargetid, userIds, null, mediaType, null);
        }
    }


    private void getIntentInfo() {
        Intent intent = getIntent();
        // A missing or empty action closes the screen and leaves callAction null, which onCreate
        // checks.
        if (TextUtils.isEmpty(intent.getStringExtra("callAction"))) {
            finish();
            return;
        }
        startForCheckPermissions = intent.getBooleanExtra("checkPermissions", false);

        // valueOf throws if the extra does not match a RongCallAction name.
        this.callAction = RongCallAction.valueOf(intent.getStringExtra("callAction"));

        // Outgoing calls have no session yet; incoming calls take it from the intent, and other
        // actions such as resume take the client's current session.
        if (!callAction.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            if (callAction.equals(RongCallAction.ACTION_INCOMING_CALL)) {
                callSession = intent.getParcelableExtra("callSession");
                receivedCallId = callSession.getCallId();
            } else {
                callSession = RongCallClient.getInstance().getCallSession();
                if(callSession != null){
                    receivedCallId = callSession.getCallId();
                }
            }
        }

        // 该通话已收到挂断消息时直接关闭页面
        if (!RongCallClient.getInstance().canCallContinued(receivedCallId)) {
            // Logged at warn level, then the screen closes.
            RLog.w("SingleVideoCallActivity", "Already received hangup message before, finish current activity");
            finish();
        }
    }

    /**
     * 拨打中,主动端
     *
     * @param callSession SDK 回调回来的 CallSession
     * @param localVideo  显示本地视频的 View
     */
    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        // Shows the SDK's local video full screen while dialing; the cast requires the SDK to
        // supply an RCRTCVideoView.
        super.onCallOutgoing(callSession, localVideo);
        ((RCRTCVideoView) localVideo).setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        mLPreviewContainer.setVisibility(View.VISIBLE);
        // The tag holds the owner's user id, which the small-preview swap later reads to set the
        // name.
        localVideo.setTag(callSession.getSelfUserId());
        mLPreviewContainer.addView(localVideo, mLargeLayoutParams);
    }

    /**
     * 通话接通
     *
     * @param callSession SDK 回调回来的 CallSession
     * @param localVideo  显示本地视频的 View
     */
    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        // Replaces the ringing UI with the connected UI and keeps the local view for
        // changeToConnectedState to place in the small preview.
        super.onCallConnected(callSession,localVideo);
        // The "connecting" text stays until onFirstRemoteVideoFrame or onRestoreFloatBox hides it.
        mConnectionStateTextView.setVisibility(View.VISIBLE);
        mConnectionStateTextView.setText(com.renrotra.module_char.R.string.rc_voip_connecting);
        mUserInfoContainer.removeAllViews();
        mUserInfoContainer.setVisibility(View.GONE);
        mButtonContainer.removeAllViews();
        mLocalVideo = localVideo;
        mLocalVideo.setTag(callSession.getSelfUserId());
        // Video calls play through the speaker once connected.
        RCRTCEngine.getInstance().enableSpeaker(true);

        // Outgoing callers get the connected top bar with balance and remaining-time labels; these
        // fields stay null for incoming calls.
        if (callAction.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            LinearLayout topInflate = (LinearLayout) inflater.inflate(com.renrotra.module_char.R.layout.rc_voip_top_call_connected_top_layout, null);
            mUserTopContainer.removeAllViews();
            mUserTopContainer.addView(topInflate);
            mTvMasonry = (TextView) mUserTopContainer.findViewById(com.renrotra.module_char.R.id.rc_voip_top_call_masonry);
            mTvTimeRemaining = (TextView) mUserTopContainer.findViewById(com.renrotra.module_char.R.id.rc_voip_top_tv_call_time_remaining);
            mTimeRemainingRealive = (RelativeLayout) mUserTopContainer.findViewById(com.renrotra.module_char.R.id.rc_voip_top_relative_call_time_remaining);
            remindInfo = (TextView) mUserTopContainer.findViewById(com.renrotra.module_char.R.id.rc_voip_top_call_time);
            // Shows the stored balance, e.g. 120 gives "剩余120钻石"; later updates come through
            // showBalance, showOtherInfo and deduction events.
            mTvMasonry.setText("剩余" + UserPrivilegeBean.get_UserPrivilegeBean().balance + "钻石");
        } else {
            mUserTopContainer.findViewById(com.renrotra.module_char.R.id.rc_voip_call_change_camre).setVisibility(View.VISIBLE);
            mUserTopContainer.findViewById(com.renrotra.module_char.R.id.rc_voip_call_minimize).setVisibility(View.VISIBLE);
            // Incoming calls reuse the setup-time label as the running time display.
            remindInfo = (TextView) mUserTopContainer.findViewById(com.renrotra.module_char.R.id.tv_setupTime);
            if (isFirst) {
                // Only a fresh screen reports the session, caller and call ids to the presenter; a
                // restored screen does not report them again.
                singleVideoCallPresent.sendSessionId( callSession.getSessionId(),callSession.getCallerUserId(),callSession.getCallId());
            }
        }
        stopRing();
        // A fresh connection only shows a toast and waits for the first remote frame to start
        // timing; a restored screen starts timing here, since that frame has already passed.
        if (isFirst) {
            ToastUtil.customToastAll(SingleVideoCallActivity.this,"连接成功…",200);
        } else {
            setCallTime(callSession);
        }
        showVideoCallInformation();
    }

    /**
     * 远端用户加入
     *
     * @param userId     用户 Id
     * @param mediaType  加入用户的类型
     * @param userType   加入用户的角色
     * @param remoteVideo 显示远端视频流的 View，请将该 View 加入到视图中。
     */
    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        // Only records the remote user and view; the view is attached when the first frame
        // renders. User type 1 is logged as Normal and anything else as Observer.
        super.onRemoteUserJoined(userId,mediaType,userType,remoteVideo);
        Log.v("SingleVideoCallActivity", "onRemoteUserJoined userID=" + userId + ",mediaType=" + mediaType.name() + " , userType=" + (userType == 1 ? "Normal" : "Observer"));
        this.remoteMediaType = mediaType;
        this.userType = userType;
        this.remoteVideo = remoteVideo;
        this.remoteUserId = userId;
    }

    /**
     * 远端用户第一帧数据已渲染
     *
     * @param userId 远端用户 Id
     * @param width  首帧视频宽度
     * @param height 首帧视频高度
     */
    @Override
    public void onFirstRemoteVideoFrame(String userId, int width, int height) {
        Log.d("SingleVideoCallActivity", "onFirstRemoteVideoFrame for user::" + userId);
        // Frames from any user other than the stored remote user are ignored.
        if (userId.equals(remoteUserId)) {
            mConnectionStateTextView.setVisibility(View.GONE);

            // Timing starts only once remote video is visible, then the layout switches to the
            // in-call state.
            this.setCallTime(callSession);
            changeToConnectedState(userId, remoteMediaType, userType, remoteVideo);
        }
    }

    private void setCallTime (RongCallSession callSession) {
        // Elapsed seconds since the session's active time, e.g. activated 90,500 ms ago gives 90;
        // with no session or an active time of 0 it starts from 0.
        time  = 0;
        long activeTime = 0;
        RongCallSession currentCallSession = RongCallClient.getInstance().getCallSession();
        if(currentCallSession != null){
            activeTime = currentCallSession.getActiveTime();
        }
        if(activeTime != 0){
            time = ((System.currentTimeMillis() - activeTime)/ 1000);
        }

        // DeductionService continues from this elapsed time for callTargetid and reports on the
        // DEDUCTIONE_EVENT bus.
        DeductionService.setTime(time);
        DeductionService.startUpdateTimeRunnable(callTargetid,this,0,callAction);

        // Deduction events carry a DeductionBean; events with no bean are ignored, and otherwise
        // the inherited time is synced from the bean before the key is handled.
        LiveDataBus.get()
                .with("DEDUCTIONE_EVENT", BaseEvent.class)
                .observe(this, new Observer<BaseEvent>() {
                    @Override
                    public void onChanged(BaseEvent baseEvent) {

                        deductionBean = (DeductionBean)baseEvent.getData();
                        if(deductionBean == null) {
                            return;
                        }

                        time = deductionBean.time;
                        // Key 1 updates the time and balance labels, key 2 hangs up as the hang-up
                        // button does, and key 3 updates the time and remaining-time labels.
                        if (baseEvent.getKey() == 1){

                            singleVideoCallPresent.setTime(deductionBean,remindInfo);
                            singleVideoCallPresent.setBalance(deductionBean,mTvMasonry);
                        }else if (baseEvent.getKey() == 2){
                            RongCallSession callSession1 = RongCallClient.getInstance().getCallSession();
                            // Hangs up the client's current call when one exists and the screen is
                            // not closing; otherwise it just finishes.
                            if (callSession1 != null && !isFinishing) {
                                RongCallClient.getInstance().hangUpCall(callSession1.getCallId());
                                stopRing();
                            } else {
                                finish();
                                Log.e(TAG, "hangup call error: " + " callSession=" + (callSession == null) + ",isFinishing=" + isFinishing);
                            }
                        }else if (baseEvent.getKey() == 3){
                            singleVideoCallPresent.setTime(deductionBean,remindInfo);
                            singleVideoCallPresent.setTimeRemaining(deductionBean,mTimeRemainingRealive,mTvTimeRemaining);
                        }
                    }
                });
    }

    /**
     * 通话结束
     *
     * @param callSession      会话
     * @param reason 挂断原因
     */
    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        super.onCallDisconnected(callSession,reason);
        // Marks the screen as closing so the hang-up, receive and deduction paths take their
        // finish branch from now on.
        isFinishing = true;
        if (callSession == null) {
            RLog.e("SingleVideoCallActivity", "onCallDisconnected. callSession is null!");
            // Finishing is posted with the base class delay rather than run at once.
            postRunnableDelay(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            return;
        }
        // Holds the inviter's user id, which decides below whether the local summary is stored as
        // outgoing or incoming.
        String callId = callSession.getInviterUserId();

        String extra = "";
        // Formats the call length for the summary message, e.g. 3725 s gives "1:02:05" and 125 s
        // gives "02:05"; 0 or less leaves it empty.
        long duration = getTime();
        if (duration > 0) {
            if (duration >= 3600) {
               extra = String.format("%d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60);
            } else {
               extra = String.format("%02d:%02d", duration % 3600 / 60, duration % 60);
            }
        }
        cancelTime();
        if (!TextUtils.isEmpty(callId)) {
            // Inserts a local call-ended message into the private conversation, timestamped with
            // the server-adjusted current time.
            CallSTerminateMessage message = new CallSTerminateMessage();
            message.setReason(reason);
            message.setMediaType(callSession.getMediaType());
            message.setExtra(extra);
            long time = System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime();
            // When this user was the inviter the message is stored as sent with direction "MO";
            // otherwise it is stored as received from the inviter with direction "MT" and a status
            // derived from the reason.
            if (callId.equals(callSession.getSelfUserId())) {
                message.setDirection("MO");
                IMCenter.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, callSession.getTargetId(), Message.SentStatus.SENT, message, time, null);
            } else {
                message.setDirection("MT");
                IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, callSession.getTargetId(), callId, CallKitUtils.getReceivedStatus(reason), message, time, null);
            }
        }
        // Stops deduction timing before the delayed finish.
        DeductionService.stopTime();
        postRunnableDelay(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * 支付返回后恢复视频画面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only returns from payment re-attach views; ordinary resumes leave the containers as they
        // are.
        if(!isShowVideo){
            return;
        }
        isShowVideo = true;
        SurfaceView localView = null;
        SurfaceView remoteView = null;

        // Each container's current child is kept; only an empty container is filled.
        localView = (SurfaceView) mSPreviewContainer.getChildAt(0);
        remoteView = (SurfaceView) mLPreviewContainer.getChildAt(0);
        // For each participant other than the current user, that participant's video view fills
        // whichever container is empty, after being detached from any previous parent, since a
        // view can have only one parent.
        for (CallUserProfile userProfile : RongCallClient.getInstance().getCallSession().getParticipantProfileList()) {
            if (!TextUtils.equals(userProfile.getUserId(), RongIMClient.getInstance().getCurrentUserId())) {
                if (localView == null) {
                    localView = userProfile.getVideoView();
                    localView.setZOrderOnTop(false);
                    localView.setZOrderMediaOverlay(false);
                    ViewGroup parent = (ViewGroup) localView.getParent();
                    if (parent != null) {
                        parent.removeView(localView);
                    }
                    mSPreviewContainer.removeAllViews();
                    mSPreviewContainer.addView(localView);
                }
                if (remoteView == null) {
                    remoteView = userProfile.getVideoView();
                    remoteView.setZOrderOnTop(false);
                    remoteView.setZOrderMediaOverlay(false);
                    ViewGroup parent = (ViewGroup) remoteView.getParent();
                    if (parent != null) {
                        parent.removeView(remoteView);
                    }
                    mLPreviewContainer.removeAllViews();
                    mLPreviewContainer.addView(remoteView, mLargeLayoutParams);
                }
            }
        }
    }

    /**
     * 通话中
     *
     * @param remoteVideo 远端视频View
     */
    private void changeToConnectedState(String userId, RongCallCommon.CallMediaType remoteMediaType, int userType, SurfaceView remoteVideo) {
        // Puts the remote video in the large preview, tagged with its user id; clearing the
        // container first also detaches the ringing camera surface.
        mLPreviewContainer.setVisibility(View.VISIBLE);
        mLPreviewContainer.removeAllViews();
        remoteVideo.setTag(userId);
        mLPreviewContainer.addView(remoteVideo, mLargeLayoutParams);
        // A tap on the large video toggles the top bar and buttons; showing them also posts
        // EVENT_FULL_SCREEN to the handler after 5000 ms.
        mLPreviewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaType.equals(RongCallCommon.CallMediaType.VIDEO)) {
                    if (isInformationShow) {
                        hideVideoCallInformation();
                    } else {
                        showVideoCallInformation();
                        handler.sendEmptyMessageDelayed(EVENT_FULL_SCREEN, 5000);
                    }
                }
            }
        });
        mSPreviewContainer.setVisibility(View.VISIBLE);
        mSPreviewContainer.removeAllViews();
        Log.d("SingleVideoCallActivity", "onRemoteUserJoined mLocalVideo != null=" + (mLocalVideo != null));
        if (mLocalVideo != null) {
            // The local view is drawn on top in z-order so its surface shows above the full-screen
            // remote surface.
            mLocalVideo.setZOrderMediaOverlay(true);
            mLocalVideo.setZOrderOnTop(true);
            mSPreviewContainer.addView(mLocalVideo);
        }
        // A tap on the small preview swaps the two views: the one moving to the large area loses
        // top z-order and the other gains it, so the small one stays visible. The name label then
        // shows the user in the tag of the view now in the large area.
        mSPreviewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SurfaceView smallView = (SurfaceView) mSPreviewContainer.getChildAt(0);
                    SurfaceView largeView = (SurfaceView) mLPreviewContainer.getChildAt(0);
                    mLPreviewContainer.removeAllViews();
                    mSPreviewContainer.removeAllViews();
                    smallView.setZOrderOnTop(false);
                    smallView.setZOrderMediaOverlay(false);
                    mLPreviewContainer.addView(smallView, mLargeLayoutParams);
                    largeView.setZOrderOnTop(true);
                    largeView.setZOrderMediaOverlay(true);
                    mSPreviewContainer.addView(largeView);
                    if (smallView.getTag() != null && !TextUtils.isEmpty(smallView.getTag().toString())) {
                        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(smallView.getTag().toString());
                        final TextView name = (TextView) mUserTopContainer.findViewById(io.rong.callkit.R.id.rc_voip_user_name);
                        name.setText(CallKitUtils.nickNameRestrict(userInfo.getName()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The connected state starts with the call information hidden, showing only video until
        // the user taps.
        hideVideoCallInformation();
    }

    /**
     * 隐藏界面
     */
    private void hideVideoCallInformation() {
        isInformationShow = false;
        mUserTopContainer.setVisibility(View.GONE);
        mButtonContainer.setVisibility(View.GONE);
        mUserInfoContainer.setVisibility(View.GONE);
    }

    /**
     * 显示界面
     */
    private void showVideoCallInformation() {
        // Each call re-inflates the in-call button layout, replacing whatever buttons were in the
        // container, including the incoming ones.
        isInformationShow = true;
        mUserTopContainer.setVisibility(View.VISIBLE);
        mButtonContainer.setVisibility(View.VISIBLE);
        LinearLayout bottomInflate;
        bottomInflate = (LinearLayout) inflater.inflate(com.renrotra.module_char.R.layout.rc_voip_call_bottom_videoing_button_layout, null);
        mButtonContainer.removeAllViews();
        mButtonContainer.addView(bottomInflate);
    }

    /**
     * 挂断
     *
     * @param view
     */
    public void onHangupBtnClick(View view) {
        // Uses the client's current session rather than the field; with no session or a closing
        // screen it only finishes.
        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        if (callSession != null && !isFinishing) {
            RongCallClient.getInstance().hangUpCall(callSession.getCallId());
            stopRing();
        } else {
            finish();
            Log.e(TAG, "hangup call error: " + " callSession=" + (this.callSession == null) + ",isFinishing=" + isFinishing);
        }
    }


    /**
     * 接听
     *
     * @param view
     */
    public void onReceiveBtnClick(View view) {
        RongCallSession currentCallSession = RongCallClient.getInstance().getCallSession();
        if (currentCallSession != null && !isFinishing) {
            // With permission, the SDK is told permission is granted before the call is accepted;
            // otherwise the presenter requests it and havePermmission gets the result.
            if (PermissionUtils.checkoutCheckoutVideoPermission(this)) {
                RongCallClient.getInstance().onPermissionGranted();
                RongCallClient.getInstance().acceptCall(currentCallSession.getCallId());
            }else {
                singleVideoCallPresent.checkoutCheckoutVideoPermission();
            }

        } else {
            Log.e(TAG, "hangup call error: " + " callSession=" + (this.callSession == null) + ",isFinishing=" + isFinishing);
            finish();
        }
    }

    /**
     * 前后摄像头切换
     *
     * @param view
     */
    public void onSwitchCameraClick(View view) {
        // The SDK switches between front and back cameras for the call's local stream.
        RongCallClient.getInstance().switchCamera();
    }

    public void onChangeWindowsClick(View view) {
        // Calls onStop directly, as onBackPressed does after connection, without finishing the
        // activity.
        onStop();
    }

    /**
     * 美颜
     *
     * @param view
     */
    public void onFilterClick(View view) {
        // The presenter shows the filter dialog.
        singleVideoCallPresent.showFilterDialog();
    }
    /**
     * 美化
     *
     * @param view
     */
    public void onSkinCareClick(View view) {
        // The presenter shows the skin care dialog.
        singleVideoCallPresent.showSkinCareDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the ButterKnife bindings made in onCreate, then removes this activity from the
        // app's activity list.
        if (mUnbinder != null)
            mUnbinder.unbind();


        ActivityManagerUtil.getAppManager().finishActivity(this);
    }

    /**
     * 用来保存当前VoipActivity中的数据到Bundle中来.
     *
     * @param bundle 要存储的地方
     */
    @Override
    public String onSaveFloatBoxState(Bundle bundle) {
        super.onSaveFloatBoxState(bundle);
        // Without a current session there is nothing to restore, so null is returned and nothing
        // is stored.
        callSession = RongCallClient.getInstance().getCallSession();
        if (callSession == null) {
            return null;
        }
        // Stores target id, media type value and action name; onRestoreFloatBox reads back
        // callAction and targetId, and takes the media type from the live session instead.
        bundle.putString("targetId", callTargetid);
        bundle.putInt("mediaType", callSession.getMediaType().getValue());
        bundle.putString("callAction", callAction.getName());

        return getIntent().getAction();
    }

    /**
     * 从Bundle中恢复数据
     *
     * @param bundle 保存有数据的bundle
     */
    @Override
    public void onRestoreFloatBox(Bundle bundle) {
        super.onRestoreFloatBox(bundle);
        Log.d("SingleVideoCallActivity", "---single activity onRestoreFloatBox---");
        // A null bundle leaves the screen as it is.
        if (bundle == null) {
            return;
        }
        setShouldShowFloat(true);

        // With no call left, the float window is disabled and the screen closes.
        callSession = RongCallClient.getInstance().getCallSession();
        if (callSession == null) {
            setShouldShowFloat(false);
            finish();
            return;
        }
        RongCallCommon.CallMediaType mediaType = callSession.getMediaType();
        callAction = RongCallAction.valueOf(bundle.getString("callAction"));
        inflater = LayoutInflater.from(this);
        callTargetid = bundle.getString("targetId");
        // Rebuilds the incoming or outgoing layouts with key 2, so video is not started again.
        initView(2);
        // Set before onCallConnected so it restarts call timing instead of reporting the session
        // again.
        isFirst = false;
        SurfaceView localView = null;
        SurfaceView remoteView = null;
        String remoteUserId = null;
        // Splits participants into the current user's view and the other participant's view and
        // id; with several others, the last one wins.
        for (CallUserProfile userProfile : callSession.getParticipantProfileList()) {

            if (userProfile.getUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                localView = userProfile.getVideoView();
            } else {
                remoteView = userProfile.getVideoView();
                remoteUserId = userProfile.getUserId();
            }
        }

        // The local view is detached from the float window's container before onCallConnected
        // stores it for the small preview.
        if (localView != null && localView.getParent() != null) {
            ((ViewGroup) (localView.getParent())).removeView(localView);
        }

        // onCallConnected runs only if the call is already connected.
        if (CallKitUtils.callConnected) {
            onCallConnected(callSession, localView);
        }
        // A remote view moves straight into the large preview with user type 1, without waiting
        // for a first-frame callback.
        if (remoteView != null) {
            // 从小窗恢复的时候,需要把小窗的父容器的view清除，否则addview的时候会报已经有父容器的异常.
            if (remoteView.getParent() != null) {
                ((ViewGroup) (remoteView.getParent())).removeView(remoteView);
            }
            changeToConnectedState(remoteUserId, mediaType, 1, remoteView);
        }

        // The "connecting" text set by onCallConnected is hidden because the video views are
        // already in place.
        mConnectionStateTextView.setVisibility(View.GONE);
    }

    @Override
    public void havePermmission(boolean status) {
        // Granted starts video as initView would; refused hangs up the current call, or finishes
        // when there is none or the screen is closing.
        if (status) {
            startVideo();
        } else {
            RongCallSession callSession1 = RongCallClient.getInstance().getCallSession();
            if (callSession1 != null && !isFinishing) {
                RongCallClient.getInstance().hangUpCall(callSession1.getCallId());
                stopRing();
            } else {
                finish();
                Log.e(TAG, "hangup call error: " + " callSession=" + (callSession == null) + ",isFinishing=" + isFinishing);
            }
        }
    }

    @Override
    public boolean handleMessage(android.os.Message message) {
        // Returns false, so no message is consumed here.
        return false;
    }

    @Override
    public void showBalance(Integer balance) {
        // The label exists only after an outgoing call connects, so balance updates before that
        // are dropped.
        if(mTvMasonry != null){
            mTvMasonry.setText("剩余"+balance+"钻石");
        }
    }

    @Override
    public void showOtherInfo(OrderStateResponse orderStateResponse) {

        // Stores the new order state globally, updates the label, then posts key 3 on
        // LOCAL_USER_INFO for other screens that show user info.
        UserPrivilegeBean.setOtherInfo(orderStateResponse);
        if(mTvMasonry != null){
            mTvMasonry.setText("剩余"+orderStateResponse.balance+"钻石");
        }
        LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent<>(3));

    }

    @Override
    public void onBackPressed() {
        // Before connection, back shows a presenter dialog instead of leaving; once connected,
        // onStop is called directly and the activity is not finished.
        if (!CallKitUtils.callConnected) {
            singleVideoCallPresent.showHandCallDialog();
        } else {
            onStop();
        }

    }

    @Override
    public void handCall() {
        // Uses the same hang-up logic as onHangupBtnClick: hang up the current call, or finish
        // when there is none or the screen is already closing.
        RongCallSession callSession1 = RongCallClient.getInstance().getCallSession();
        if (callSession1 != null && !isFinishing) {
            RongCallClient.getInstance().hangUpCall(callSession1.getCallId());
            stopRing();
        } else {
            finish();
            Log.e(TAG, "hangup call error: " + " callSession=" + (callSession == null) + ",isFinishing=" + isFinishing);
        }
    }
}
