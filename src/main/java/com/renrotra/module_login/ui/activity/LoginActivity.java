package com.renrotra.module_login.ui.activity;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.example.module_login.R2;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.DpUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_login.contract.LoginContract;
import com.renrotra.module_login.present.LoginPresent;

/**
 * 登录界面
 */
@Route(path = "/module_login/activity/login")
public class LoginActivity extends BaseUIActivity<LoginPresent> implements LoginContract.LoginView {
    @Override
    public LoginPresent ProvidePresent() {
        return new LoginPresent(this, this);
    }

    @BindView(R2.id.linear_login_phone)
    LinearLayout mLinearLogin;
    @BindView(R2.id.tv_login)
    ShapeTextView mTvLoginS;
    @BindView(R2.id.tv_login_phone)
    ShapeTextView mTvLoginPhone;
    @BindView(R2.id.tv_timer)
    ShapeTextView mTvTimer;
    @BindView(R2.id.ed_phone)
    EditText mEdPhone;
    @BindView(R2.id.ed_code)
    EditText mEdCode;
    @BindView(R2.id.checkbox)
    CheckBox checkBox;
    @BindView(R2.id.tv_text1)
    TextView textView;
    @BindView(R2.id.tv_text2)
    TextView textView2;

    private int mDialogMode=0;


    @Override
    public void initView() {
        setTitleBarEnable(false);
        // MainPresent sends 1 after the account was signed in on another device. Any other launch
        // reads the default 0.
        mDialogMode=getIntent().getIntExtra("dialogMode",0);
        mPresent.showDialog(mDialogMode);
        llTitleLayout.setVisibility(View.GONE);
        textView.setText(Html.fromHtml("<u>隐私政策</u>"));
        textView2.setText(Html.fromHtml("<u>用户协议</u>"));
    }


    @Override
    public int getContentViewId() {
        return R.layout.module_login_activity_login;
    }

    @Override
    public CharSequence getBarTitle() {
        return "";
    }

    @OnClick({R2.id.tv_login_phone, R2.id.tv_timer, R2.id.tv_login, R2.id.tv_text1, R2.id.tv_text2})
    public void onViewClicked(View view) {
        // Both showing the phone form and logging in require the agreement box to be ticked.
        if (view.getId() == R.id.tv_login_phone) {
            UmUtils.onEventObject(this, UmAction.ACTION_LOGIN_BUTTON, null);
            if (checkBox.isChecked()) {
                mLinearLogin.setVisibility(View.VISIBLE);
                mTvLoginPhone.setVisibility(View.GONE);
            } else {
                ToastUtil.customToastAll(this, "请同意用户协议", 300);
            }

        } else if (view.getId() == R.id.tv_timer) {
            UmUtils.onEventObject(this, UmAction.ACTION_LOGIN_GET_SMS, null);
            mPresent.CaptchaCheckout(mEdPhone.getText().toString());

        } else if (view.getId() == R.id.tv_login) {
            if (checkBox.isChecked()) {
                mPresent.LoginByPhone(mEdPhone.getText().toString(), mEdCode.getText().toString());
            } else {
                ToastUtil.customToastAll(this, "请同意用户协议", 300);
            }
        } else if (view.getId() == R.id.tv_text1) {
            //隐私
            ARouter.getInstance()
                    .build("/module_mine/activity/baseWeb")
                    .withInt("mode", 101)
                    .navigation();
        } else if (view.getId() == R.id.tv_text2) {
            //用户协议
            ARouter.getInstance()
                    .build("/module_mine/activity/baseWeb")
                    .withInt("mode", 102)
                    .navigation();
        }
    }

    @Override
    public void showTimer(boolean isShow, int second) {
        if (isShow) {
            // 60 marks the first tick. The button is disabled and restyled once, and later ticks
            // only change the countdown text. Passing false restores the clickable state and
            // the button's text.
            if (second == 60) {
                mTvTimer.setClickable(false);
                mTvTimer.setSolidColor(Color.parseColor("#9A68ED"));
                mTvTimer.setStrokeWidth(0);
            }
            mTvTimer.setText(second + "秒后重发");
        } else {
            mTvTimer.setClickable(true);
            mTvTimer.setSolidColor(Color.parseColor("#FFFFFFFF"));
            mTvTimer.setText("获取验证码");
            mTvTimer.setStrokeWidth(DpUtils.px2dip(this, 1));
        }
    }

    @Override
    public void captchaSuccess(boolean isSuccess) {
        if (isSuccess) {
            ToastUtil.customToastAll(this, "验证通过", 300);
            // The number is read again from the field here, so it is the current text, not the one
            // sent for the captcha.
            mPresent.checkoutPhone(mEdPhone.getText().toString());
        } else {
            ToastUtil.customToastAll(this, "验证失败", 200);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresent != null) {
            mPresent.onDestroy();
        }
    }
}
