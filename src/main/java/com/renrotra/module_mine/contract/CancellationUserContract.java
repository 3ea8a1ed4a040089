/*
 * Declares view callbacks for a countdown, given a running flag and a second count, and for the
 * result of a verification code request.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

/**
 * @ClassName CancellationUserContract
 */
public class CancellationUserContract {
    public interface CancellationUserView extends BaseMvpContract.IVIew{
        //倒计时显示
        void showTimer(boolean isTimer,int second);
        //验证码获取成功
        void captchaSuccess(boolean isSuccess);
    }
}
