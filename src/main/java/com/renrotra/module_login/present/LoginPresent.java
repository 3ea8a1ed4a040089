/*
 * Handles phone login: validating the number, showing a captcha dialog, requesting a verification
 * code with a 60-second countdown, and logging in. CaptchaCheckout shows the captcha dialog and
 * hands its result to the view. checkoutPhone requests a code, and LoginByPhone stores the
 * returned user and base url before calling initHomeMine. initHomeMine either caches the init data
 * and opens the main screen, or shows the gender dialog for an account without a gender; the
 * dialog's callback finishes the same way. The countdown subscription lives in mDisposable and is
 * cancelled in onDestroy; showDialog shows offline or banned notices.
 */
package com.renrotra.module_login.present;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.dialog.CaptchaCheckoutDialog;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_login.contract.LoginContract;
import com.renrotra.module_login.ui.dialog.CheckoutGenderDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.manager.ApiConstants;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.PhoneCodeResponse;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.utils.MySpUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginPresent extends BaseMvpPresent<LoginContract.LoginView> {
    /**
     * User returned by LoginByPhone; initHomeMine later reads its id for the analytics sign-in.
     */
    private UserInfo userInfo;
    private Disposable mDisposable;
    /**
     * Seconds left in the code countdown; reset to 60 whenever a countdown ends.
     */
    private int mCodeTime = 60;
    private RxAppCompatActivity context;
    private CheckoutGenderDialog checkoutGenderDialog;
    private CommitBaseDialog commitBaseDialog;
    private CaptchaCheckoutDialog captchaCheckoutDialog;
    private InitResponse initResponse;
    private CheckoutGenderDialog.getGender getGender = new CheckoutGenderDialog.getGender() {
        @Override
        public void showGender(int i,InitResponse initResponse) {
            Map<String, Object> map = new HashMap<>();
            // Records the chosen gender as an analytics event: gender 1 maps to the woman label
            // and any other value to the man label.
            map.put(context.getResources().getString(R.string.un_action_gender),initResponse.user.gender==1?context.getResources().getString(R.string.un_action_woman):context.getResources().getString(R.string.un_action_man));
            UmUtils.onEventObject(context, UmAction.ACTION_CHOOSE_GENDER, map);
            LoginPresent.this.initResponse=initResponse;
            UserInfo.putUserBeanInfo(LoginPresent.this.initResponse.user);
            UserInfo.putRcBean(LoginPresent.this.initResponse.rc);
            // Besides filling the in-memory caches, this path persists the user object with
            // MySpUtils.putObject before opening the main screen.
            MySpUtils.putObject(LoginPresent.this.initResponse.user);
            UserPrivilegeBean.setInfo(LoginPresent.this.initResponse.user);
            ToastUtil.customToastAll(context, "登录成功", 100);
            ARouter.getInstance().build("/module_login/activity/main").withSerializable("initResponse", LoginPresent.this.initResponse).navigation();
            context.finish();
        }
    };
    private CaptchaCheckoutDialog.CaptchaSuccess captchaSuccess = new CaptchaCheckoutDialog.CaptchaSuccess() {
        @Override
        public void captchaSuccess(boolean isCaptcha) {
           // Forwards the captcha dialog result unchanged to the view.
           mvpView.captchaSuccess(isCaptcha);
        }
    } ;
    public LoginPresent(LoginContract.LoginView vIew, RxAppCompatActivity context) {
        super(vIew);
        this.context = context;

    }
    public void checkoutPhone(String phone) {
        // A number passes when it is non-empty and exactly 11 characters long; otherwise a toast
        // names the failed check and no request is made.
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                getPhoneCode(phone);
            } else {
                ToastUtils.s(context,"请输入正确的手机号码");
            }
        } else {
            ToastUtils.s(context,"请输入手机号码");
        }
    }
    //获取验证码
    private void getPhoneCode(String phone) {
        ApiUtils.getPhoneCode(context, phone, new DefaultObserver<BaseResponse<PhoneCodeResponse>>(mvpView,false,true,context) {
            @Override
            public void onSuccess(BaseResponse<PhoneCodeResponse> phoneCodeResponseBaseResponse) {
                // The countdown starts only after the server accepts the code request.
                startTimer();
            }
        });
    }
       private void startTimer() {
        // Ticks once per second and is observed on the main thread so showTimer can update views.
        // Trace: the first tick shows 60 and leaves 59. The sixtieth tick shows 1 and reaches 0,
        // so the subscription is disposed, the count resets to 60 and showTimer(false, 60) is
        // called; the view gets sixty counting updates.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }
                    @Override
                    public void onNext( Long aLong) {
                        mvpView.showTimer(true,mCodeTime);
                        mCodeTime--;
                        if (mCodeTime == 0) {
                            // interval never completes on its own, so this dispose is what stops
                            // the ticks, and onComplete is not expected to run.
                            mDisposable.dispose();
                            mCodeTime = 60;
                            mvpView.showTimer(false,mCodeTime);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable != null)
                            mDisposable.dispose();
                        mCodeTime = 60;
                    }
                });
    }
    public void LoginByPhone(String phone, String verifyCode) {
        // Checks run in order: empty number, wrong length, then empty code; each failure shows a
        // toast and returns before any request is made.
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() != 11) {
                ToastUtil.customToastAll(context, "请输入正确的手机号码", 300);
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.customToastAll(context, "请输入验证码", 300);
                return;
            }
            ApiUtils.LoginByPhone(context,phone,verifyCode,new DefaultObserver<BaseResponse<UserInfo>>(mvpView,false,true,context) {
                @Override
                public void onSuccess(BaseResponse<UserInfo> userInfoBaseResponse) {
                    userInfo=userInfoBaseResponse.getData();
                    MySpUtils.putObject(userInfo);
                    // The url returned with the user replaces the in-memory ApiConstants.HOST_URL
                    // and is saved under sp_url before initHomeMine(0) runs.
                    ApiConstants.HOST_URL=userInfo.url;
                    MySpUtils.putString("sp_url",userInfo.url);
                    initHomeMine(0);
                }
            });

        } else {
            ToastUtil.customToastAll(context, "请输入手机号码", 300);
        }
    }
    private void initHomeMine(int lng) {
        ApiUtils.initHomeMine(lng, context, new DefaultObserver<BaseResponse<InitResponse>>(mvpView,false,true,context) {
            @Override
            public void onSuccess( BaseResponse<InitResponse> initResponseBaseResponse) {
                LoginPresent.this.initResponse=initResponseBaseResponse.getData();
                // An init flag of false means the account has no gender yet, so the gender
                // dialog's callback completes the login instead.
                if (LoginPresent.this.initResponse.init){
                    UserInfo.putUserBeanInfo(LoginPresent.this.initResponse.user);
                    UserInfo.putRcBean(LoginPresent.this.initResponse.rc);
                    UserPrivilegeBean.setInfo(LoginPresent.this.initResponse.user);
                    ToastUtil.customToastAll(context, "登录成功", 100);
                    // userInfo is always set here, because initHomeMine is called only from
                    // LoginByPhone's success handler after the assignment.
                    UmUtils.onProfileSignIn(String.valueOf(userInfo.id),null);
                       //ARouter路由到主页面
                    ARouter.getInstance().build("/module_login/activity/main").
                            withSerializable("initResponse",LoginPresent.this.initResponse).navigation();
                    context.finish();
                }else {
                    showCheckoutGenderDialog();
                }
            }
        });
    }
    private void showCheckoutGenderDialog() {
        // The gender dialog is created and wired once; later calls reuse the same dialog.
        if (checkoutGenderDialog == null) {
            checkoutGenderDialog = new CheckoutGenderDialog(context);
            checkoutGenderDialog.setGetGender(getGender);
        }
        checkoutGenderDialog.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its ticks no longer reach the destroyed view.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
    public void CaptchaCheckout(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                // Unlike the gender dialog, a fresh captcha dialog is built on every valid call.
                captchaCheckoutDialog = new CaptchaCheckoutDialog(context);
                captchaCheckoutDialog.setCaptchaSuccess(captchaSuccess);
                captchaCheckoutDialog.show();
            } else {
                ToastUtil.customToastAll(context, "请输入正确的手机号码", 200);
            }
        } else {
            ToastUtil.customToastAll(context, "请输入手机号码", 200);
        }
    }
    public void showDialog(int mode) {
        // mode 1 shows the signed-in-elsewhere notice and mode 2 the banned-account notice; any
        // other value shows nothing.
        if (mode == 1) {
            commitBaseDialog = CommitBaseDialog
                    .Builder(context)
                    .setImg(true, com.renrotra.common.R.drawable.icon_offline_bg)
                    .setMessage1(true, "你的账户在另一台设备登录了撩趣。如果非本人操作，则账户信息可能已泄露。")
                    .setIsShowCancel(false)
                    .setOnConfirmClickListener("我知道了", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener dismisses through the field, which at click time holds
                            // the dialog built by the latest call.
                            commitBaseDialog.dismiss();
                        }
                    }).build();
            commitBaseDialog.show();
        } else if (mode == 2) {
            commitBaseDialog = CommitBaseDialog
                    .Builder(context)
                    .setImg(true, com.renrotra.common.R.drawable.icon_banned_bg)
                    .setMessage("账号封禁")
                    .setMessage1(true, "该账户涉嫌违规已被封禁.")
                    .setIsShowCancel(false)
                    .setOnConfirmClickListener("我知道了", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            commitBaseDialog.dismiss();
                        }
                    }).build();
            commitBaseDialog.show();
        }
    }
}
