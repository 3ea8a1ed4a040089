/*
 * Runs a one-to-one chat screen: it styles the status bar, mounts the chat fragment, loads the
 * peer's profile, and gates outgoing voice or video calls behind a permission check and a
 * diamond-balance dialog. The call flow runs getUserInfo(Intent, ...) into the profile request,
 * whose success calls checkoutAudio or checkoutVideo. Those set mode, go through the permission
 * dialogs and PermissionX callbacks, and end in checkoutAudioBalance, which either launches the
 * call activity or opens the wallet. Recharging is a separate flow: openPay listens on the
 * "PAY_EVENT_BASE" LiveDataBus channel and loads the price list, payment results come back as
 * event keys, and getOrderState polls the order once a second. The fields mode, otherUserInfo and
 * the last order responses carry state between these asynchronous callbacks.
 */
package com.renrotra.module_char.present;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.dialog.NetLoadingDialog;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.permission.PermissionManger;
import com.renrotra.common.permission.PermissionUtils;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.common.utils.TransparentBarUtil;
import com.renrotra.common.utils.payUtils.PayResultListener;
import com.renrotra.common.utils.payUtils.PayUtils;
import com.renrotra.module_char.R;
import com.renrotra.module_char.contract.MyConversationContract;
import com.renrotra.module_char.ui.activity.MyConversationActivity;
import com.renrotra.module_char.ui.dialog.CharChargeDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;
import com.renrotra.net.http.response.payResponse.AliPayResponse;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;
import com.renrotra.net.http.response.payResponse.WxPayResponse;
import com.renrotra.net.http.utils.MySpUtils;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.callkit.RongCallAction;
import io.rong.callkit.ui.activity.service.DeductionService;
import io.rong.callkit.util.CallKitUtils;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MyConversationPresent extends BaseMvpPresent<MyConversationContract.MyConversationView> implements PayResultListener {

    private ImmersionBar mImmersionBar;
    private FragmentActivity activity;
    /**
     * Peer id from the launching intent, reused by the follow, call and profile requests; those
     * requests parse it as a long.
     */
    protected String mTargetId;
    protected Conversation.ConversationType mConversationType;
    /**
     * Peer profile from the last successful request; checkoutAudioBalance reads its voice and
     * video per-minute prices, so the profile request must succeed before any balance dialog.
     */
    private OtherUserInfoResponse otherUserInfo;
    private CommitBaseDialog openGetPermissionDialog;
    private CommitBaseDialog mOpenAudiosCommitBaseDialog;
    /**
     * 1 means video and 2 means voice; it is set by checkoutVideo or checkoutAudio and read later
     * by every dialog and permission callback to pick texts and the next step.
     */
    private int mode;

    private CommitBaseDialog mCheckoutBalanceDialog;
    /**
     * True when the balance is below the per-minute price; it is a field so the confirm listener
     * built in checkoutAudioBalance reads the value computed just before the dialog.
     */
    private boolean isBalance;
    private CharChargeDialog charChargeDialog;//充值的dialog

    //微信支付创建订单
    private WxPayResponse wxPayResponse;
    //支付宝支付创建的订单
    private AliPayResponse alertPayResponse;
    /**
     * Auto-start choice applied after the profile loads: 1 opens the voice check and 2 the video
     * check, the reverse of the numbering used by mode.
     */
    private int mOpenStyle=1;//判断是拨打电话还是视频

    public MyConversationPresent(MyConversationContract.MyConversationView mvpView, FragmentActivity activity) {
        super(mvpView);
        this.activity = activity;
    }

    /**
     * statusBarConfig is called once here, then setStatusBarFontBlack(false) rebuilds the same
     * config and applies it with init() before the extra status bar view is added.
     */
    public void setBarMsg(MyConversationActivity myConversationActivity) {
        statusBarConfig();
        setStatusBarFontBlack(false);
        TransparentBarUtil.addStatusBar(myConversationActivity);
    }

    /**
     * Builds a fresh ImmersionBar config each call (dark font, white bar) but does not apply it;
     * the caller must call init().
     */
    public ImmersionBar statusBarConfig() {
        mImmersionBar = ImmersionBar.with(activity)
                .statusBarDarkFont(true, 1)
                .statusBarColor(R.color.color_ffffff);
        return mImmersionBar;
    }

    /**
     * 初始化沉浸式
     */
    public void setStatusBarFontBlack(boolean isBlack) {
        // true switches to a transparent bar through TransparentBarUtil; false applies the white,
        // dark-font ImmersionBar config.
        if (isBlack) {
            TransparentBarUtil.setStatusBar(activity, true, true, R.color.transparent);
        } else {
            statusBarConfig().init();
        }
    }

    /**
     * Replaces whatever is in R.id.container with a new ConversationFragment; commit() is
     * asynchronous, so the fragment is not attached when this returns.
     */
    public void addCharUi(FragmentManager supportFragmentManager) {
        ConversationFragment fragment = new ConversationFragment();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    /**
     * Reads the "targetId" and "ConversationType" intent extras, marks the private conversation
     * read, and titles the view with the group or user name, falling back to the raw id when the
     * cache has no entry.
     */
    public void getUserInfo(Intent intent, TextView mTargetTextView,int openStyle) {
        mOpenStyle=openStyle;
        mTargetId = intent.getStringExtra("targetId");
        String type = intent.getStringExtra("ConversationType");
        RongYunUtils.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,mTargetId);
        mTargetTextView.setText(type);

        // valueOf throws if the extra is missing or names no ConversationType; upper-casing lets
        // "private" match PRIVATE.
        mConversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
        if (!TextUtils.isEmpty(mTargetId) && mConversationType.equals(Conversation.ConversationType.GROUP)) {
            Group groupInfo = RongYunUtils.getGroupInfo(mTargetId);
            mTargetTextView.setText((groupInfo == null) ? mTargetId : groupInfo.getName());
        } else {
            UserInfo userInfo = RongYunUtils.getUserInfo(mTargetId);
            mTargetTextView.setText((userInfo == null) ? mTargetId : userInfo.getName());
        }
        // targetId must be a decimal number; Long.parseLong throws on anything else, including
        // null. The profile request runs only for non-group conversations.
        if (!mConversationType.equals(Conversation.ConversationType.GROUP)) {
            getUserInfo(Long.parseLong(mTargetId));
        }
    }

    /**
     * On success the profile is stored, shown, handed to DeductionService, and then used to
     * auto-open the voice or video check; on failure or error the view still gets showOtherInfo
     * with whatever profile was held before, possibly null.
     */
    private void getUserInfo(Long id) {
        ApiUtils.getOtherUserInfo(activity, id + "", new DefaultObserver<BaseResponse<OtherUserInfoResponse>>(null, false, true, activity) {
            @Override
            public void onSuccess(BaseResponse<OtherUserInfoResponse> response) {
                otherUserInfo = response.getData();
                mvpView.showOtherInfo(otherUserInfo);
                DeductionService.setOtherUserInfoResponse(otherUserInfo);
                // Any mOpenStyle other than 1 or 2 loads the profile without opening a call check.
                if (mOpenStyle==1){
                    checkoutAudio();
                }else if (mOpenStyle==2){
                    checkoutVideo();
                }
            }

            @Override
            public void onFail(BaseResponse<OtherUserInfoResponse> response) {
                super.onFail(response);
                mvpView.showOtherInfo(otherUserInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mvpView.showOtherInfo(otherUserInfo);
            }
        });
    }

    /**
     * Sends the follow-state change for the current peer and passes the returned state to the
     * view; failures fall back to DefaultObserver's handling.
     */
    public void changeFocusState() {
        ApiUtils.changeFocusState(activity, Long.parseLong(mTargetId), new DefaultObserver<BaseResponse<FocusStateResponse>>(null, false, false, activity) {
            @Override
            public void onSuccess(BaseResponse<FocusStateResponse> response) {
                mvpView.showFocusState(response.getData());
            }
        });
    }

    /**
     * Refuses with a toast when a call session already exists with a start time, or when the
     * network is down; otherwise it fires the voice-call intent for an outgoing private call to
     * mTargetId.
     */
    public void startAudio() {
        RongCallSession profile = RongCallClient.getInstance().getCallSession();
        if (profile != null && profile.getStartTime() > 0) {
            String msg = profile.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? activity.getString(io.rong.callkit.R.string.rc_voip_call_audio_start_fail) : activity.getString(io.rong.callkit.R.string.rc_voip_call_video_start_fail);
            ToastUtil.customToastAll(activity, msg, 0);
        } else if (!CallKitUtils.isNetworkAvailable(activity)) {
            ToastUtil.customToastAll(activity, activity.getString(io.rong.callkit.R.string.rc_voip_call_network_error), 0);
        } else {
            Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
            intent.putExtra("targetId", mTargetId + "");
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Restricting the implicit action to this package makes only the app's own call
            // activity receive it.
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
        }
    }

    /**
     * Same checks as startAudio, but it sends the video action and starts from the application
     * context, which relies on FLAG_ACTIVITY_NEW_TASK being set.
     */
    public void startVideo() {
        RongCallSession profile = RongCallClient.getInstance().getCallSession();
        if (profile != null && profile.getStartTime() > 0) {
            String msg = profile.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? activity.getString(R.string.rc_voip_call_audio_start_fail) : activity.getString(R.string.rc_voip_call_video_start_fail);
            ToastUtil.customToastAll(activity, msg, 0);
        } else if (!CallKitUtils.isNetworkAvailable(activity)) {
            ToastUtil.customToastAll(activity, activity.getString(R.string.rc_voip_call_network_error), 0);
        } else {
            Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
            intent.putExtra("targetId", mTargetId + "");
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(activity.getPackageName());
            activity.getApplicationContext().startActivity(intent);
        }
    }

    /**
     * Last call-end message passed to checkoutPermissions; its media type decides whether a
     * call-back is voice or video.
     */
    private CallSTerminateMessage callerminateMessage;

    /**
     * Precondition: the message content must be a CallSTerminateMessage, otherwise the cast
     * throws; an AUDIO media type reruns the voice check and any other type reruns the video
     * check.
     */
    public void checkoutPermissions(Message message) {
            callerminateMessage = (CallSTerminateMessage) message.getContent();
            int value = callerminateMessage.getMediaType().getValue();
            if (value == RongCallCommon.CallMediaType.AUDIO.getValue()) {
                checkoutAudio();
            } else {
                checkoutVideo();
            }
    }


    /**
     * 检查视频权限
     */
    public void checkoutVideo(){
        // Set first, because the dialogs and the permission result callbacks read mode later to
        // choose video texts and requests.
        mode=1;
        //判断视频权限
        if (!PermissionUtils.checkoutCheckoutVideoPermission(activity)) {
            //防止二次弹出对话框
            if (!MySpUtils.getString("sp_AUDIO_is_can", "NO").equals("NO") ||
                    !MySpUtils.getString("sp_camera_is_can", "NO").equals("NO")) {
                showAudioReadDialog();
            } else {
                openAudioPermissionDialog();
            }
        } else {
            checkoutAudioBalance();
        }
    }

    /**
     * 开启语音聊天权限
     */
    public void checkoutAudio(){
        // Only the microphone flag is consulted here; with permissions granted it goes straight to
        // the balance dialog.
        mode=2;
        if (!PermissionUtils.checkoutCheckoutAudioPermission(activity)){
            //防止二次弹出对话框
            if (MySpUtils.getString("sp_AUDIO_is_can", "NO").equals("NO")) {
                openAudioPermissionDialog();//权限没有点击禁止按钮时弹出提示是否需开通系统麦克风读写权限
            } else {
                showAudioReadDialog();//跳转设置打开麦克风读写权限
          }
        }else {
            checkoutAudioBalance();
        }
    }

    /**
     * Compares the balance with the price for the current mode, e.g. balance 30 and voice price 50
     * gives isBalance true, so confirm opens the wallet; balance 50 and price 50 gives false, so
     * confirm starts the call.
     */
    private void checkoutAudioBalance() {
        int balance = UserPrivilegeBean.get_UserPrivilegeBean().balance;
        isBalance = balance < (mode==2?otherUserInfo.voice:otherUserInfo.video);
        mCheckoutBalanceDialog = CommitBaseDialog.Builder(activity)
                .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCheckoutBalanceDialog.dismiss();
                    }
                })
                .setOnConfirmClickListener(isBalance ? "去充值" : "开始聊天", new CommitBaseDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Recharge logs an analytics event and routes to the wallet page;
                        // otherwise mode 1 starts a video call and mode 2 a voice call, and the
                        // dialog closes in both cases.
                        if (isBalance) {
                            //跳转充值页面
                            UmUtils.onEventObject(activity,UmAction.ACTION_CHAR_AUDIO_RECHARGE,null);
                            ARouter.getInstance().build("/module_mine/activity/wallet").navigation();
                        } else {
                            //开始聊天
                            if (mode==1) {
                                startVideo();
                            } else {
                                startAudio();
                            }
                        }
                        mCheckoutBalanceDialog.dismiss();
                    }
                })
                .setMessage("与TA" + (mode==2?"语音":"视频") + "聊天每分钟" + (mode==2?otherUserInfo.voice:otherUserInfo.video)+ "钻石")
                .setMessage1(true, "（账号钻石余额：" + balance + "钻石）")
                .build();
        mCheckoutBalanceDialog.show();
    }

    /**
     * 去设置页面打开麦克风及读写权限
     */
    private void showAudioReadDialog() {
        // Shown when a permission was already sent to settings; confirm closes the dialog and
        // opens the app's system settings page so the user can grant it by hand.
        mOpenAudiosCommitBaseDialog = CommitBaseDialog.Builder(activity)
                .setMessage(mode==2?"请前往系统设置，点击应用权限并打开麦克风，读写权限":"请前往系统设置，点击应用权限并打开相机，麦克风，读写权限")
                .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOpenAudiosCommitBaseDialog.dismiss();
                    }
                }).setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOpenAudiosCommitBaseDialog.dismiss();
                        PermissionManger.getAppDetailSettingIntent(activity);
                    }
                }).build();
        mOpenAudiosCommitBaseDialog.show();
    }

    /**
     * 弹出对话框
     * 开启语音聊天权限（麦克风，读写权限）
     */
    private void openAudioPermissionDialog() {
        // Explains the request before the system prompt; confirm runs the voice or video request
        // according to mode, and cancel only closes the dialog.
        openGetPermissionDialog = CommitBaseDialog.Builder(activity)
                .setMessage(mode==2?"为了能够正常使用语音聊天功能，请先同意麦克风，读写权限":"为了能够正常使用视频聊天功能，请先同意相机，及麦克风，读写风权限")
                .setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View view) {
                        openGetPermissionDialog.dismiss();
                        if (mode==2){
                            openAudioPermission();
                        }else {
                            openVideoPermission();
                        }
                    }
                })
                .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View view) {
                        openGetPermissionDialog.dismiss();
                    }
                }).build();
        openGetPermissionDialog.show();
    }
    /**
     * 请求开启视频读写权限
     */
    private void openVideoPermission() {
        // The explain-reason callback is empty; the forward callback records each denied
        // permission in preferences so later checks go to settings; only a full grant continues to
        // the balance dialog, and a partial grant does nothing further.
        PermissionManger.checkoutCheckoutVideoPermission(activity,new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {

            }
        }, new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                // The else-if order matters: a name containing "AUDIO" sets the microphone flag
                // before any other test; storage and phone-state denials share the sp_read_is_can
                // key.
                for (String denied : deniedList) {
                    if (denied.contains("AUDIO")) {
                        MySpUtils.putString("sp_AUDIO_is_can", "YES");
                    } else if (denied.contains("WRITE_EXTERNAL_STORAGE")) {
                        MySpUtils.putString("sp_read_is_can", "YES");
                    } else if (denied.contains("READ_PHONE_STATE")) {
                        MySpUtils.putString("sp_read_is_can", "YES");
                    } else if (denied.contains("CAMERA")) {
                        MySpUtils.putString("sp_camera_is_can", "YES");
                    }
                }
            }

        },new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted){
                    checkoutAudioBalance();
                }
            }
        });
    }
    /**
     * 请求开启语音读写权限
     */
    private void openAudioPermission() {
        // Voice variant of openVideoPermission: same callbacks, but no camera flag is recorded.
        PermissionManger.checkoutCheckoutAudiosPermission(activity, new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {

            }
        }, new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                for (String denied : deniedList) {
                    if (denied.contains("AUDIO")) {
                        MySpUtils.putString("sp_AUDIO_is_can", "YES");
                    } else if (denied.contains("WRITE_EXTERNAL_STORAGE")) {
                        MySpUtils.putString("sp_read_is_can", "YES");
                    } else if (denied.contains("READ_PHONE_STATE")) {
                        MySpUtils.putString("sp_read_is_can", "YES");
                    }
                }
            }

        },new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted){
                    checkoutAudioBalance();
                }
            }
        });
    }


    //充值：首次监听支付事件并请求充值列表，之后弹出充值对话框
    public void openPay() {
        // list doubles as a first-call marker: the first call registers the payment observer and
        // requests the price list, whose success stores the list and calls openPay again to show
        // the dialog.
        if (list==null){
            // The observer is bound to the activity lifecycle, so it stops receiving events when
            // the activity is destroyed.
            LiveDataBus.get().with("PAY_EVENT_BASE", BaseEvent.class).observe(activity, new androidx.lifecycle.Observer<BaseEvent>() {
                @Override
                public void onChanged(BaseEvent payEvent) {
                    // Events carrying a ChargeMasonryResponse are a chosen price: key 2 creates a
                    // WeChat order and key 1 an Alipay order. Other keys are results: 3 polls the
                    // WeChat order, 6 polls the Alipay order, 4 and 7 report failure, 5 and 8
                    // report cancellation.
                    if (payEvent.getData() instanceof ChargeMasonryResponse) {
                        if (payEvent.getKey() == 2) {
                            getWxPayInfo((ChargeMasonryResponse) payEvent.getData());
                        } else if (payEvent.getKey() == 1) {
                            getAliPayInfo((ChargeMasonryResponse) payEvent.getData());
                        }
                    }else if (payEvent.getKey()==3){
                        //微信充值成功啦
                        getOrderState(1);
                    }else if (payEvent.getKey()==4){
                        ToastUtil.customToastAll(activity,"充值失败", 200);
                    }else if (payEvent.getKey()==6){
                        getOrderState(2);
                    }else if (payEvent.getKey()==7){
                        ToastUtil.customToastAll(activity,"充值失败", 200);
                    }else if (payEvent.getKey()==8){
                        ToastUtil.customToastAll(activity,"充值取消", 200);
                    }else if (payEvent.getKey()==5){
                        ToastUtil.customToastAll(activity,"充值取消", 200);
                    }
                }
            });
            getChangeMasonryList();//请求充值列表
        }else {
            // The recharge dialog is created once and reused; each call refreshes its list before
            // showing it.
            if (charChargeDialog == null) {
                charChargeDialog = new CharChargeDialog(activity);
            }
            charChargeDialog.setList(list);
            charChargeDialog.show();
        }

    }

        /**
         * Recharge price options; null until the list request succeeds, which is what openPay
         * tests.
         */
        private List<ChargeMasonryResponse> list;
        public void getChangeMasonryList() {
            ApiUtils.getChangeMasonryList(activity, new DefaultObserver<BaseResponse<List<ChargeMasonryResponse>>>(true, activity) {
                @Override
                public void onSuccess(BaseResponse<List<ChargeMasonryResponse>> response) {
                    list = response.getData();
                    openPay();
                }
            });
        }


    /**
     * A null selection shows a toast and stops; otherwise it creates a WeChat order, keeps it for
     * getOrderState(1), and starts payment.
     */
    public void getWxPayInfo(ChargeMasonryResponse payType){
        if (payType == null) {
            ToastUtil.customToastAll(activity,"请选择充值金额", 200);
            return;
        }
        ApiUtils.getWxPayInfo(activity,payType.pid, new DefaultObserver<BaseResponse<WxPayResponse>>(true,activity) {
            @Override
            public void onSuccess(BaseResponse<WxPayResponse> response) {
                wxPayResponse = response.getData();
                wxPay(response.getData());
            }
        });
    }


    /**
     * getInstance registers this presenter as the PayResultListener before pay starts; channel 1
     * uses the order object and no body string.
     */
    private void wxPay(WxPayResponse data) {
        PayUtils.getInstance(activity,this);
        PayUtils.pay(1, null,  data, activity);
    }

    /**
     * Alipay counterpart of getWxPayInfo; the created order is kept for getOrderState(2).
     */
    public void getAliPayInfo(ChargeMasonryResponse payType){
        if (payType == null) {
            ToastUtil.customToastAll(activity,"请选择充值金额", 200);
            return;
        }
        //支付宝支付
        ApiUtils.getPayInfo(activity,payType.pid,new DefaultObserver<BaseResponse<AliPayResponse>>(true,activity) {
            @Override
            public void onSuccess(BaseResponse<AliPayResponse> response) {
                alertPayResponse = response.getData();
                aliPay(response.getData());
            }
        });
    }

    /**
     * Channel 2 passes the order body string and no WeChat order object.
     */
    private void aliPay(AliPayResponse data) {
        PayUtils.getInstance(activity,this);
        PayUtils.pay(2, data.body,  null, activity);
    }

    /**
     * Posting key 6 makes the openPay observer poll the Alipay order.
     */
    @Override
    public void onPaySuccess() {
        //发送充值成功
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<ChargeMasonryResponse>(6));
    }

    @Override
    public void onPayError() {
        // Key 7 is shown as a recharge failure by the openPay observer.
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<ChargeMasonryResponse>(7));
    }

    @Override
    public void onPayCancel() {
        // Key 8 is shown as a recharge cancellation by the openPay observer.
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<ChargeMasonryResponse>(8));
    }



    //查询订单状态 1 表示微信 2 表示支付宝
    private Observable observable;
    private Disposable disposable;
    private Observer observer;
    /**
     * Tick counter read in doOnNext before onNext increments it, so queries run while it is 1 to
     * 5.
     */
    private int i = 1;//计算调用

    /**
     * Order number taken from the WeChat or Alipay response, depending on the polling type.
     */
    private String mOrderNumber;
    private NetLoadingDialog netLoadingDialog;

    /**
     * Precondition: the order response for the given type (1 WeChat, 2 Alipay) must have been
     * stored by the earlier order request. It shows a loading dialog and polls the order every
     * second until it succeeds or the count runs out.
     */
    public void getOrderState(int type) {
        mOrderNumber = type == 1 ? wxPayResponse.out_trade_no : alertPayResponse.out_trade_no;
        //显示充值的loading弹框
        if (netLoadingDialog == null) {
            netLoadingDialog = new NetLoadingDialog(activity);
            netLoadingDialog.setLoadMsg("充值中...");
        }
        netLoadingDialog.show();

        // interval first emits after one second; queries go out at seconds 1 to 5, and at second 6
        // i is 6, so polling stops with a "may be delayed" toast.
        observable = Observable.interval(1, TimeUnit.SECONDS).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (i <= 5) {
                    //去查询订单状态
                    ApiUtils.checkorder(mOrderNumber, activity, new DefaultObserver<BaseResponse<OrderStateResponse>>(false,activity) {
                        @Override
                        public void onSuccess(BaseResponse<OrderStateResponse> response) {
                            // Only a true status stops polling early, stores the returned user
                            // info, and reports success; a false status, failure or error leaves
                            // the interval running.
                            if (response.getData().status) {
                                UserPrivilegeBean.setOtherInfo(response.getData());//储存用户信息
                                //成功取消当前轮询
                                i = 1;
                                disposable.dispose();
                                netLoadingDialog.dismiss();
                                ToastUtil.customToastAll(activity,"充值成功", 200);
                            }
                        }
                        @Override
                        public void onFail(BaseResponse<OrderStateResponse> response) {
                            super.onFail(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
                }else {
                    ToastUtil.customToastAll(activity,"充值可能受到延迟请稍后查看钱包", 200);
                    netLoadingDialog.dismiss();
                    i=1;
                    disposable.dispose();
                }
            }
        });

        // onSubscribe runs synchronously inside subscribe, before the first tick, so disposable is
        // set by the time doOnNext needs it to stop the interval.
        observer = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                i++;
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        observable.subscribe(observer);
    }


}
