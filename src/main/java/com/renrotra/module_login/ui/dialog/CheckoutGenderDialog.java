/*
 * Non-cancelable dialog that asks the user to pick a gender, sends the choice to the server and
 * hands the result to a callback supplied by the caller. The constructor sets the layout, binds
 * the views and registers the dialog as its own show and dismiss listener, so analytics page
 * timing starts on show and ends on dismiss. Choosing a radio button sets a gender code, and the
 * go button sends the code only when one is chosen. The dialog closes only after a successful
 * response.
 */
package com.renrotra.module_login.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.module_login.R;
import com.example.module_login.R2;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.base.BaseDialog;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.login.InitResponse;
import com.luck.picture.lib.tools.ToastUtils;

/**
 * @description: 性别选择弹窗
 */
public class CheckoutGenderDialog extends BaseDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    @BindView(R2.id.radio_group_gender)
    RadioGroup mRadioGroupGender;
    @BindView(R2.id.radio_button_boy)
    RadioButton mRadioButtonBoy;
    @BindView(R2.id.radio_button_girl)
    RadioButton mRadioButtonGirl;

    private Context context;
    /**
     * 0 means nothing is chosen yet; a boy selection sets 2 and a girl selection sets 1.
     */
    private int mGender = 0;
    /**
     * Must be set through setGetGender before a request succeeds, because onSuccess calls it
     * without a check.
     */
    private getGender getGender;
    private InitResponse initResponse;

    public void setGetGender(CheckoutGenderDialog.getGender getGender) {
        this.getGender = getGender;
    }

    public CheckoutGenderDialog(Context context) {
        super(context, R.style.style_default_dialog);
        this.context = context;
        this.setOnShowListener(this);
        this.setOnDismissListener(this);
        initView();
        initData();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        this.setContentView(R.layout.module_login_dialog_checkout_gender);
        // Binding needs the content view set on the line above, so the required views can be
        // found.
        ButterKnife.bind(this);
        this.setCancelable(false);
        mRadioGroupGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_button_boy) {
                    mGender = 2;
                } else if (checkedId == R.id.radio_button_girl) {
                    mGender = 1;
                }
            }
        });
    }

    @OnClick(R2.id.img_go)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_go) {
            // With no selection, only a hint is shown and no request is sent.
            if (mGender != 0) {
                initHomeMine(mGender);
            } else {
                ToastUtils.s(context, "请选择性别");
            }

        }
    }
    private void initData() {

    }

    @Override
    public void onShow(DialogInterface dialog) {
        UmUtils.onPageStart(UmAction.ACTION_STAY_CHOOSE_GENDER_TIME);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        UmUtils.onPageEnd(UmAction.ACTION_STAY_CHOOSE_GENDER_TIME);

    }

    private void initHomeMine(int gender) {
        // Only onSuccess is overridden here. On success the callback receives the chosen code and
        // the server's init data, and then the dialog is dismissed; otherwise the dialog stays
        // open.
        ApiUtils.initHomeMine(gender, context, new DefaultObserver<BaseResponse<InitResponse>>(false, context) {
            @Override
            public void onSuccess(BaseResponse<InitResponse> baseResponse) {
                initResponse = baseResponse.getData();
                getGender.showGender(mGender, initResponse);
                dismiss();
            }
        });
    }

    /**
     * Callback that receives the gender code (1 or 2) and the response data after the request
     * succeeds.
     */
    public interface getGender {
        void showGender(int gender, InitResponse initResponse);
    }
}
