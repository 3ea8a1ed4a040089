/*
 * Backs the settings screen with three actions: logging out, clearing the cache and opening
 * account cancellation. Each action builds its dialog on first use and reuses that instance
 * afterwards. Confirming logout records analytics, signs the analytics profile off and sends the
 * exit request. Success, failure and error all clear local user state, log out of RongIM and open
 * the login route in a fresh task, so logout finishes locally whatever the server answers.
 * Clearing the cache reports its result to the view, and the cancellation dialog's callback opens
 * the cancellation screen.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.constants.AppConstant;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.CacheUtil;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_mine.contract.OtherSettingsContract;
import com.renrotra.module_mine.ui.dialog.CancellationDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.utils.MySpUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

public class OtherSettingsPresent extends BaseMvpPresent<OtherSettingsContract.OtherSettingsView> {
    /**
     * The Activity is the context for every dialog, API call, toast and cache clear in this
     * presenter.
     */
    public OtherSettingsPresent(OtherSettingsContract.OtherSettingsView view, Activity activity) {
        super(view);
        this.activity = activity;
    }
    /**
     * Logout dialog, built once in showExitDialog; its listeners read this field at click time,
     * when it has already been assigned.
     */
    private CommitBaseDialog commitBaseDialog;
    private CancellationDialog cancellationDialog;
    private Activity activity;
    private CommitBaseDialog mClearCacheDialog;

    public void showExitDialog(){
        // Built only on the first call, so later calls just show the same dialog again.
        if (commitBaseDialog == null){
            commitBaseDialog = CommitBaseDialog.Builder(activity).setMessage("确定要退出登录吗？")
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View view) {
                            commitBaseDialog.dismiss();

                        }
                    })
                    .setOnConfirmClickListener("退出登陆", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed before the exit request starts, and the
                            // analytics calls come before the request, so they run even when the
                            // request then fails.
                            commitBaseDialog.dismiss();
                            UmUtils.onEventObject(activity, UmAction.ACTION_MINE_LOGIN_OUT, null);
                            MobclickAgent.onProfileSignOff();
                            ExitApp();
                        }
                    }).build();
        }

        commitBaseDialog.shown();
    }

    private void ExitApp() {
        // All three callbacks below perform the same local cleanup and navigation, so a server
        // rejection or a network error still leaves the user logged out on this device.
        ApiUtils.exitApp(activity,new DefaultObserver<BaseResponse>(mvpView,false,true,activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                UserInfo.exitApp();
                RongIM.getInstance().logout();
                HomeScreeningConstant.restart();
                // Stored "mode", "extra" and "TargetId" entries are all reset to "0".
                MySpUtils.putString("mode", "0");
                MySpUtils.putString("extra", "0");
                MySpUtils.putString("TargetId", "0");
                ToastUtil.customToastAll(activity,"退出成功",300);
                // NEW_TASK together with CLEAR_TASK starts login in a new task and removes every
                // existing activity, this one included, so Back cannot return to logged-in
                // screens.
                ARouter.getInstance().build("/module_login/activity/login")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                // The base failure handling runs first, then the same cleanup as on success.
                super.onFail(baseResponse);
                UserInfo.exitApp();
                HomeScreeningConstant.restart();
                RongIM.getInstance().logout();
                MySpUtils.putString("mode", "0");
                MySpUtils.putString("extra", "0");
                MySpUtils.putString("TargetId", "0");
                ToastUtil.customToastAll(activity,"退出成功",300);
                ARouter.getInstance().build("/module_login/activity/login")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UserInfo.exitApp();
                HomeScreeningConstant.restart();
                RongIM.getInstance().logout();
                // Unlike the other two callbacks, this path resets the in-memory AppConstant
                // fields rather than the MySpUtils entries, and TargetId becomes an empty string
                // instead of "0".
                AppConstant.mode = 0;
                AppConstant.TargetId = "";
                AppConstant.extra = "0";
                ToastUtil.customToastAll(activity,"退出成功",300);
                ARouter.getInstance().build("/module_login/activity/login")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();

            }
        });
    }

    public void showClearCacheDialog() {
        if (mClearCacheDialog == null){
            mClearCacheDialog = CommitBaseDialog.Builder(activity).setMessage("是否清除缓存？")
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View view) {
                            mClearCacheDialog.dismiss();
                        }
                    })
                    .setOnConfirmClickListener("清除", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            // clearAllCache returns whether clearing worked; the toast shows only
                            // on true, but the view gets the result either way.
                            boolean isClearSuccess = CacheUtil.clearAllCache(activity);
                            if (isClearSuccess){
                                ToastUtil.customToastAll(activity,"清除缓存成功",300);
                            }
                            mvpView.clearSuccess(isClearSuccess);
                            // Dismissed after the view has been notified, on success or failure.
                            mClearCacheDialog.dismiss();
                        }
                    }).build();
        }
        mClearCacheDialog.shown();
    }

    public void cancellationDialog() {
        // Created once, and the listener is attached only at creation; the dialog object is then
        // reused.
        if (cancellationDialog == null){
            cancellationDialog = new CancellationDialog(activity);
            cancellationDialog.setCancellationInterface(cancellationInterface);
        }
        cancellationDialog.show();
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before
     * cancellationDialog can first be called; it opens the cancellation screen without flags,
     * leaving settings on the back stack.
     */
    private CancellationDialog.CancellationInterface cancellationInterface =new CancellationDialog.CancellationInterface(){
        @Override
        public void cancellation() {
            ARouter.getInstance().build("/module_mine/activity/cancellationUser")
                    .navigation();
        }
    } ;
}
