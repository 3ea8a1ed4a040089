/*
 * Submits user feedback. Empty text is rejected with a toast before any request. After a
 * successful submit, a thank-you toast shows and the screen closes.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;
import android.text.TextUtils;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_mine.contract.UserFeedbackContract;
import com.renrotra.net.http.BaseResponse;

public class UserFeedbackPresent extends BaseMvpPresent<UserFeedbackContract.UserFeedbackView> {
    private Activity activity;
    public UserFeedbackPresent(UserFeedbackContract.UserFeedbackView view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    public void upFeekbackInfo(String contentStr) {
        // TextUtils.isEmpty catches null and "", but whitespace such as "  " passes and is sent.
        if (TextUtils.isEmpty(contentStr)){
            ToastUtil.customToastAll(activity,"反馈内容不能为空",200);
            return;
        }
        ApiUtils.upFeekBackInfo(activity, contentStr, new DefaultObserver<BaseResponse>(mvpView,false,true,activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ToastUtil.customToastAll(activity,"谢谢您的反馈",200);
                // Only success closes the screen; no failure override exists here, so on failure
                // the screen and its text remain.
                activity.finish();
            }
        });
    }
}
