/*
 * Presenter for a one-to-one audio call screen: it gates the call on microphone and storage
 * permissions, shows the call timer, remaining time and diamond balance, and fetches the peer's
 * profile for display and the IM user cache. It also runs the recharge flow. It loads and caches
 * the charge options, fetches a payment order, hands it to PayUtils, and later polls the order
 * state once per second. The pay responses, the cached option list and the poll counter are
 * fields, so getOrderState depends on an earlier successful pay-info call. Payment results are
 * forwarded on the "PAY_EVENT_BASE" LiveDataBus channel.
 */
package com.renrotra.module_char.present;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.dialog.NetLoadingDialog;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.event.mainEvent.DeductionBean;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.permission.PermissionManger;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.common.utils.payUtils.PayResultListener;
import com.renrotra.common.utils.payUtils.PayUtils;
import com.renrotra.module_char.contract.SingAudioCallContract;
import com.renrotra.module_char.ui.dialog.CharChargeDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.charBean.BanlanceResponse;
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
import io.rong.calllib.RongCallClient;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SingAudioCallPresent implements PayResultListener {
    private FragmentActivity activity;
    private SingAudioCallContract.SingAudioCallView singAudioCallView;
    private CommitBaseDialog mOpenAudiosCommitBaseDialog, openGetPermissionDialog;
    private CommitBaseDialog isHandCallDialog;
    private CommitBaseDialog mCheckoutBalanceDialog;
    private NetLoadingDialog netLoadingDialog;
    private CharChargeDialog charChargeDialog;
    /**
     * Poll attempt counter shared by the doOnNext check and the observer's onNext in
     * getOrderState; it is reset to 1 whenever polling stops so the next call starts fresh.
     */
    private int i = 1;
    /**
     * Set from the stored pay response each time getOrderState runs, then read by every poll
     * request.
     */
    private String mOrderNumber;//商户订单号
    private Observable observable;
    private Observer observer;
    private Disposable disposable;
    /**
     * Kept after getWxPayInfo succeeds so getOrderState can read its out_trade_no when paytype is
     * 1.
     */
    private WxPayResponse wxPayResponse;
    /**
     * Kept after getAliPayInfo succeeds so getOrderState can read its out_trade_no for any paytype
     * other than 1.
     */
    private AliPayResponse alertPayResponse;
    /**
     * Charge options from the server; null until the first successful fetch, after which
     * showChargeDialog reuses them without another request.
     */
    private List<ChargeMasonryResponse> list;

    public SingAudioCallPresent(FragmentActivity activity, SingAudioCallContract.SingAudioCallView singAudioCallView) {
        this.activity = activity;
        this.singAudioCallView = singAudioCallView;
    }

    /**
     * Entry point for the permission check. While the "sp_AUDIO_is_can" preference is still the
     * default "NO", it shows the explanatory dialog that leads to the runtime request. Once
     * openAudioPermission has stored "YES" after the library asked to forward to settings, it
     * shows the dialog that sends the user to system settings instead.
     */
    public void checkoutCheckoutAudioPermission() {
        if (MySpUtils.getString("sp_AUDIO_is_can", "NO").equals("NO")) {
            openAudioPermissionDialog();
        } else {
            showAudioReadDialog();
        }
    }

    /**
     * Shown on later attempts: cancel reports no permission to the view, and confirm opens the
     * app's detail settings page without reporting a result here.
     */
    private void showAudioReadDialog() {
        mOpenAudiosCommitBaseDialog = CommitBaseDialog.Builder(activity)
                .setMessage("请前往系统设置，点击应用权限并打开麦克风，读写权限")
                .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOpenAudiosCommitBaseDialog.dismiss();
                        singAudioCallView.havePermmission(false);
                        ToastUtil.customToastAll(activity, "请给与权限才是使用语音功能哦", 200);
                    }
                })
                .setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOpenAudiosCommitBaseDialog.dismiss();
                        PermissionManger.getAppDetailSettingIntent(activity);
                    }
                })
                .build();
        mOpenAudiosCommitBaseDialog.show();
    }

    //这里是第一次打开，各种弹窗
    private void openAudioPermissionDialog() {
        openGetPermissionDialog = CommitBaseDialog.Builder(activity)
                .setMessage("为了能够正常使用语音聊天功能，请先同意麦克风，读写权限")
                .setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View view) {
                        openGetPermissionDialog.dismiss();
                        openAudioPermission();
                    }
                })
                .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View view) {
                        openGetPermissionDialog.dismiss();
                    }
                })
                .build();
        openGetPermissionDialog.show();
    }

    /**
     * Runs the runtime request through PermissionManger with three callbacks. The explain-reason
     * and forward-to-settings paths both report false to the view. Only the result callback with
     * every permission granted reports true.
     */
    private void openAudioPermission() {
        PermissionManger.checkoutCheckoutAudiosPermission(activity, new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        ToastUtil.customToastAll(activity, "请给与权限才是使用语音功能哦", 200);
                        singAudioCallView.havePermmission(false);
                    }
                }, new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // Records which kinds of permission were denied, so the next
                        // checkoutCheckoutAudioPermission takes the settings-dialog path. Any name
                        // containing "AUDIO" sets the audio flag, and storage or phone-state names
                        // set "sp_read_is_can".
                        for (String item : deniedList) {
                            if (item.contains("AUDIO")) {
                                MySpUtils.putString("sp_AUDIO_is_can", "YES");
                            } else if (item.contains("WRITE_EXTERNAL_STORAGE") || item.contains("READ_PHONE_STATE")) {
                                MySpUtils.putString("sp_read_is_can", "YES");
                            }
                        }
                        ToastUtil.customToastAll(activity, "请给与权限才是使用语音功能哦", 200);
                        singAudioCallView.havePermmission(false);
                    }
                },
                new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Partial grants fall through silently here; denials are reported by the
                        // two callbacks above instead.
                        if (allGranted) {
                            if (singAudioCallView != null) {
                                // The call library is told about the grant before the view is, so
                                // a call started from havePermmission(true) already sees the
                                // permission.
                                RongCallClient.getInstance().onPermissionGranted();
                                singAudioCallView.havePermmission(true);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Requests the current balance for the call session, then stores it globally in
     * UserPrivilegeBean and pushes the same value to the view.
     */
    public void retcfee(String sessionId) {
        ApiUtils.rTcFee(1, activity, sessionId, new DefaultObserver<BaseResponse<BanlanceResponse>>(false, activity) {
            @Override
            public void onSuccess(BaseResponse<BanlanceResponse> BaseResponse) {
                UserPrivilegeBean.setBanlance(BaseResponse.getData().balance);
                singAudioCallView.showBalance(BaseResponse.getData().balance);
            }
        });
    }

    /**
     * Formats elapsed call seconds, and does nothing if the view has no time label. At one hour or
     * more it shows h:mm:ss, so 3725 becomes "1:02:05". Below an hour it shows mm:ss, so 125
     * becomes "02:05".
     */
    public void setTime(DeductionBean deductionBean, TextView tv_time) {
        if (tv_time == null)
            return;
        if (deductionBean.time >= 3600) {
            tv_time.setText(String.format("%d:%02d:%02d", deductionBean.time / 3600, deductionBean.time % 3600 / 60, deductionBean.time % 60));
        } else {
            // For values under 3600 the modulo leaves the number unchanged, so minutes are simply
            // time / 60.
            tv_time.setText(String.format("%02d:%02d", deductionBean.time % 3600 / 60, deductionBean.time % 60));
        }
    }

    /**
     * Null label is ignored, as with the other display helpers, so the presenter can be called
     * before or after the views exist.
     */
    public void setBalance(DeductionBean deductionBean, TextView tv_balance) {
        if (tv_balance == null)
            return;
        tv_balance.setText("剩余" + deductionBean.balance + "钻石");
    }

    /**
     * On the first call the list is null, so it only starts the fetch. getChangeMasonryList then
     * stores the result and calls back in here to build the dialog once and show it.
     */
    public void showChargeDialog() {
        if (list == null) {
            getChangeMasonryList();
        } else {
            if (charChargeDialog == null)
                charChargeDialog = new CharChargeDialog(activity);
            charChargeDialog.setList(list);
            charChargeDialog.show();
        }
    }

    /**
     * The observer is created with true, unlike the balance and order-state calls that pass false.
     */
    public void getChangeMasonryList() {
        ApiUtils.getChangeMasonryList(activity, new DefaultObserver<BaseResponse<List<ChargeMasonryResponse>>>(true, activity) {
            @Override
            public void onSuccess(BaseResponse<List<ChargeMasonryResponse>> BaseResponse) {
                list = BaseResponse.getData();
                showChargeDialog();
            }
        });
    }

    /**
     * A null selection shows a toast and returns without a request. On success the response is
     * stored for getOrderState and then passed to wxPay.
     */
    public void getWxPayInfo(ChargeMasonryResponse chargeMasonryResponse) {
        if (chargeMasonryResponse == null) {
            ToastUtil.customToastAll(activity, "请选择充值金额", 200);
            return;
        }
        ApiUtils.getWxPayInfo(activity, chargeMasonryResponse.pid, new DefaultObserver<BaseResponse<WxPayResponse>>(true, activity) {
            @Override
            public void onSuccess(BaseResponse<WxPayResponse> BaseResponse) {
                wxPayResponse = BaseResponse.getData();
                wxPay(BaseResponse.getData());
            }
        });
    }

    /**
     * startPay is called on the view first. The presenter, which implements PayResultListener, is
     * then given to PayUtils before pay is invoked with type 1 and the response object.
     */
    private void wxPay(WxPayResponse wxPayResponse) {
        singAudioCallView.startPay();
        PayUtils.getInstance(activity, this);
        PayUtils.pay(1, null, wxPayResponse, activity);
    }

    /**
     * Same guard and storage as getWxPayInfo, but the order comes from getPayInfo and is kept in
     * alertPayResponse.
     */
    public void getAliPayInfo(ChargeMasonryResponse chargeMasonryResponse) {
        if (chargeMasonryResponse == null) {
            ToastUtil.customToastAll(activity, "请选择充值金额", 200);
            return;
        }
        ApiUtils.getPayInfo(activity, chargeMasonryResponse.pid, new DefaultObserver<BaseResponse<AliPayResponse>>(true, activity) {
            @Override
            public void onSuccess(BaseResponse<AliPayResponse> BaseResponse) {
                alertPayResponse = BaseResponse.getData();
                aliPay(BaseResponse.getData());
            }
        });
    }

    /**
     * Uses pay type 2 and passes only the response body string, with no response object.
     */
    private void aliPay(AliPayResponse aliPayResponse) {
        singAudioCallView.startPay();
        PayUtils.getInstance(activity, this);
        PayUtils.pay(2, aliPayResponse.body, null, activity);
    }

    /**
     * Polls the order once per second, with the first tick after one second. doOnNext checks i
     * before onNext increments it, so ticks 0 to 4 send five checks with i from 1 to 5. Tick 5
     * sees i = 6, shows the delay toast and stops. A successful status stops polling early.
     */
    public void getOrderState(int paytype) {
        mOrderNumber = paytype == 1 ? wxPayResponse.out_trade_no : alertPayResponse.out_trade_no;
        if (netLoadingDialog == null) {
            netLoadingDialog = new NetLoadingDialog(activity);
            netLoadingDialog.setLoadMsg("充值中...");
        }
        netLoadingDialog.show();
        // The disposable is assigned in onSubscribe at subscription time, before the first tick
        // arrives, so it is already set when the callbacks below dispose it.
        observable = Observable.interval(1, TimeUnit.SECONDS).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (i <= 5)
                    ApiUtils.checkorder(mOrderNumber, activity, new DefaultObserver<BaseResponse<OrderStateResponse>>(false, activity) {
                        @Override
                        public void onSuccess(BaseResponse<OrderStateResponse> BaseResponse) {
                            // Responses with a false status leave polling running; the next tick
                            // checks again until the attempt limit.
                            if (BaseResponse.getData().status) {
                                singAudioCallView.showOtherInfo(BaseResponse.getData());
                                // i is reset before disposing so a later getOrderState call starts
                                // counting from 1 again.
                                i = 1;
                                disposable.dispose();
                                netLoadingDialog.dismiss();
                                ToastUtil.customToastAll(activity, "充值成功", 200);
                            }
                        }

                        @Override
                        public void onFail(BaseResponse<OrderStateResponse> BaseResponse) {
                            super.onFail(BaseResponse);

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
                else {
                    ToastUtil.customToastAll(activity, "充值可能受到延迟请稍后查看钱包", 200);
                    netLoadingDialog.dismiss();
                    i = 1;
                    disposable.dispose();
                }
            }
        });

        // onNext runs after the doOnNext check for the same tick, which is why the limit test uses
        // i <= 5 before increment.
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

    /**
     * Each payment outcome posts a distinct BaseEvent code on the shared channel: 6 for success, 7
     * for error and 8 for cancel. Observers of that key tell the outcomes apart by the code.
     */
    @Override
    public void onPaySuccess() {
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(6));
    }

    @Override
    public void onPayError() {
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(7));
    }

    @Override
    public void onPayCancel() {
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(8));
    }

    /**
     * Fetches the peer's profile and refreshes the IM user cache with id (converted to a string),
     * nickname and avatar URI, so call UI that reads the cache shows current data. The view then
     * receives the full response.
     */
    public void getUserInfo(String targetId) {
        ApiUtils.getOtherUserInfo(activity,targetId, new DefaultObserver<BaseResponse<OtherUserInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<OtherUserInfoResponse> homeNoticeResponse) {
                OtherUserInfoResponse user=homeNoticeResponse.getData();
                RongYunUtils.refreshUserInfoCache(new UserInfo(user.id+"",user.nick,Uri.parse(user.head)));
                singAudioCallView.showCallUserInfo(user);
            }
        });
    }

    /**
     * The dialog is built once and reused on later calls. Confirm delegates the hang-up to the
     * view, and cancel dismisses the dialog.
     */
    public void showHandCallDialog() {
        if (isHandCallDialog == null)
            isHandCallDialog = CommitBaseDialog.Builder(activity)
                    .setMessage("是否挂断该聊天？")
                    .setOnConfirmClickListener("挂断", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            singAudioCallView.handCall();
                        }
                    })
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View view) {
                            isHandCallDialog.dismiss();
                        }
                    })
                    .build();
        isHandCallDialog.show();
    }

    /**
     * The layout is shown or hidden by isTimeRemaining, while the text is updated in either case
     * so it is current when shown.
     */
    public void setTimeRemaining(DeductionBean deductionBean, RelativeLayout layout_remaining, TextView tv_remaining) {
        if (layout_remaining == null || tv_remaining == null)
            return;
        layout_remaining.setVisibility(deductionBean.isTimeRemaining ? View.VISIBLE : View.GONE);
        tv_remaining.setText(deductionBean.timeRemaining + "");
    }

    /**
     * Reports the call session to the server with its conversation type and target; the response
     * is not used.
     */
    public void sendSessionId(String sessionId, String conversationType, String targetId) {
        ApiUtils.sendSessionId(activity, 1, sessionId, conversationType, targetId, new DefaultObserver<BaseResponse>(false, activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
            }
        });
    }
}
