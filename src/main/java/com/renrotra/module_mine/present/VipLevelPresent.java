/*
 * Sells VIP membership: loads VIP info, opens a payment-method dialog for the chosen product, then
 * requests a WeChat or Alipay order and passes it to PayUtils with this presenter as the result
 * listener. Payment success and error are posted on the "PAY_EVENT_BASE" bus. getOrderState reads
 * the trade number from the stored order response and polls the order status once a second behind
 * a loading dialog. Polling stops on the first paid status or after five checks. It must run only
 * after the matching order request has succeeded.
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
import com.renrotra.module_mine.contract.VipLevelContract;
import com.renrotra.module_mine.ui.dialog.ChoosePayStyleDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.mine.VipInfoResponse;
import com.renrotra.net.http.response.payResponse.AliPayResponse;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;
import com.renrotra.net.http.response.payResponse.WxPayResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class VipLevelPresent extends BaseMvpPresent<VipLevelContract.VipLevelView> implements PayResultListener {
    public VipLevelPresent(FragmentActivity activity, VipLevelContract.VipLevelView view) {
        super(view);
        this.activity = activity;
    }
    private FragmentActivity activity;
    private ChoosePayStyleDialog chargeMasonryDialog;
    /**
     * Both order responses are kept so getOrderState can read out_trade_no later.
     */
    private WxPayResponse wxPayResponse;
    private AliPayResponse alertPayResponse;
    private Observable observable;
    private Observer observer;

    private String mOrderNumber;
    /**
     * Poll counter: it starts at 1, is checked in doOnNext, incremented in the observer's onNext
     * and set back to 1 when polling stops.
     */
    private int i = 1 ;
    /**
     * Set in onSubscribe; both stopping paths use it to end the interval.
     */
    private Disposable disposable;
    private NetLoadingDialog netLoadingDialog;


    public void getVipInfo() {
        ApiUtils.getVipInfo(activity,new DefaultObserver<BaseResponse<VipInfoResponse>>(mvpView,false,true,2,activity) {
            @Override
            public void onSuccess(BaseResponse<VipInfoResponse> response) {
                mvpView.showVipInfo(response.getData());
            }
        });
    }

    public void getPayInfo(VipInfoResponse.ProductsDTO data) {
        if (data == null){
            ToastUtil.customToastAll(activity,"请选择套餐",200);
            return;
        }
        // The dialog is created once, and the product is updated on each call before showing it.
        if (chargeMasonryDialog == null){
            chargeMasonryDialog = new ChoosePayStyleDialog(activity);
        }
        chargeMasonryDialog.setProductsDTO(data);
        chargeMasonryDialog.show();
    }

    public void getWxPayInfo(VipInfoResponse.ProductsDTO item) {
        if (item == null){
            ToastUtil.customToastAll(activity,"请选择套餐",200);
            return;
        }
        // The order is requested for item.pid, and the response is stored before payment starts.
        ApiUtils.getWxPayInfo(activity, item.pid, new DefaultObserver<BaseResponse<WxPayResponse>>(true, activity) {
            @Override
            public void onSuccess(BaseResponse<WxPayResponse> wxPayResponseBaseResponse) {
                wxPayResponse = wxPayResponseBaseResponse.getData();
                wxPay(wxPayResponseBaseResponse.getData());
            }

        });
    }

    private void wxPay(WxPayResponse data) {
        // This presenter is passed as the PayResultListener; type 1 is sent with the WeChat
        // response and no body.
        PayUtils.getInstance(activity, this);
        PayUtils.pay(1, null, data, activity);
    }

    public void getAliPayInfo(VipInfoResponse.ProductsDTO item) {
        if (item == null){
            ToastUtil.customToastAll(activity,"请选择套餐",200);
            return;
        }
        ApiUtils.getPayInfo(activity, item.pid, new DefaultObserver<BaseResponse<AliPayResponse>>(true, activity) {
            @Override
            public void onSuccess(BaseResponse<AliPayResponse> aliPayResponseBaseResponse) {
               alertPayResponse = aliPayResponseBaseResponse.getData();
                aliPay(aliPayResponseBaseResponse.getData());

            }
        });

    }

    private void aliPay(AliPayResponse data) {
        PayUtils.getInstance(activity, this);
        // Type 2 carries only the Alipay body string.
        PayUtils.pay(2, data.body, null, activity);
    }

    @Override
    public void onPayCancel() {
    }

    @Override
    public void onPaySuccess() {
        // Success posts event 6 and error event 7 on "PAY_EVENT_BASE"; cancel posts nothing.
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(6));
    }

    @Override
    public void onPayError() {
        LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(7));
    }


    // payType 1 is WeChat Pay, otherwise Alipay
    public void getOrderState(int payType) {
        // The response for the chosen type must be non-null; otherwise reading out_trade_no
        // throws.
        mOrderNumber = payType == 1 ? wxPayResponse.out_trade_no : alertPayResponse.out_trade_no;
        if (netLoadingDialog == null){
            netLoadingDialog = new NetLoadingDialog(activity);
            netLoadingDialog.setLoadMsg("充值中...");
        }
        netLoadingDialog.show();
        // interval emits its first tick after one second, and doOnNext sees i before the observer
        // increments it. Starting from 1, ticks 1 to 5 send checks, and at tick 6 i is 6, so the
        // timeout branch runs.
        observable =  Observable.interval(1, TimeUnit.SECONDS).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (i <= 5){
                    // Checks are asynchronous and not awaited; failures or errors do not stop
                    // polling, so later ticks keep checking.
                    ApiUtils.checkorder(mOrderNumber, activity,new DefaultObserver<BaseResponse<OrderStateResponse>>(mvpView,false,false,activity) {
                        @Override
                        public void onSuccess(BaseResponse<OrderStateResponse> response) {
                            //status true 支付成功 false 支付失败
                            if (response.getData().status){
                                mvpView.showOtherInfo(response.getData());
                                // A paid status resets the counter, stops the interval and closes
                                // the loading dialog.
                                i = 1;
                                disposable.dispose();
                                netLoadingDialog.dismiss();
                                ToastUtil.customToastAll(activity,"充值成功",200);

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
                }else {
                    // After five unanswered or unpaid checks, the user is told the top-up may be
                    // delayed, and polling stops.
                    ToastUtil.customToastAll(activity,"充值可能受到延迟请稍后查看会员权益",200);
                    netLoadingDialog.dismiss();
                    i = 1;
                    disposable.dispose();
                }

            }
        });
        // Only counts ticks; errors and completion are ignored.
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
        // Nothing polls until this subscribe, which starts the timer and triggers onSubscribe.
        observable.subscribe(observer);

    }
}
