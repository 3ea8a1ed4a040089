/*
 * Runs a one-to-one voice call screen for both incoming and outgoing calls on the RongCloud call
 * library. onCreate places the containers below the status bar, reads the intent through
 * getIntentInfo, then initView builds the top, middle and bottom panels for the call direction
 * and, on first entry, checks the audio permission before startAudio places the call. Call-library
 * callbacks (onCallOutgoing, onCallConnected, onRemoteUserJoined, onCallDisconnected) swap
 * layouts, start the DeductionService timer and, on hang-up, write a termination message into the
 * private conversation. Mute and speaker state live in static CallKitUtils fields, so a restore
 * from the floating window can rebuild the screen. Payment and timer results arrive as LiveDataBus
 * events and are handed to the presenter.
 */
package com.renrotra.module_char.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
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
import com.renrotra.module_char.R;
import com.renrotra.module_char.R2;
import com.renrotra.module_char.contract.SingAudioCallContract;
import com.renrotra.module_char.present.SingAudioCallPresent;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;

import io.rong.callkit.BaseCallActivity;
import io.rong.callkit.RongCallAction;
import io.rong.callkit.ui.activity.service.DeductionService;
import io.rong.callkit.util.CallKitUtils;
import io.rong.callkit.util.DefaultPushConfig;
import io.rong.callkit.util.RingingMode;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 单人拨打语音 界面
 * 展开 界面  audio
 */
public class SingAudioCallActivity extends BaseCallActivity implements SingAudioCallContract.SingAudioCallView {
    public Bundle savedInstanceState;
    /**
     * Log tag used by every Log and RLog call in this class.
     */
    private final static String TAG = "SingleVideoCallActivity";

    private boolean startForCheckPermissions = false;
    /**
     * Mirror the static CallKitUtils.muted and speakerphoneState flags and are written into the
     * floating-window bundle.
     */
    private boolean muted, handFree;
    /**
     * callTargetid is the peer id taken from the intent extra or the float bundle and is used for
     * user info, the timer and the join check; targetId is set per direction, the inviter for
     * incoming calls and the extra for outgoing ones.
     */
    private String targetId = null, callTargetid = null;
    private String remoteUserId;
    /**
     * Stays empty for outgoing calls, since a session exists only after startCall; passed to
     * canCallContinued.
     */
    private String receivedCallId = "";
    private Unbinder mUnbinder;

    /**
     * Always AUDIO on a fresh start; onRestoreFloatBox overwrites it with the live session's media
     * type.
     */
    private RongCallCommon.CallMediaType mediaType = RongCallCommon.CallMediaType.AUDIO;
    private RongCallCommon.CallMediaType remoteMediaType;
    private RongCallSession callSession;
    private RongCallAction callAction;
    private SurfaceView remoteVideo;
    private TextView remindInfo;
    /**
     * True until the first onCallConnected finishes. A float restore sets it false so reconnect
     * handling skips the toast, stopRing, the audio defaults and sendSessionId.
     */
    private boolean isFirst = true;
    private int userType;
    private long mTime;


    /**
     * The four bound containers have their children replaced by initView and onCallConnected
     * rather than being edited in place.
     */
    @BindView(R2.id.fr_subscriber_container)
    FrameLayout mSPreviewContainer;
    @BindView(R2.id.rl_preview_outlayout)
    RelativeLayout mLPreviewContainer;
    @BindView(R2.id.tv_status)
    TextView mConnectionStateTextView;
    @BindView(R2.id.ll_userinfo_container)
    LinearLayout mUserInfoContainer;
    @BindView(R2.id.fr_buttonSets_container)
    FrameLayout mButtonContainer;
    private SingAudioCallPresent singAudioCallPresent;
    private Intent intent;
    private LayoutInflater inflater;//转化器
    /**
     * Holds the latest payload from the DEDUCTIONE_EVENT bus.
     */
    private DeductionBean deductionBean;//计时网络请求 时每次返回值；
    /**
     * These three views are assigned only in the outgoing branch of onCallConnected, so they are
     * null for incoming calls until then; showBalance and showOtherInfo check for null.
     */
    private TextView mTvMasonry;//剩余钻石数
    private TextView mTvTimeRemaining;//通话剩余时间
    private RelativeLayout mTimeRemainingRealive;//剩余时间外面的布局

    /**
     * Order matters: bind views, adjust margins, bail out if the process was recreated without a
     * call client, then read the intent and build the view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.transparent)
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                .init();
        setContentView(R.layout.module_char_activity_single_audio_call);
        setShouldShowFloat(true);
        // Binding must follow setContentView, because the bound containers are used a few lines
        // later for margin adjustment.
        mUnbinder = ButterKnife.bind(this);
        this.savedInstanceState = savedInstanceState;
        ActivityManagerUtil.getAppManager().addActivity(this);
        singAudioCallPresent = new SingAudioCallPresent(this, this);
        //根据状态栏的高度调整 两个布局的位置
        RelativeLayout.LayoutParams useredit = (RelativeLayout.LayoutParams) mUserInfoContainer.getLayoutParams();
        FrameLayout.LayoutParams subscribe = (FrameLayout.LayoutParams) mSPreviewContainer.getLayoutParams();

        // The user info row sits 5 dp below the status bar and the preview frame 50 dp below it,
        // so both clear the transparent status bar set up above.
        useredit.topMargin = ImmersionBar.getStatusBarHeight(this) + DpUtils.dip2px(this, 5);
        subscribe.topMargin = ImmersionBar.getStatusBarHeight(this) + DpUtils.dip2px(this, 50);

        mUserInfoContainer.setLayoutParams(useredit);
        mSPreviewContainer.setLayoutParams(subscribe);


        // A saved state with no call client means the process was rebuilt, for example after the
        // user revoked a permission in settings, so there is no call to show.
        if (savedInstanceState != null && RongCallClient.getInstance() == null) {
            Log.i("AudioPlugin", "音视频请求权限时，用户在设置页面取消权限，导致应用重启，退出当前activity");
            finish();
            return;
        }
        intent = getIntent();

        // In a fresh instance callTargetid is still null, so it is taken from the "targetId"
        // extra; a restored instance receives it from the float bundle instead.
        if (TextUtils.isEmpty(callTargetid)) {
            callTargetid = intent.getStringExtra("targetId");
        }
        // Must run before initView, which branches on callAction and reads callSession.
        getIntentInfo();
        initView(1);
    }

    /**
     * Sets callAction from the "callAction" extra. An incoming call takes its session from the
     * parcelable extra; any other non-outgoing action, such as a resume, asks the client for the
     * current session, which may be null.
     */
    private void getIntentInfo() {
        Intent intent = getIntent();
        //是否请求权限
        startForCheckPermissions = intent.getBooleanExtra("checkPermissions", false);
        callAction = RongCallAction.valueOf(intent.getStringExtra("callAction"));
        if (!callAction.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            if (callAction.equals(RongCallAction.ACTION_INCOMING_CALL)) {
                callSession = intent.getParcelableExtra("callSession");
                receivedCallId = callSession.getCallId();
            } else {
                callSession = RongCallClient.getInstance().getCallSession();
                if (callSession != null) {
                    receivedCallId = callSession.getCallId();
                }
            }
        }
        // For outgoing calls receivedCallId is still "", so this asks the client about an empty
        // id.
        if (!RongCallClient.getInstance().canCallContinued(receivedCallId)) {
            RLog.w(TAG, "Already received hangup message before, finish current activity");
            finish();
        }
    }

    /**
     * @param type 1 首次进入（来电时响铃并检查权限）；2 从悬浮窗恢复，只重建布局
     */
    private void initView(int type) {
        // Each branch clears and refills all three containers, so calling initView again after a
        // float restore (type 2) rebuilds the views rather than stacking them. Actions other than
        // incoming or outgoing build no layout here and go straight to the type and permission
        // checks.
        final RelativeLayout bsetLayout;
        RelativeLayout userInfoLayout;
        TextView name;
        ImageView heardImg;
        ImageView bgImg;
        //转化器
        inflater = LayoutInflater.from(this);
        //  设置 返回来电
        if (callAction.equals(RongCallAction.ACTION_INCOMING_CALL)) {
            // Ringing starts only on first entry; a restore must not ring again for a call that is
            // already running.
            if (type == 1) {
                onIncomingCallRinging(callSession);
            }
            //设置底部功能按钮栏
            bsetLayout = (RelativeLayout) inflater.inflate(R.layout.rc_voip_call_bottom_incoming_button_layout, null);
            //设置顶部 布局
            userInfoLayout = (RelativeLayout) inflater.inflate(R.layout.rc_voip_top_time_name_top_layout, null);

            TextView timeT = userInfoLayout.findViewById(R.id.tv_setupTime);
            //移除底部容器
            mButtonContainer.removeAllViews();
            //添加 底部 判断 接通 挂断
            mButtonContainer.addView(bsetLayout);
            //移除 顶部 信息
            mUserInfoContainer.removeAllViews();
            //布局
            mUserInfoContainer.addView(userInfoLayout);

            // The camera switch is hidden because this is an audio call, and minimize stays hidden
            // until onCallConnected makes it visible.
            mUserInfoContainer.findViewById(R.id.rc_voip_call_change_camre).setVisibility(View.GONE);
            mUserInfoContainer.findViewById(R.id.rc_voip_call_minimize).setVisibility(View.GONE);

            timeT.setText(getString(io.rong.callkit.R.string.rc_voip_audio_call_inviting));
            targetId = callSession.getInviterUserId();
            //通过 id 获取userInfo 信息
            UserInfo userInfoLocal = RongYunUtils.getUserInfo(targetId);
            //中间展示用中间页面
            RelativeLayout previewLayoutInfo = (RelativeLayout) inflater.inflate(R.layout.rc_voip_user_info_auiod_layout, null);

            mLPreviewContainer.removeAllViews();
            mLPreviewContainer.addView(previewLayoutInfo);
            mLPreviewContainer.setVisibility(View.VISIBLE);

            // On a local cache hit the name, round portrait and blurred background are filled now.
            // Otherwise the presenter fetches the user, and showCallUserInfo fills the same views
            // later, which works because previewLayoutInfo is already attached.
            if (userInfoLocal != null && userInfoLocal.getName() != null) {
                name = mLPreviewContainer.findViewById(R.id.user_name);
                heardImg = mLPreviewContainer.findViewById(R.id.img_heard);
                bgImg = mLPreviewContainer.findViewById(R.id.img_bg);

                name.setText(CallKitUtils.nickNameRestrict(userInfoLocal.getName()));
                if (userInfoLocal.getPortraitUri() != null) {
                    ImageLoaderUtil.loadCircleImage(userInfoLocal.getPortraitUri().toString(), heardImg);
                    // BlurTransformation(80, 2) blurs with radius 80 after downsampling the image
                    // by a factor of 2; the same portrait URL feeds both the sharp avatar and this
                    // backdrop.
                    Glide.with(this)
                            .load(userInfoLocal.getPortraitUri().toString())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(80, 2)))
                            .into(bgImg);
                }
            } else {
                //网络请求 获取 userInfo
                singAudioCallPresent.getUserInfo(targetId);
            }

        } else if (callAction.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            //底部容器
            FrameLayout viewCallingBottom = (FrameLayout) inflater.inflate(R.layout.rc_voip_multi_video_calling_bottom_view, null);
            //顶部第一个布局 相机切换 悬浮窗 计时
            RelativeLayout topTime = (RelativeLayout) inflater.inflate(R.layout.rc_voip_top_time_name_top_layout, null);
            //用来显示计时
            TextView timeT = topTime.findViewById(R.id.tv_setupTime);

            mButtonContainer.removeAllViews();
            //把底部布局添加进去
            mButtonContainer.addView(viewCallingBottom);
            //移除顶部布局数据
            mUserInfoContainer.removeAllViews();
            //添加
            mUserInfoContainer.addView(topTime);
            mUserInfoContainer.findViewById(R.id.rc_voip_call_change_camre).setVisibility(View.GONE);
            mUserInfoContainer.findViewById(R.id.rc_voip_call_minimize).setVisibility(View.GONE);
            //用户信息页面 布局
            UserInfo userInfoLocal = RongUserInfoManager.getInstance().getUserInfo(callTargetid);
            //中间的用户信息布局
            RelativeLayout previewLayoutInfo = (RelativeLayout) inflater.inflate(R.layout.rc_voip_user_info_auiod_layout, null);
            //移除原始数据
            mLPreviewContainer.removeAllViews();
            //添加用户信息窗体
            mLPreviewContainer.addView(previewLayoutInfo);
            mLPreviewContainer.setVisibility(View.VISIBLE);
            if (userInfoLocal != null && userInfoLocal.getName() != null) {
                name = mLPreviewContainer.findViewById(R.id.user_name);
                heardImg = mLPreviewContainer.findViewById(R.id.img_heard);
                bgImg = mLPreviewContainer.findViewById(R.id.img_bg);
                name.setText(CallKitUtils.nickNameRestrict(userInfoLocal.getName()));
                if (userInfoLocal.getPortraitUri() != null) {
                    //正常显示
                    ImageLoaderUtil.loadCircleImage(userInfoLocal.getPortraitUri().toString(), heardImg);
                    //模糊显示
                    Glide.with(this)
                            .load(userInfoLocal.getPortraitUri().toString())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(80, 2)))
                            .into(bgImg);
                }
            }
            timeT.setText(getString(R.string.rc_voip_call_waiting));
            //响应 充值结果
            LiveDataBus.get()
                    .with("PAY_EVENT_BASE", BaseEvent.class)
                    .observe(this, new Observer<BaseEvent>() {
                        @Override
                        public void onChanged(BaseEvent baseEvent) {
                            if (baseEvent.getData() instanceof ChargeMasonryResponse) {
                                if (baseEvent.getKey() == 2) {
                                    isPay = true;
                                    singAudioCallPresent.getWxPayInfo((ChargeMasonryResponse) baseEvent.getData());
                                } else if (baseEvent.getKey() == 1) {
                                    isPay = true;
                                    singAudioCallPresent.getAliPayInfo((ChargeMasonryResponse) baseEvent.getData());
                                }
                            } else {
                                if (baseEvent.getKey() == 3) {
                                    isPay = false;
                                    singAudioCallPresent.getOrderState(1);
                                } else if (baseEvent.getKey() == 4) {
                                    isPay = false;
                                    ToastUtil.customToastAll(getApplicationContext(), "充值失败", 200);
                                } else if (baseEvent.getKey() == 6) {
                                    isPay = false;
                                    singAudioCallPresent.getOrderState(2);
                                } else if (baseEvent.getKey() == 7) {
                                    isPay = false;
                                    ToastUtil.customToastAll(getApplicationContext(), "充值失败", 200);
                                } else if (baseEvent.getKey() == 8) {
                                    isPay = false;
                                    ToastUtil.customToastAll(getApplicationContext(), "充值取消", 200);
                                } else if (baseEvent.getKey() == 5) {
                                    isPay = false;
                                    ToastUtil.customToastAll(getApplicationContext(), "充值取消", 200);
                                }
                            }
                        }
                    });
        }
        // A restored call is already live, so no permission check or new call is needed.
        if (type == 2) {
            return;
        }

        // With permission, the client is told and the call is started unless this is a resume.
        // Without it, the presenter requests it and reports back through havePermmission.
        if (PermissionUtils.checkoutCheckoutAudioPermission(this)) {
            RongCallClient.getInstance().onPermissionGranted();
            if (!callAction.equals(RongCallAction.ACTION_RESUME_CALL)) {
                startAudio();
            }
        } else {
            singAudioCallPresent.checkoutCheckoutAudioPermission();
        }
    }

    /**
     * 开始 打电话
     */
    private void startAudio() {
        // The incoming branch only reloads the session and inviter from the intent; accepting
        // happens in onReceiveBtnClick. The outgoing branch dials the single peer.
        if (callAction.equals(RongCallAction.ACTION_INCOMING_CALL)) {
            callSession = intent.getParcelableExtra("callSession");
            targetId = callSession.getInviterUserId();
        } else if (callAction.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            Conversation.ConversationType conversationType =
                    Conversation.ConversationType.valueOf(intent.getStringExtra("conversationType").toUpperCase(Locale.US));
            targetId = intent.getStringExtra("targetId");
            List<String> userIds = new ArrayList<String>();
            userIds.add(targetId);

            // Push configs for the invite and hang-up notifications are set before startCall so
            // this call uses them.
            RongCallClient.setPushConfig(DefaultPushConfig.getInviteConfig(this, true, true, ""), DefaultPushConfig.getHangupConfig(this, true, ""));
            //开始 发起 通话
            RongCallClient.getInstance().startCall(conversationType, targetId, userIds, null, mediaType, null);
        }
    }

    @Override
    public void onCallOutgoing(RongCallSession callProfile, SurfaceView localVideo) {
        super.onCallOutgoing(callProfile, localVideo);
        // Plays the outgoing ringback while the callee has not answered.
        callRinging(RingingMode.Outgoing);
    }

    /**
     * Also called by onRestoreFloatBox with a null localVideo when the call was already connected.
     * The bottom bar is swapped for the in-call buttons before the mute and speaker views below
     * are looked up in it.
     */
    @Override
    public void onCallConnected(final RongCallSession callSession, SurfaceView localVideo) {
        super.onCallConnected(callSession, localVideo);
        FrameLayout mViewCallingBottom;
        LinearLayout mChangeCameraTime;
        mViewCallingBottom = (FrameLayout) inflater.inflate(R.layout.rc_voip_multi_video_calling_bottom_view, null);
        mButtonContainer.removeAllViews();
        mButtonContainer.addView(mViewCallingBottom);


        // This runs on the existing top layout; the outgoing branch then replaces that layout
        // entirely.
        mUserInfoContainer.findViewById(R.id.rc_voip_call_minimize).setVisibility(View.VISIBLE);
        remindInfo = mUserInfoContainer.findViewById(R.id.tv_setupTime);
        // Outgoing calls get the connected top bar with diamond balance and remaining-time views.
        // Incoming calls keep the inviting top bar and report the session, caller and call ids to
        // the presenter once.
        if (callAction.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            mChangeCameraTime = (LinearLayout) inflater.inflate(R.layout.rc_voip_top_call_connected_top_layout, null);
            mUserInfoContainer.removeAllViews();
            mUserInfoContainer.addView(mChangeCameraTime);
            mUserInfoContainer.findViewById(R.id.relativeCamera).setVisibility(View.GONE);
            mTvMasonry = mUserInfoContainer.findViewById(R.id.rc_voip_top_call_masonry);
            mTvTimeRemaining = mUserInfoContainer.findViewById(R.id.rc_voip_top_tv_call_time_remaining);
            mTimeRemainingRealive = mUserInfoContainer.findViewById(R.id.rc_voip_top_relative_call_time_remaining);
            remindInfo = mUserInfoContainer.findViewById(R.id.rc_voip_top_call_time);
        } else {
            mUserInfoContainer.findViewById(R.id.rc_voip_call_change_camre).setVisibility(View.GONE);
            mUserInfoContainer.findViewById(R.id.rc_voip_call_minimize).setVisibility(View.VISIBLE);
            remindInfo = mUserInfoContainer.findViewById(R.id.tv_setupTime);
            if (isFirst) {
                singAudioCallPresent.sendSessionId(callSession.getSessionId(), callSession.getCallerUserId(), callSession.getCallId());
            }
        }
        if (callAction.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            mTvMasonry.setText("剩余" + UserPrivilegeBean.get_UserPrivilegeBean().balance + "钻石");
        }


        // First connection resets the shared defaults: muted true and speaker off, then stops
        // ringing.
        if (isFirst) {
            CallKitUtils.muted = true;
            CallKitUtils.speakerphoneState = false;

            stopRing();
            ToastUtil.customToastAll(this, "连接成功…", 200);
        }
        muted = CallKitUtils.muted;
        // setEnableLocalAudio receives muted directly, so a stored value of true keeps the
        // microphone on, and the mute button is drawn selected when the value is false.
        RongCallClient.getInstance().setEnableLocalAudio(muted);
        TextView muteText = mButtonContainer.findViewById(io.rong.callkit.R.id.rc_voip_call_mute_text);
        mButtonContainer.findViewById(io.rong.callkit.R.id.rc_voip_call_mute_btn).setSelected(!muted);
        muteText.setText(getString(muted ? io.rong.callkit.R.string.rc_voip_mute : io.rong.callkit.R.string.rc_voip_mute_opne));

        // The speaker follows the shared flag, so a restored screen keeps whatever the user last
        // chose.
        handFree = CallKitUtils.speakerphoneState;
        RongCallClient.getInstance().setEnableSpeakerphone(handFree);
        TextView mHandFreeTxt = mButtonContainer.findViewById(io.rong.callkit.R.id.rc_voip_handfree_text);
        mButtonContainer.findViewById(io.rong.callkit.R.id.rc_voip_handfree_btn).setSelected(handFree);
        mHandFreeTxt.setText(getString(handFree ? io.rong.callkit.R.string.rc_voip_handfree_open : io.rong.callkit.R.string.rc_voip_handfree));


        // On a restore the timer is restarted from the session's active time and setup ends here.
        if (!isFirst) {
            setCallTime(callSession);
            return;
        }
        // On first connection only incoming calls start the timer here; outgoing calls start it
        // from onRemoteUserJoined when the callee joins.
        if (callAction.equals(RongCallAction.ACTION_INCOMING_CALL)) {
            setCallTime(callSession);
        }
        isFirst = false;
    }

    /**
     * Elapsed seconds come from the live session's active time. For example, activeTime 90,500 ms
     * before now gives 90500 / 1000 = 90, truncated by integer division; with no session or a zero
     * active time it gives 0. DeductionService then counts on from that value for callTargetid.
     */
    private void setCallTime(RongCallSession callSession) {
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        long activeTime = 0;
        if (session != null) {
            activeTime = session.getActiveTime();
        }
        time = activeTime != 0 ? ((System.currentTimeMillis() - activeTime) / 1000) : 0L;
        DeductionService.setTime(time);
        DeductionService.startUpdateTimeRunnable(callTargetid, this, 1, callAction);
        // 1 刷新计时与余额；2 余额不足挂断；3 刷新计时与剩余通话时间
        LiveDataBus.get().with("DEDUCTIONE_EVENT", BaseEvent.class)
                .observe(this, new Observer<BaseEvent>() {
                    @Override
                    public void onChanged(BaseEvent integerBaseEvent) {
                        // A null payload is ignored, leaving the previous time in place.
                        deductionBean = (DeductionBean) integerBaseEvent.getData();
                        if (deductionBean == null) {
                            return;
                        }
                        // Keeps the inherited time field in step with the service's count.
                        time = deductionBean.time;
                        if (integerBaseEvent.getKey() == 1) {
                            singAudioCallPresent.setTime(deductionBean, remindInfo);
                            singAudioCallPresent.setBalance(deductionBean, mTvMasonry);
                        } else if (integerBaseEvent.getKey() == 2) {
                            final RongCallSession profile = RongCallClient.getInstance().getCallSession();
                            // With no live session, or a disconnect already in progress, the
                            // screen just closes.
                            if (profile == null || isFinishing) {
                                finish();
                                Log.e(TAG, "hangup call error: "
                                        + " callSession=" + (callSession == null) + ",isFinishing=" + isFinishing);
                                return;
                            }
                            RongCallClient.getInstance().hangUpCall(profile.getCallId());
                            stopRing();
                        } else if (integerBaseEvent.getKey() == 3) {
                            singAudioCallPresent.setTime(deductionBean, remindInfo);
                            singAudioCallPresent.setTimeRemaining(deductionBean, mTimeRemainingRealive, mTvTimeRemaining);
                        }
                    }
                });
    }

    /**
     * Stores the remote user's media and surface. Only a normal participant (userType 1) whose id
     * matches callTargetid starts the timer, which is how outgoing calls begin counting.
     */
    @Override
    public void onRemoteUserJoined(final String userId, final RongCallCommon.CallMediaType mediaType, final int userType, final SurfaceView remoteVideo) {
        super.onRemoteUserJoined(userId, mediaType, userType, remoteVideo);
        Log.v(TAG, "onRemoteUserJoined userID=" + userId + ",mediaType=" + mediaType.name() + " , userType=" + (userType == 1 ? "Normal" : "Observer"));
        this.remoteMediaType = mediaType;
        this.userType = userType;
        this.remoteVideo = remoteVideo;
        this.remoteUserId = userId;
        if (userId.equals(callTargetid) && userType == 1) {
            setCallTime(callSession);
        }

    }

    /**
     * isFinishing is set first so that later button clicks only close the screen instead of
     * hanging up again.
     */
    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        super.onCallDisconnected(callSession, reason);
        isFinishing = true;
        if (callSession == null) {
            RLog.e(TAG, "onCallDisconnected. callSession is null!");
            // Without a session there is nothing to record, so the screen closes after the base
            // class's delay.
            postRunnableDelay(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            return;
        }
        String callerId = callSession.getInviterUserId();
        //通话时长
        long time = getTime();
        String extra = "";
        // Duration text: 3725 s gives "1:02:05" and 125 s gives "02:05"; for a zero or negative
        // duration extra stays "".
        if (time > 0) {
            if (time >= 3600) { //时 分 秒
                extra = String.format("%d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
            } else { //分 秒
                extra = String.format("%02d:%02d", time % 3600 / 60, time % 60);
            }
        }
        cancelTime();
        // If the current user is the inviter, the record is inserted as an outgoing "MO" message
        // marked sent. Otherwise it is an incoming "MT" message whose received status comes from
        // the disconnect reason. The time uses the server clock delta.
        if (!TextUtils.isEmpty(callerId)) {
            CallSTerminateMessage message = new CallSTerminateMessage();
            message.setReason(reason);
            message.setMediaType(callSession.getMediaType());
            message.setExtra(extra);
            long sendTime = System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime();
            if (callerId.equals(callSession.getSelfUserId())) {
                message.setDirection("MO");
                IMCenter.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, callSession.getTargetId(), Message.SentStatus.SENT, message, sendTime, null);
            } else {
                message.setDirection("MT");
                IMCenter.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, callSession.getTargetId(), callerId, CallKitUtils.getReceivedStatus(reason), message, sendTime, null);
            }
        }
        // The deduction timer is stopped before the screen closes so counting ends with the call.
        DeductionService.stopTime();
        postRunnableDelay(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }


    /**
     * Uses the client's live session rather than the field, which may be stale or null for
     * outgoing calls.
     */
    public void onHangupBtnClick(View view) {
        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        if (callSession == null || isFinishing) {
            finish();
            Log.e(TAG, "hangup call error: "
                    + " callSession=" + (this.callSession == null) + ",isFinishing=" + isFinishing);
            return;
        }
        RongCallClient.getInstance().hangUpCall(callSession.getCallId());
        stopRing();
    }

    /**
     * Accepts only once the audio permission is held; otherwise the presenter asks, and the result
     * arrives in havePermmission.
     */
    public void onReceiveBtnClick(View view) {
        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        if (callSession == null || isFinishing) {
            Log.e(TAG, "hangup call error: "
                    + " callSession=" + (this.callSession == null) + ",isFinishing=" + isFinishing);
            finish();
            return;
        }

        if (PermissionUtils.checkoutCheckoutAudioPermission(this)) {
            RongCallClient.getInstance().onPermissionGranted();
            RongCallClient.getInstance().acceptCall(callSession.getCallId());
        } else {
            singAudioCallPresent.checkoutCheckoutAudioPermission();
        }
    }

    /**
     * 免提 or 听筒
     *
     * @param view
     */
    public void onHandFreeButtonClick(View view) {
        // The new speaker state is the inverse of the button's selected state, and the shared
        // flag, client, button and label all follow it.
        CallKitUtils.speakerphoneState = !view.isSelected();
        handFree = CallKitUtils.speakerphoneState;
        //  true 免提 false 听筒
        RongCallClient.getInstance().setEnableSpeakerphone(handFree);
        view.setSelected(handFree);

        TextView mHandFreeText = mButtonContainer.findViewById(io.rong.callkit.R.id.rc_voip_handfree_text);
        mHandFreeText.setText(getString(handFree ? io.rong.callkit.R.string.rc_voip_handfree_open : io.rong.callkit.R.string.rc_voip_handfree));
    }

    /**
     * 静音 or 响
     *
     * @param view
     */
    public void onMuteButtonClick(View view) {
        // Toggles the shared flag. As in onCallConnected, the value goes straight to
        // setEnableLocalAudio, and the button is selected when it is false.
        CallKitUtils.muted = !CallKitUtils.muted;
        muted = CallKitUtils.muted;
        RongCallClient.getInstance().setEnableLocalAudio(muted);

        view.setSelected(!muted);
        TextView mMuteText = mButtonContainer.findViewById(io.rong.callkit.R.id.rc_voip_call_mute_text);
        mMuteText.setText(getString(muted ? io.rong.callkit.R.string.rc_voip_mute : io.rong.callkit.R.string.rc_voip_mute_opne));
    }

    /**
     * Payment results from the dialog come back through the PAY_EVENT_BASE observer set up in
     * initView.
     */
    public void onRechargeClick(View view) {
        //充值
        singAudioCallPresent.showChargeDialog();
    }

    public void onChangeWindowsClick(View view) {
        // Calls onStop directly instead of leaving the screen; startPay and onBackPressed after
        // connection do the same.
        onStop();
    }


    @Override
    public String onSaveFloatBoxState(Bundle bundle) {
        // Returns null and saves nothing when the client has no session. Only targetId and
        // callAction are read back in onRestoreFloatBox; mute and speaker come from the
        // CallKitUtils statics.
        super.onSaveFloatBoxState(bundle);
        callSession = RongCallClient.getInstance().getCallSession();
        if (callSession == null) {
            return null;
        }

        bundle.putBoolean("muted", muted);
        bundle.putBoolean("handFree", handFree);
        bundle.putString("targetId", callTargetid);
        bundle.putBoolean("isDial", CallKitUtils.isDial);
        bundle.putInt("mediaType", callSession.getMediaType().getValue());
        bundle.putString("callAction", callAction.getName());
        return getIntent().getAction();
    }

    /**
     * Presenter callback for the permission request. A grant proceeds to startAudio; a denial
     * hangs up the live session, or just closes if there is none or a disconnect is under way.
     */
    @Override
    public void havePermmission(boolean flag) {
        if (flag) {
            startAudio();
        } else {
            final RongCallSession profile = RongCallClient.getInstance().getCallSession();
            if (profile == null || isFinishing) {
                finish();
                Log.e(TAG, "hangup call error: "
                        + " callSession=" + (callSession == null) + ",isFinishing=" + isFinishing);
                return;
            }
            RongCallClient.getInstance().hangUpCall(profile.getCallId());
            stopRing();
        }
    }

    @Override
    public void onRestoreFloatBox(Bundle bundle) {
        // callAction is restored before initView(2) because initView branches on it. isFirst is
        // cleared so onCallConnected restarts the timer without resetting audio. The screen
        // finishes when the call has already ended.
        super.onRestoreFloatBox(bundle);
        Log.d(TAG, "---single activity onRestoreFloatBox---");
        if (bundle == null)
            return;
        setShouldShowFloat(true);
        callSession = RongCallClient.getInstance().getCallSession();
        callTargetid = bundle.getString("targetId");
        if (callSession == null) {
            setShouldShowFloat(false);
            finish();
            return;
        }

        this.mediaType = callSession.getMediaType();
        this.callAction = RongCallAction.valueOf(bundle.getString("callAction"));
        this.inflater = LayoutInflater.from(this);
        this.isFirst = false;
        initView(2);
        // Connected views are rebuilt only if the call had already connected; otherwise the
        // waiting or inviting layout from initView stays.
        if (CallKitUtils.callConnected) {
            onCallConnected(callSession, null);
        }
        mConnectionStateTextView.setVisibility(View.GONE);
    }

    /**
     * 跟着 充值   详情  默认 钻石数
     *
     * @param integer 钻石 余额
     */
    @Override
    public void showBalance(Integer integer) {
        // The balance view exists only after an outgoing call connects, hence the null check.
        if (mTvMasonry != null) {
            mTvMasonry.setText("剩余" + integer + "钻石");
        }
    }

    @Override
    public void showOtherInfo(OrderStateResponse data) {
        // After an order-state query the shared privilege data is updated, the balance text
        // refreshed, and key 3 is posted on LOCAL_USER_INFO so other screens reload the user.
        UserPrivilegeBean.setOtherInfo(data);
        if (mTvMasonry != null) {
            mTvMasonry.setText("剩余" + data.balance + "钻石");
        }
        //通知 更新用户信息
        LiveDataBus.get()
                .with("LOCAL_USER_INFO")
                .postValue(new BaseEvent<>(3));
    }

    @Override
    public void startPay() {
        // Leaves the screen through onStop before a payment flow starts.
        onStop();
    }

    @Override
    public void showCallUserInfo(OtherUserInfoResponse data) {
        // Fills the preview views attached by initView's incoming branch; data.head is used for
        // both the round avatar and the blurred backdrop.
        TextView name = mLPreviewContainer.findViewById(R.id.user_name);
        ImageView heardImg = mLPreviewContainer.findViewById(R.id.img_heard);
        ImageView bgImg = mLPreviewContainer.findViewById(R.id.img_bg);

        name.setText(CallKitUtils.nickNameRestrict(data.nick));
        ImageLoaderUtil.loadCircleImage(data.head, heardImg);
        Glide.with(this)
                .load(data.head)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(80, 2)))
                .into(bgImg);

    }

    @Override
    public void handCall() {
        // Presenter callback that hangs up the same way as the hang-up button.
        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        if (callSession == null || isFinishing) {
            finish();
            Log.e(TAG, "hangup call error: "
                    + " callSession=" + (this.callSession == null) + ",isFinishing=" + isFinishing);
            return;
        }
        RongCallClient.getInstance().hangUpCall(callSession.getCallId());
        stopRing();
    }

    @Override
    public void onBackPressed() {
        // Before connection the presenter shows a hang-up confirmation dialog; after connection
        // onStop is called. super is never called, so back never closes this screen directly.
        if (!CallKitUtils.callConnected) {
            singAudioCallPresent.showHandCallDialog();
        } else {
            onStop();
        }
    }
}
