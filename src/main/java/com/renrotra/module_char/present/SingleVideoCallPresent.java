/*
 * Drives a one-to-one video call screen on behalf of its view: it asks for camera, microphone and
 * storage permissions, formats the call timer and diamond balance, takes a top-up through WeChat
 * or Alipay, and then polls the order status. Before a recharge can be polled, getWxPayInfo or
 * getAliPayInfo must succeed, because getOrderState reads the order number they store. Polling
 * shares the counter i and the disposable between the interval's doOnNext step and its observer.
 * Dialogs are built lazily and reused. Payment outcomes leave through LiveDataBus, and every other
 * result goes back through SingleVideoCallView.
 */
package com.renrotra.module_char.present;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.renrotra.module_char.contract.SingleVideoCallContract;
import com.renrotra.module_char.ui.dialog.CharChargeDialog;
import com.renrotra.module_char.ui.dialog.FilterDialog;
import com.renrotra.module_char.ui.dialog.SkinCareDialog;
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

public class SingleVideoCallPresent implements PayResultListener {
    private WxPayResponse wxPayResponse;
    /**
     * Poll attempt counter for getOrderState; it starts at 1, the observer raises it after each
     * tick, and it is put back to 1 whenever polling stops so the next recharge starts fresh.
     */
    private int i = 1;
    private FragmentActivity activity;
    private SingleVideoCallContract.SingleVideoCallView singleVideoCallView;
    private List<ChargeMasonryResponse> list;

    private Disposable disposable;
    private Observable observable;
    private Observer observer;
    private CommitBaseDialog mCheckoutBalanceDialog;
    private CommitBaseDialog mOpenAudiosCommitBaseDialog;
    private AliPayResponse alertPayResponse;
    private String mOrderNumber;
    private NetLoadingDialog netLoadingDialog;
    private CharChargeDialog charChargeDialog;
    private CommitBaseDialog openGetPermissionDialog;
    private CommitBaseDialog isHandCallDialog;
    private FilterDialog filterDialog;
    private SkinCareDialog skinCareDialog;

    public SingleVideoCallPresent(FragmentActivity activity, SingleVideoCallContract.SingleVideoCallView singleVideoCallView) {
        this.activity = activity;
        this.singleVideoCallView = singleVideoCallView;
    }

    public void showFilterDialog() {
        // Built on first use and kept, so later calls reuse the same dialog and its state.
        if (filterDialog == null) filterDialog = new FilterDialog(activity);
        filterDialog.show();
    }

    public void showSkinCareDialog() {
        if (skinCareDialog == null) skinCareDialog = new SkinCareDialog(activity);
        skinCareDialog.show();
    }

    /**
     * The flags are set to "YES" only in onForwardToSettings. Once audio or camera has reached
     * that point, the user is sent to system settings instead of the in-app request.
     * sp_read_is_can is written but not checked here.
     */
    public void checkoutCheckoutVideoPermission() {
        // The in-app request is offered only while both flags are still "NO"; a single "YES" on
        // either one sends the user to the settings dialog.
        if (MySpUtils.getString("sp_AUDIO_is_can", "NO").equals("NO") && MySpUtils.getString("sp_camera_is_can", "NO").equals("NO"))
            openAudioPermissionDialog();
        else showAudioReadDialog();
    }

    // 展示打开录音和写入权限
    private void showAudioReadDialog() {
        // Confirm opens the app's system detail settings; cancel only shows a toast and does not
        // call havePermmission on the view.
        mOpenAudiosCommitBaseDialog = CommitBaseDialog.Builder(activity)
                .setMessage("请前往系统设置，点击应用权限并打开相机，读写权限")
                .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.customToastAll(activity, "请给与权限才是使用视频功能哦", 200);
                        mOpenAudiosCommitBaseDialog.dismiss();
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


    // 首先请求点击录音的权限~
    private void openAudioPermissionDialog() {
        // Only confirm goes on to the runtime request; cancel just closes the dialog, so the view
        // gets no havePermmission callback on that path.
        openGetPermissionDialog = CommitBaseDialog.Builder(activity)
                .setMessage("为了能够正常使用视频聊天功能，请先同意相机，及麦克，读写风权限")
                .setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                    @Override
                    public void onClick(View view) {
                        openGetPermissionDialog.dismiss();
                        openVideoPermission();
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


    private void openVideoPermission() {
        // Three outcomes reach the view. Explain-reason and forward-to-settings both report false.
        // The final result reports true only when every permission was granted. A partial grant in
        // onResult reports nothing, so false arrives only through the first two callbacks.
        PermissionManger.checkoutCheckoutVideoPermission(activity, new ExplainReasonCallback() {

            @Override
            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                ToastUtil.customToastAll(activity, "请给与权限才是使用视频功能哦", 200);
                singleVideoCallView.havePermmission(false);
            }
        }, new ForwardToSettingsCallback() {

            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                // Each denied permission is matched by substring, and the first branch that
                // matches wins; for example, a name containing "AUDIO" sets the audio flag and is
                // never checked against the camera branch.
                for (String permStr : deniedList) {
                    if (permStr.contains("AUDIO")) {
                        MySpUtils.putString("sp_AUDIO_is_can", "YES");
                    } else if (permStr.contains("WRITE_EXTERNAL_STORAGE") || permStr.contains("READ_PHONE_STATE")) {
                        MySpUtils.putString("sp_read_is_can", "YES");
                    } else if (permStr.contains("CAMERA")) {
                        MySpUtils.putString("sp_camera_is_can", "YES");
                    }
                }
                ToastUtil.customToastAll(activity, "请给与权限才是使用视频功能哦", 200);
                singleVideoCallView.havePermmission(false);
            }
        }, new RequestCallback() {

            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted && singleVideoCallView != null) {
                    // RongCallClient is told before the view, so the call library knows
                    // permissions are available by the time the view reacts to true.
                    RongCallClient.getInstance().onPermissionGranted();
                    singleVideoCallView.havePermmission(true);
                }
            }
        });
    }


    public void rtcfee(String room_id) {
        ApiUtils.rTcFee(0, activity, room_id, new DefaultObserver<BaseResponse<BanlanceResponse>>(false, activity) {
            @Override
            public void onSuccess(BaseResponse<BanlanceResponse> o) {
                // The balance is written to the shared UserPrivilegeBean before the view shows it,
                // so any other reader of that bean sees the same figure.
                UserPrivilegeBean.setBanlance(o.getData().balance);
                singleVideoCallView.showBalance(o.getData().balance);
            }
        });
    }

    public void setTime(DeductionBean deductionBean, TextView tvTime) {
        if (tvTime == null) return;
        // Time is in seconds. For example, 3725 gives 3725/3600=1, 3725%3600/60=2 and 3725%60=5,
        // shown as "1:02:05"; 125 takes the else branch and shows "02:05", since below 3600 the
        // value time%3600 equals time.
        if (deductionBean.time >= 3600) {
            tvTime.setText(String.format("%d:%02d:%02d", deductionBean.time / 3600, deductionBean.time % 3600 / 60, deductionBean.time % 60));
        } else {
            tvTime.setText(String.format("%02d:%02d", deductionBean.time % 3600 / 60, deductionBean.time % 60));
        }
    }

    public void setBalance(DeductionBean deductionBean, TextView tvBalance) {
        if (tvBalance == null) return;
        tvBalance.setText("剩余" + deductionBean.balance + "钻石");
    }

    public void getWxPayInfo(ChargeMasonryResponse chargeMasonryResponse) {
        // A null selection means no amount was picked, so a toast is shown and no request is sent.
        if (chargeMasonryResponse == null) {
            ToastUtil.customToastAll(activity, "请选择充值金额", 200);
            return;
        }
        ApiUtils.getWxPayInfo(activity, chargeMasonryResponse.pid, new DefaultObserver<BaseResponse<WxPayResponse>>(true, activity) {
            @Override
            public void onSuccess(BaseResponse<WxPayResponse> wxPayResponseBaseResponse) {
                // Kept in a field because getOrderState(1) later reads its out_trade_no.
                wxPayResponse = wxPayResponseBaseResponse.getData();
                wxPay(wxPayResponseBaseResponse.getData());
            }

        });
    }

    private void wxPay(WxPayResponse wxPayResponse) {
        singleVideoCallView.startPay();
        // This presenter is registered as the PayResultListener before paying, so the onPay*
        // callbacks below receive the outcome. Type 1 is used with the WeChat response, and type 2
        // with the Alipay body string.
        PayUtils.getInstance(activity, this);
        PayUtils.pay(1, null, wxPayResponse, activity);
    }

    public void getAliPayInfo(ChargeMasonryResponse chargeMasonryResponse) {
        if (chargeMasonryResponse == null) {
            ToastUtil.customToastAll(activity, "请选择充值金额", 200);
            return;
        }
        ApiUtils.getPayInfo(activity, chargeMasonryResponse.pid, new DefaultObserver<BaseResponse<AliPayResponse>>(true, activity) {
            @Override
            public void onSuccess(BaseResponse<AliPayResponse> aliPayResponseBaseResponse) {
                // Kept in a field because getOrderState with any type other than 1 reads its
                // out_trade_no.
                alertPayResponse = aliPayResponseBaseResponse.getData();
                aliPay(aliPayResponseBaseResponse.getData());
            }

        });
    }

    private void aliPay(AliPayResponse aliPayResponse) {
        singleVideoCallView.startPay();
        PayUtils.getInstance(activity, this);
        PayUtils.pay(2, aliPayResponse.body, null, activity);
    }

    // 每秒查询一次订单状态，最多查询5次
    public void getOrderState(int payType) {
        // A payType of 1 takes the WeChat order number and any other value takes the Alipay one,
        // so the matching get*PayInfo call must already have succeeded.
        mOrderNumber = payType == 1 ? wxPayResponse.out_trade_no : alertPayResponse.out_trade_no;
        if (netLoadingDialog == null) {
            netLoadingDialog = new NetLoadingDialog(activity);
            netLoadingDialog.setLoadMsg("充值中...");
        }
        netLoadingDialog.show();
        // Ticks arrive at 1 s, 2 s and so on. For each tick, doOnNext runs before the observer's
        // onNext. The first tick therefore sees i=1 and the observer then makes it 2, so ticks one
        // to five send checkorder with i from 1 to 5. The sixth tick sees 6 and takes the timeout
        // branch. That gives at most five queries, and the loop ends at about six seconds.
        observable = Observable.interval(1, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (i <= 5) {
                            ApiUtils.checkorder(mOrderNumber, activity, new DefaultObserver<BaseResponse<OrderStateResponse>>(false, activity) {
                                @Override
                                public void onSuccess(BaseResponse<OrderStateResponse> orderStateResponseBaseResponse) {
                                    // Only a true status ends polling early; a false status leaves
                                    // the interval running until the next tick or the timeout
                                    // branch.
                                    if (orderStateResponseBaseResponse.getData().status) {
                                        singleVideoCallView.showOtherInfo(orderStateResponseBaseResponse.getData());
                                        i = 1;
                                        // Disposing stops further ticks, and it relies on
                                        // onSubscribe having already stored the disposable.
                                        disposable.dispose();
                                        netLoadingDialog.dismiss();
                                        ToastUtil.customToastAll(activity, "充值成功", 200);
                                    }
                                }

                                // Failures and errors only delegate to DefaultObserver, so that
                                // query is simply lost and polling goes on with the next tick.
                                @Override
                                public void onFail(BaseResponse<OrderStateResponse> orderStateResponse) {
                                    super.onFail(orderStateResponse);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                        } else {
                            ToastUtil.customToastAll(activity, "充值可能受到延迟请稍后查看钱包", 200);
                            netLoadingDialog.dismiss();
                            i = 1;
                            disposable.dispose();
                        }
                    }
                });
        observer = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Saved so the doOnNext branches can stop the interval from inside the stream.
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                i = i + 1;
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };
        // Subscribing starts the interval. Each call to getOrderState builds and starts a new one.
        observable.subscribe(observer);
    }

    @Override
    public void onPaySuccess() {
        // Success, error and cancel are posted on the same "PAY_EVENT_BASE" channel with the codes
        // 6, 7 and 8, and subscribers tell them apart only by that code.
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent(6));
    }

    @Override
    public void onPayError() {
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent(7));
    }

    @Override
    public void onPayCancel() {
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent(8));
    }


    public void showChargeDialog() {
        // On the first call the list is fetched, and getChangeMasonryList calls back into this
        // method on success. After that the cached list is reused without another request.
        if (list == null) {
            getChangeMasonryList();
            return;
        }
        if (charChargeDialog == null) {
            charChargeDialog = new CharChargeDialog(activity);
        }
        charChargeDialog.setList(list);
        charChargeDialog.show();
    }

    public void getChangeMasonryList() {
        ApiUtils.getChangeMasonryList(activity, new DefaultObserver<BaseResponse<List<ChargeMasonryResponse>>>(true, activity) {

            @Override
            public void onSuccess(BaseResponse<List<ChargeMasonryResponse>> chargeMasonryResponse) {
                list = chargeMasonryResponse.getData();
                showChargeDialog();
            }
        });
    }

    public void getUserInfo(String id) {
        ApiUtils.getOtherUserInfo(activity, id, new DefaultObserver<BaseResponse<OtherUserInfoResponse>>() {
            @Override
            public void onSuccess(BaseResponse<OtherUserInfoResponse> response) {
                OtherUserInfoResponse data = response.getData();
                // The numeric id is turned into a String by concatenation, and the RongYun user
                // cache is refreshed before the view shows the data, so the call library can show
                // the same name and avatar.
                RongYunUtils.refreshUserInfoCache(new UserInfo("" + data.id, data.nick, Uri.parse(data.head)));
                singleVideoCallView.showCallUserInfo(data);
            }
        });
    }

    public void showHandCallDialog() {
        // Built once. Confirm hands off to the view's handCall and does not dismiss the dialog
        // here, while cancel does dismiss it.
        if (isHandCallDialog == null)
            isHandCallDialog = CommitBaseDialog.Builder(activity).setMessage("是否挂断该聊天？").setOnConfirmClickListener("挂断", new CommitBaseDialog.onConfirmClickListener() {
                @Override
                public void onClick(View view) {
                    singleVideoCallView.handCall();
                }
            }).setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                @Override
                public void onClick(View view) {
                    isHandCallDialog.dismiss();
                }
            }).build();
        isHandCallDialog.show();
    }

    public void setTimeRemaining(DeductionBean deductionBean, RelativeLayout rl, TextView view) {
        if (rl == null || view == null) return;
        // The container's visibility follows isTimeRemaining, but the remaining-time text is
        // written even when the container is hidden.
        rl.setVisibility(deductionBean.isTimeRemaining ? View.VISIBLE : View.GONE);
        view.setText("" + deductionBean.timeRemaining);
    }

    public void sendSessionId(String calltype, String uid, String callId) {
        // The response is ignored; only the request itself matters to the caller.
        ApiUtils.sendSessionId(activity, 0, calltype, uid, callId, new DefaultObserver<BaseResponse>(false, activity) {
            @Override
            public void onSuccess(BaseResponse o) {

            }
        });
    }

}
