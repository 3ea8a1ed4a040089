/*
 * Screen that turns the adolescent mode on and off, driven by a three-step state in mStep. Step 1
 * sets a guardian password, step 2 shows the active-mode panel, and step 3 asks for the password
 * to leave the mode. The password and the on/off flag are kept through UserPrivilegeBean. initView
 * opens at step 2 when the stored mode reads "yes". The title-bar back button and the hardware
 * back key follow the same step rules, and changeStepMode redraws the layout for each step.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.AdolescentModelContract;
import com.renrotra.module_mine.present.AdolescentModelPresent;

@Route(path = "/module_mine/activity/adolescentMode")
public class AdolescentModelActivity extends BaseUIActivity<AdolescentModelPresent> implements AdolescentModelContract.AdolescentModelView {

    @BindView(R2.id.linear_password)
    LinearLayout mLinearPassword;
    @BindView(R2.id.relat_adolescent_mode)
    RelativeLayout mRelatAdloescentMode;
    @BindView(R2.id.tv_step_msg)
    TextView mTvStepMsg;
    @BindView(R2.id.tv_password_go)
    ShapeTextView mTvGo;
    @BindView(R2.id.tv_step_phone)
    TextView mTvStepPhone;
    @BindView(R2.id.ed_password)
    EditText mEdPassword;
    private int mStep = 1;
    /**
     * Set whenever the mode is switched on, at startup or after saving a password; the step-2 back
     * handlers only show their toast when it is true.
     */
    private boolean isCanExit = false;

    @Override
    public AdolescentModelPresent ProvidePresent() {
        return new AdolescentModelPresent(this, this);
    }

    @Override
    public void initView() {
        if (UserPrivilegeBean.getAdolescentMode().equals("yes")) {
            isCanExit = true;
            mStep = 2;
        }
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At step 2, back never leaves and only shows a toast. At step 3 it returns to
                // step 2 instead of closing. Only step 1 finishes the activity.
                if (mStep == 2) {
                    if (isCanExit) {
                        ToastUtil.customToastAll(getActivity(), "您处于青少年模式，请解除后进行其他操作", 200);
                    }
                } else if (mStep == 1) {
                    finish();
                } else if (mStep == 3) {
                    mStep = 2;
                    changeStepMode(mStep);
                }
            }
        });
        changeStepMode(mStep);
    }

    /**
     * Same step rules as the title-bar listener. super.onKeyDown is never called and false is
     * returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mStep == 2) {
                if (isCanExit) {
                    ToastUtil.customToastAll(getActivity(), "您处于青少年模式，请解除后进行其他操作", 200);
                }
            } else if (mStep == 1) {
                finish();
            } else if (mStep == 3) {
                mStep = 2;
                changeStepMode(mStep);
            }
            return false;
        }
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_adolescent_model;
    }

    @Override
    public CharSequence getBarTitle() {
        return "开启青少年模式";
    }

    @OnClick({R2.id.tv_password_go, R2.id.tv_exit_adolescent_mode})
    public void onViewClicked(View view) {
        // Step 1 saves a non-empty password, switches the mode on and moves to step 2. Step 3
        // compares the entry with the stored password: a match turns the mode off and closes the
        // screen, and a mismatch only shows a toast.
        if (view.getId() == R.id.tv_password_go) {
            if (mStep == 1) {
                if (TextUtils.isEmpty(mEdPassword.getText().toString())) {
                    ToastUtil.customToastAll(getActivity(), "请输入密码", 200);
                    return;
                }
                mStep += 1;
                isCanExit = true;
                UserPrivilegeBean.setAdolescentModePassword(mEdPassword.getText().toString());
                UserPrivilegeBean.setAdolescentMode(true);
                changeStepMode(mStep);
            } else if (mStep == 3) {
                if (TextUtils.isEmpty(mEdPassword.getText().toString())) {
                    ToastUtil.customToastAll(getActivity(), "请输入密码", 200);
                    return;
                }
                if (UserPrivilegeBean.getAdolescentModePassword().equals(mEdPassword.getText().toString())) {
                    ToastUtil.customToastAll(getActivity(), "退出成功", 200);
                    UserPrivilegeBean.setAdolescentMode(false);
                    getActivity().finish();
                } else {
                    ToastUtil.customToastAll(getActivity(), "密码错误", 200);
                }
            }
        } else if (view.getId() == R.id.tv_exit_adolescent_mode) {
            // The exit link only moves to step 3; the stored mode and password stay unchanged
            // until the password check passes.
            mStep = 3;
            changeStepMode(mStep);
        }
    }

    private void changeStepMode(int step) {
        // Clears the entry on every step change so a typed password doesn't carry over. Step 2
        // hides the password row and shows the mode panel, steps 1 and 3 do the reverse, and the
        // phone hint shows only at step 3.
        mEdPassword.setText("");
        mLinearPassword.setVisibility(step == 2 ? View.GONE : View.VISIBLE);//解锁密码
        mRelatAdloescentMode.setVisibility(step == 2 ? View.VISIBLE : View.GONE);//青少年界面
        mTvStepMsg.setText(step == 1 ? "设置监护密码" : "关闭监护密码");//标题
        mTvStepPhone.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
    }
}
