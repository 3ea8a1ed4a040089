/*
 * Drives the launch screen from privacy consent to the first real screen. showInitDialog shows the
 * privacy dialog. Agreeing initialises the crash, upgrade, messaging and analytics SDKs, stores
 * the device id and calls checkoutLogin; refusing finishes the activity. checkoutLogin either
 * sends a stored, signed-in user to initHomeMine or schedules the login screen. initHomeMine or
 * the gender dialog set mode and cache user data before calling startTimer. The shared mode field
 * is read only when the 800 ms timer fires, so it must be set by then; startLogin routes by it and
 * finishes the launch activity.
 */
package com.renrotra.module_login.present;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.example.module_login.R;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.charView.MessageBean.SystemMessage;
import com.renrotra.common.constants.AppConstant;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.OSUtil;
import com.renrotra.module_login.contract.LaunchContract;
import com.renrotra.module_login.ui.activity.MainActivity;
import com.renrotra.module_login.ui.dialog.CheckoutGenderDialog;
import com.renrotra.module_login.ui.dialog.PrivacyDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.utils.MySpUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LaunchPresent extends BaseMvpPresent<LaunchContract.LaunchView> {

    /**
     * Holds the pending timer subscription so closeTimer can cancel it; each startTimer call
     * overwrites it.
     */
    private Disposable mDisposable;
    private CommitBaseDialog commitBaseDialog;
    /**
     * Latest init data, passed to the main screen as the initResponse extra; set by initHomeMine
     * or by the gender callback.
     */
    private InitResponse initResponse;
    /**
     * Navigation target read by startLogin: 1 opens the login screen, and 2 (or any other value)
     * opens the main screen.
     */
    private int mode;
    public static final int REQUEST_READ_PHONE_STATE = 0x01;
    private FragmentActivity context;
    private CheckoutGenderDialog checkoutGenderDialog;
    /**
     * Runs once a gender is chosen for an uninitialised account. It caches the returned rc, user
     * and privileges, then sends the user to the main screen after the launch delay.
     */
    private CheckoutGenderDialog.getGender getGender = new CheckoutGenderDialog.getGender() {
        @Override
        public void showGender(int i, InitResponse initResponse) {
            LaunchPresent.this.initResponse=initResponse;
            UserInfo.putRcBean(LaunchPresent.this.initResponse.rc);
            UserInfo.putUserBeanInfo(LaunchPresent.this.initResponse.user);
            UserPrivilegeBean.setInfo(LaunchPresent.this.initResponse.user);
            mode=2;
            startTimer();
        }
    };
    private PrivacyDialog.IsAgreePrivacy isAgreePrivacy = new PrivacyDialog.IsAgreePrivacy() {
        @Override
        public void isAgreePrivacy(boolean isAgree) {
            // All SDK setup and the checkoutLogin call wait for consent; declining closes the
            // launch activity and nothing else in this callback runs.
            if (isAgree){
                Beta.canShowUpgradeActs.add(MainActivity.class); // 设置可显示弹窗的Activity
                Beta.showInterruptedStrategy = true; //设置点击消息通知栏后是否显示更新对话框
                Beta.upgradeDialogLayoutId = R.layout.module_login_dialog;
                Beta.canShowApkInfo = true;
                Bugly.init(context, "YOUR_BUGLY_APP_ID", false);
                RongIM.init(context.getApplication(), AppConstant.RONGYUN_RELEASE,true);
                //初始化UM
                UMConfigure.init(context.getApplication(), AppConstant.UM_RELEASE, "HUAWEI", UMConfigure.DEVICE_TYPE_PHONE, "");
                //注册自定义消息类型
                List<Class<? extends MessageContent>> messageContentList = new ArrayList<>();
                messageContentList.add(SystemMessage.class);
                // Registers SystemMessage as a custom message type with the messaging client,
                // after RongIM.init in the same branch.
                RongIMClient.registerMessageType(messageContentList);
                // sp_init is set to YES once consent is given; the device id is trimmed before it
                // is saved under sp_device_id.
                MySpUtils.putString("sp_init","YES");
                MySpUtils.putString("sp_device_id", OSUtil.getDeviceId(Utils.getApp()).trim());
                checkoutLogin();
            }else {
                context.finish();
            }
        }
    };
    public LaunchPresent(LaunchContract.LaunchView vIew, FragmentActivity context) {
        super(vIew);
        this.context = context;

    }
    public void startTimer() {
       // Observable.timer emits once after 800 ms on the io scheduler and is observed on the main
       // thread, so startLogin touches the activity on the UI thread. Both onNext and onError
       // navigate, so the launch screen leaves even if the timer fails.
       Observable.timer(800L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
           @Override
           public void onSubscribe(Disposable d) {
               mDisposable=d;
           }

           @Override
           public void onNext(Long aLong) {
               startLogin();
               closeTimer();
           }

           @Override
           public void onError(Throwable e) {
               startLogin();
               closeTimer();
           }

           @Override
           public void onComplete() {
               closeTimer();
           }
       });
    }
    private void startLogin() {
        // Only mode 1 opens the login screen; every other value goes to main with the cached
        // initResponse.
        if (mode==1){
            ARouter.getInstance().build("/module_login/activity/login").
                    withTransition(R.anim.alpha_in, R.anim.alpha_out).navigation();
        } else {
            ARouter.getInstance().build("/module_login/activity/main").
                    withSerializable("initResponse",this.initResponse).
                    withTransition(R.anim.alpha_in, R.anim.alpha_out).navigation();
            // Reads the stored UserInfo id for the analytics sign-in. This branch is reached
            // through initHomeMine, which checkoutLogin calls only when a stored UserInfo with a
            // non-empty sign exists.
            UmUtils.onProfileSignIn(String.valueOf((MySpUtils.getObject(UserInfo.class).id)),null);
        }
        // The launch activity is finished in both branches, so it does not stay on the back stack.
        context.finish();
    }
    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
    public void checkoutLogin( ) {
        UserInfo userInfo = MySpUtils.getObject(UserInfo.class);
        // A saved user counts as signed in only when its sign is non-empty; a null user or an
        // empty sign falls back to the login screen.
        if (userInfo!=null&& !TextUtils.isEmpty(userInfo.sign)) {
            initHomeMine( );
        } else {
            // mode is assigned after the timer starts. This still works because the timer result
            // arrives 800 ms later on the main thread, after this method has returned.
            startTimer();
            mode=1;
        }
    }
    //查看是否注册

     private void initHomeMine() {
        ApiUtils.initHomeMine(0, context, new DefaultObserver<BaseResponse<InitResponse>>(mvpView,false,false,context) {
            @Override
            public void onSuccess( BaseResponse<InitResponse> initResponseBaseResponse) {
                LaunchPresent.this.initResponse=initResponseBaseResponse.getData();
                // An init flag of false means the account still needs a gender, so navigation
                // waits for the gender dialog callback instead of starting the timer.
                if (LaunchPresent.this.initResponse .init){
                    UserInfo.putRcBean(LaunchPresent.this.initResponse.rc);
                    UserInfo.putUserBeanInfo(LaunchPresent.this.initResponse.user);
                    UserPrivilegeBean.setInfo(LaunchPresent.this.initResponse.user);
                    mode=2;
                    startTimer();
                }else {
                    showCheckoutGenderDialog();
                }
            }
            @Override
            public void onError( Throwable throwable) {
                // A failed or rejected init request sends the user to the login screen rather than
                // leaving the launch screen open.
                mode=1;
                startTimer();
            }
            @Override
            public void onFail(BaseResponse<InitResponse> initResponseBaseResponse) {
                mode=1;
                startTimer();
            }
        });
    }
    private void showCheckoutGenderDialog() {
        // The gender dialog is created and wired to getGender once, then reused on later calls.
        if (checkoutGenderDialog == null) {
            checkoutGenderDialog = new CheckoutGenderDialog(context);
            checkoutGenderDialog.setGetGender(getGender);
        }
        checkoutGenderDialog.show();
    }
    public void showInitDialog() {
        // The privacy dialog is created the same lazy way; its field is declared below and stays
        // null until this first call.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(context);
            privacyDialog.setIsAgreePrivacy(isAgreePrivacy);
        }
        privacyDialog.show();
    }
    private PrivacyDialog privacyDialog;
}
