/*
 * Defines the login view callbacks the presenter drives: countdown updates and captcha results.
 */
package com.renrotra.module_login.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

public class LoginContract {
    public interface LoginView extends BaseMvpContract.IVIew {
       void  showTimer(boolean isTime,int time);
       void  captchaSuccess(boolean isCaptcha);
    }
}
