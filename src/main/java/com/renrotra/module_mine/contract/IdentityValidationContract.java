/*
 * Declares callbacks for a multi-step identity check, where each step reports through its own
 * method with an enabled flag. The final result also carries a message, and the text and message
 * parameters are annotated non-null.
 */
package com.renrotra.module_mine.contract;

import androidx.annotation.NonNull;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.mine.IdentifyResponse;

/**
 * @ClassName IdentityValidationContract
 */
public class IdentityValidationContract {
    public interface IdentityValidationView extends BaseMvpContract.IVIew{
        //获取身份验证信息
        void showCheckoutInfo(@NonNull String text);
        //获取认证信息  用于确定是否显示实名验证   但没有返回值
        void showIdCheckoutInfo(boolean isEnable, IdentifyResponse identifyResponse);
        //开始做alipayToken后台传入的进入验证
        void startCheckout(boolean isEnable);
        //通过alipayToken验证alipayToken状态
        void checkoutTokenState(boolean isEnable);
        //千帆验证后 上传服务端验证 服务端返回信息
        void checkoutStepState(boolean isEnable);
        //验证最终结果
        void checkoutState(boolean isEnable,@NonNull String msg);
    }
}
