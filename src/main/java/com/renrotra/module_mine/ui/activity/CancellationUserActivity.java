/*
 * Account-deletion screen: it shows the saved user's phone number, and its timer button asks the
 * presenter to run a check on that number, while the commit button sends the typed code. The
 * presenter answers through captchaSuccess, which on success asks it to send a code, and it then
 * drives showTimer to count down on the button.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.utils.DpUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.CancellationUserContract;
import com.renrotra.module_mine.present.CancellationUserPresent;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.utils.MySpUtils;

@Route(path = "/module_mine/activity/cancellationUser")
public class CancellationUserActivity extends BaseUIActivity<CancellationUserPresent> implements CancellationUserContract.CancellationUserView {

    @BindView(R2.id.tv_user_phone)
    TextView tvPhone;
    @BindView(R2.id.ed_code)
    EditText edCode;
    @BindView(R2.id.tv_timer)
    ShapeTextView tvTimer;
    /**
     * Loaded from MySpUtils in initView and not reassigned anywhere else here, so both click paths
     * and captchaSuccess assume initView has already run.
     */
    private InitResponse.userBean userBean;

    @Override
    public CancellationUserPresent ProvidePresent() {
        return new CancellationUserPresent(this, this);
    }

    @Override
    public void initView() {
        userBean = MySpUtils.getObject(InitResponse.userBean.class);
        tvPhone.setText("验证码发送到 " + userBean.phone);

    }


    @OnClick({R2.id.tv_timer, R2.id.tv_commit})
    public void onViewClicked(View view) {
        // Runtime ids are compared against R, while the annotation uses R2, because R2 ids are
        // only for the annotations.
        if (view.getId() == R.id.tv_timer) {
            mPresent.CaptchaCheckout(userBean.phone);
        } else if (view.getId() == R.id.tv_commit) {
            mPresent.CommitCancellation(edCode.getText().toString());
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_cancellation_user;
    }

    @Override
    public CharSequence getBarTitle() {
        return "注销账号";
    }

    @Override
    public void captchaSuccess(boolean success) {
        if (success) {
            ToastUtil.customToastAll(this, "验证通过", 300);
            // A code is requested only after a passed check; a failed check just shows a toast and
            // leaves the timer button alone.
            mPresent.getCode(userBean.phone);
        } else {
            ToastUtil.customToastAll(this, "验证失败", 200);
        }
    }

    @Override
    public void showTimer(boolean isShow, int minute) {

        if (isShow) {
            // Only a value of 60 disables the button and fills it; other values just rewrite the
            // label. For example, showTimer(true, 60) gives a filled, unclickable "60秒后重发", and
            // showTimer(true, 59) then changes only the text.
            if (minute == 60) {
                tvTimer.setClickable(false);
                tvTimer.setSolidColor(Color.parseColor("#9A68ED"));
                tvTimer.setStrokeWidth(0);
            }
            tvTimer.setText(minute + "秒后重发");
        } else {
            // Hiding the timer undoes every change made at 60: the button is clickable again, the
            // fill is white, the text is empty and a stroke is restored.
            tvTimer.setClickable(true);
            tvTimer.setSolidColor(Color.WHITE);

            tvTimer.setText("");

            tvTimer.setStrokeWidth(DpUtils.px2dip(this, 1));
        }
    }
}
