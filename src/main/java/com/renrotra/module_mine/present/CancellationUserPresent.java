/*
 * Drives account cancellation in three steps. A phone-number check opens a captcha dialog whose
 * result is passed to the view. A verification code is then requested for the phone, and the
 * entered code is submitted to cancel the account. A successful code request starts a one-second
 * countdown, kept in mCodeTime and mDisposable, which the view renders through showTimer. A
 * successful cancellation clears login, chat and filter state and routes to the login screen on a
 * fresh task. onDestroy stops any running countdown.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.constants.AppConstant;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.dialog.CaptchaCheckoutDialog;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_mine.contract.CancellationUserContract;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.login.UserInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.concurrent.TimeUnit;

public class CancellationUserPresent extends BaseMvpPresent<CancellationUserContract.CancellationUserView> {
    private Activity activity;
    private CaptchaCheckoutDialog captchaCheckoutDialog;
    /**
     * Seconds left on the code countdown; it is put back to 60 whenever a countdown ends.
     */
    private int mCodeTime=60;
    /**
     * Handle of the running countdown, set in onSubscribe so that onNext and onDestroy can stop
     * it.
     */
    private Disposable mDisposable;

    public CancellationUserPresent(CancellationUserContract.CancellationUserView mvpView, Activity activity) {
        super(mvpView);
        this.activity=activity;
    }

    //二次人机验证
    private CaptchaCheckoutDialog.CaptchaSuccess captchaSuccess=new CaptchaCheckoutDialog.CaptchaSuccess() {
        @Override
        public void captchaSuccess(boolean isSuccess) {
            mvpView.captchaSuccess(isSuccess);
        }
    };

    //弹出二次人机验证 成功后发送验证码
    public void CaptchaCheckout(String nickname){
        // Only a non-empty value of exactly 11 characters opens the dialog; anything else shows a
        // toast and returns.
        if(TextUtils.isEmpty(nickname)||nickname.length()!=11){
            ToastUtil.customToastAll(activity,"手机号码有误",200);
            return;
        }
        // A new dialog is built on each call and replaces the stored reference.
        captchaCheckoutDialog=new CaptchaCheckoutDialog(activity);
        captchaCheckoutDialog.setCaptchaSuccess(captchaSuccess);
        captchaCheckoutDialog.show();
    }
    //获取注销账户验证码
    public void getCode(String phone){
        ApiUtils.getPhoneCancellationCode(activity, phone, new DefaultObserver<BaseResponse>(mvpView,false,true,activity){
            @Override
            public void onSuccess(BaseResponse response) {
                    // The countdown starts only after the server accepts the code request, so a
                    // failed send leaves the view's timer untouched.
                    startTimer();
            }
        });
    }

    private void startTimer() {
        // interval never completes by itself, so the countdown is stopped by disposing inside
        // onNext; ticks are observed on the main thread so the view can be updated directly.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }
                    @Override
                    public void onNext(Long aLong) {
                        // The value is shown before it is decremented, so ticks show 60, 59, … 1.
                        // After the 60th tick mCodeTime reaches 0, the stream is disposed, the
                        // counter returns to 60, and showTimer(false, 60) ends the countdown.
                        mvpView.showTimer(true,mCodeTime);
                        mCodeTime--;
                        if (mCodeTime == 0) {
                            mDisposable.dispose();
                            mCodeTime=60;
                            mvpView.showTimer(false,mCodeTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {
                        if (mDisposable!=null){
                            mDisposable.dispose();
                        }
                        mCodeTime=60;
                    }
                });
    }

    //提交注销
    public void CommitCancellation(String code){
        if(TextUtils.isEmpty(code)){
            ToastUtil.customToastAll(activity,"请输入验证码",200);
            return;
        }
        // Empty codes are rejected above, so only a non-empty code reaches the server.
        ApiUtils.CancellAationUser(activity, code, new DefaultObserver<BaseResponse>(mvpView,false,true,activity){
            @Override
            public void onSuccess(BaseResponse response) {
                // Local session state is cleared in this order: stored user, chat login, screening
                // filters, then AppConstant mode, extra and TargetId are set back to 0, "0" and
                // "".
                UserInfo.exitApp();
                RongIM.getInstance().logout();
                HomeScreeningConstant.restart();
                AppConstant.mode=0;
                AppConstant.extra="0";
                AppConstant.TargetId="";
                ToastUtil.customToastAll(activity,"注销成功",300);
                // NEW_TASK together with CLEAR_TASK drops the current activity stack, so back
                // navigation cannot return to the cancelled account's screens.
                ARouter.getInstance()
                        .build("/module_login/activity/login")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops ticks that would otherwise keep calling the view after the
        // presenter is destroyed.
        if(mDisposable!=null) mDisposable.dispose();
    }
}
