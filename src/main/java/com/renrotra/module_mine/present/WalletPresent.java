/*
 * Drives the wallet recharge flow. It loads the list of recharge packages once and shows them in a
 * reused charge dialog. It then requests a payment order for the chosen package, hands that order
 * to PayUtils for WeChat (type 1) or Alipay (type 2), and polls the order status. Pay results
 * arrive through the PayResultListener methods and are posted on the LiveDataBus channel
 * "PAY_EVENT_BASE". getOrderState reads the order number that the matching get*PayInfo call
 * stored, so that call must have succeeded first. The polling tick counter, subscription and
 * loading dialog are fields shared by the interval callbacks.
 */
package com.renrotra.module_mine.present;

import androidx.fragment.app.FragmentActivity;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.dialog.NetLoadingDialog;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.common.utils.payUtils.PayResultListener;
import com.renrotra.common.utils.payUtils.PayUtils;
import com.renrotra.module_mine.contract.WalletContract;
import com.renrotra.module_mine.ui.dialog.ChargeDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;
import com.renrotra.net.http.response.payResponse.AliPayResponse;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;
import com.renrotra.net.http.response.payResponse.WxPayResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WalletPresent extends BaseMvpPresent<WalletContract.WalletView> implements PayResultListener {
    private List<ChargeMasonryResponse> list;
    private ChargeDialog chargeDialog;
    private FragmentActivity activity;
    /**
     * Last value passed to showChargeDialog, kept so the list-loading callback can reopen the
     * dialog with the same amount.
     */
    private Integer balance;
    private WxPayResponse wxPayResponse;
    private AliPayResponse alertPayResponse;
    private Observer observer;
    /**
     * Handle of the polling subscription. It is assigned in onSubscribe before the first tick, so
     * the tick callbacks can stop polling.
     */
    private Disposable disposable;
    private Observable observable;
    private NetLoadingDialog netLoadingDialog;
    private String mOrderNumber;
    /**
     * Poll tick counter, shared by the two callbacks: doOnNext reads it and the observer's onNext
     * then increments it for the same tick.
     */
    private int i = 1;

    public WalletPresent(WalletContract.WalletView walletView, FragmentActivity activity) {
        super(walletView);
        this.activity = activity;
    }

    /**
     * If the package list is not loaded yet, this fetches it, and the fetch callback calls back in
     * here with the saved balance. Otherwise it fills and shows the dialog.
     */
    public void showChargeDialog(int masonry) {
        this.balance = masonry;
        if (list == null) {
            getChangeMasonryList();
        } else {
            // The dialog is built once and reused; its amount and list are refreshed on every
            // call.
            if (chargeDialog == null) {
                chargeDialog = new ChargeDialog(activity);
            }
            chargeDialog.setMasonry(masonry);
            chargeDialog.setList(list);
            chargeDialog.show();
        }
    }

    /**
     * A null package means nothing was picked, so it shows a toast and sends no request. On
     * success the order is stored for getOrderState and Alipay is launched.
     */
    public void getAliPayInfo(ChargeMasonryResponse chargeMasonryResponse) {
        if (chargeMasonryResponse == null) {
            ToastUtil.customToastAll(activity, "请选择充值金额", 200);
            return;
        }
        ApiUtils.getPayInfo(activity, chargeMasonryResponse.pid, new DefaultObserver<BaseResponse<AliPayResponse>>(true, activity) {
            @Override
            public void onSuccess(BaseResponse<AliPayResponse> response) {
                alertPayResponse = response.getData();
                aliPay(response.getData());
            }
        });
    }

    private void aliPay(AliPayResponse aliPayBean) {
        // Passes this presenter to PayUtils as the PayResultListener before paying. Type 2 sends
        // the Alipay order body and no WeChat data.
        PayUtils.getInstance(activity, this);
        PayUtils.pay(2, aliPayBean.body, null, activity);
    }

    public void getChangeMasonryList() {
        ApiUtils.getChangeMasonryList(activity, new DefaultObserver<BaseResponse<List<ChargeMasonryResponse>>>(mvpView, false, true, activity) {
            @Override
            public void onSuccess(BaseResponse<List<ChargeMasonryResponse>> response) {
                // Once the list is stored, re-entering showChargeDialog takes the branch that
                // shows the dialog.
                list = response.getData();
                showChargeDialog(balance);
            }
        });
    }

    @Override
    public void onPaySuccess() {
        // A successful payment is broadcast as BaseEvent code 6 rather than reported to the view
        // directly. Errors post code 7, and a cancel posts nothing.
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent(6));
    }


    @Override
    public void onPayError() {
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent(7));
    }

    @Override
    public void onPayCancel() {
    }

    /**
     * Mirrors getAliPayInfo: a null package only shows a toast, and a successful response is kept
     * for getOrderState(1) before WeChat Pay starts.
     */
    public void getWxPayInfo(ChargeMasonryResponse chargeMasonryResponse) {
        if (chargeMasonryResponse == null) {
            ToastUtil.customToastAll(activity, "请选择充值金额", 200);
            return;
        }
        ApiUtils.getWxPayInfo(activity, chargeMasonryResponse.pid, new DefaultObserver<BaseResponse<WxPayResponse>>(true, activity) {
            @Override
            public void onSuccess(BaseResponse<WxPayResponse> response) {
                wxPayResponse = response.getData();
                wxPay(response.getData());
            }
        });
    }

    private void wxPay(WxPayResponse wxPayBean) {
        PayUtils.getInstance(activity, this);
        // Type 1 selects WeChat and passes only the WxPayResponse, with no Alipay body.
        PayUtils.pay(1, null, wxPayBean, activity);
    }

    public void getOrderState(int type) {
        // Type 1 reads the WeChat order number; any other type reads the Alipay one.
        mOrderNumber = type == 1 ? wxPayResponse.out_trade_no : alertPayResponse.out_trade_no;
        // The loading dialog is created once and shown again on each poll run.
        if (netLoadingDialog == null) {
            netLoadingDialog = new NetLoadingDialog(activity);
            netLoadingDialog.setLoadMsg("充值中...");
        }
        netLoadingDialog.show();
        // interval emits its first tick after one second, then one tick per second. doOnNext sees
        // i as 1 to 5 on the first five ticks, so up to five status checks go out at about 1 to 5
        // s. On the sixth tick i is 6 and polling gives up with the delay toast.
        observable = Observable.interval(1, TimeUnit.SECONDS).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (i <= 5) {
                    ApiUtils.checkorder(mOrderNumber, activity, new DefaultObserver<BaseResponse<OrderStateResponse>>(mvpView, false, false, activity) {
                        @Override
                        public void onSuccess(BaseResponse<OrderStateResponse> response) {
                            // Only a true status ends polling early. A false status, onFail or
                            // onError leaves the interval running, so the next tick checks again.
                            if (response.getData().status) {
                                // Hands the order state to the view, then resets the counter,
                                // stops the interval and closes the loading dialog.
                                mvpView.showOtherInfo(response.getData());
                                i = 1;
                                disposable.dispose();
                                netLoadingDialog.dismiss();
                                ToastUtil.customToastAll(activity, "充值成功", 200);
                            }
                        }

                        @Override
                        public void onFail(BaseResponse<OrderStateResponse> orderStateResponseBaseResponse) {
                            super.onFail(orderStateResponseBaseResponse);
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
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // This runs after doOnNext for the same tick, so each check uses the value from
                // before the increment.
                i++;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        };
        // Subscribing starts the interval. onSubscribe runs first, so disposable is set before any
        // tick can dispose it.
        observable.subscribe(observer);
    }
}
