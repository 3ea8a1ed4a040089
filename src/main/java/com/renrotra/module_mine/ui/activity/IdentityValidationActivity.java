/*
 * Runs a three-step identity check: step 1 collects a name, an ID number and a chosen photo, step
 * 2 runs a camera check in an overlay, and step 3 shows the finished state. mStep holds the step,
 * and changState redraws the progress header, the button label and the three panels from it. The
 * presenter reports back through the view callbacks: a passed permission check triggers a new info
 * query, startCheckout opens the overlay, checkoutState passes its result to commitToken, and
 * checkoutTokenState moves to step 3. Both the title-bar back arrow and the back key close the
 * overlay first, then step from 2 back to 1, and otherwise close the screen.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.IdentityValidationContract;
import com.renrotra.module_mine.present.IdentityValidationPresent;
import com.renrotra.net.http.response.mine.IdentifyResponse;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nis.alivedetected.NISCameraPreview;

import java.util.List;

//真人认证
@Route(path = "/module_mine/activity/identityValidation")
public class IdentityValidationActivity extends BaseUIActivity<IdentityValidationPresent> implements IdentityValidationContract.IdentityValidationView {


    @BindView(R2.id.mImg1)
    ImageView mImg1;
    @BindView(R2.id.mTv1)
    TextView mTv1;
    @BindView(R2.id.mImg2)
    ImageView mImg2;
    @BindView(R2.id.mTv2)
    TextView mTv2;
    @BindView(R2.id.view)
    View view;
    @BindView(R2.id.mLinear)
    LinearLayout mLinear;
    @BindView(R2.id.mEd_name)
    EditText mEdName;
    @BindView(R2.id.mEd_id)
    EditText mEdId;
    @BindView(R2.id.mCheckout)
    CheckBox mCheckout;
    @BindView(R2.id.view_stub_1)
    FrameLayout view_stub_1;
    @BindView(R2.id.view_stub_2)
    FrameLayout view_stub_2;
    @BindView(R2.id.mImg_success)
    ImageView mImgSuccess;
    @BindView(R2.id.mImg_photo)
    ImageView mImgPhoto;
    @BindView(R2.id.mTv_up_state)
    TextView mTvUpState;
    @BindView(R2.id.mTv_checkoutMsg)
    TextView mTvCheckoutMsg;
    @BindView(R2.id.mImg_name_success)
    ImageView mImgNameSuccess;
    @BindView(R2.id.mImg_id_success)
    ImageView mImgIdSuccess;
    @BindView(R2.id.view_stub_3)
    FrameLayout view_stub_3;
    @BindView(R2.id.nISCameraPreview)
    NISCameraPreview nISCameraPreview;

    @BindView(R2.id.tv_next)
    ShapeTextView mTvNext;

    @BindView(R2.id.mLinear_checkout)
    ConstraintLayout mLinearCheckout;
    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.mImg_anim)
    ImageView mImgAnim;

    @BindView(R2.id.mRelat_photo)
    RelativeLayout mRelatPhoto;

    /**
     * Path of the locally picked photo, null until a pick. It is passed to the presenter's calls
     * and decides whether showIdCheckoutInfo shows a local photo with an error badge.
     */
    private String imgPath;
    /**
     * Runs from 1 to 3. It goes up in showIdCheckoutInfo and checkoutTokenState and down on back
     * from step 2, and changState reads it to draw the screen.
     */
    private int mStep = 1;//第几步

    @Override
    public IdentityValidationPresent ProvidePresent() {
        return new IdentityValidationPresent(this,this);
    }

    @Override
    public void initView() {

        // The first load passes isNext false and null inputs, so the reply only fills the form and
        // never advances the step.
        mPresent.getIdCheckoutInfo(false,null, null, null);

        // Draws step 1 at once, before any reply arrives.
        changState();

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An open camera overlay is closed and the presenter told to stop, without
                // changing the step.
                if (mLinearCheckout.getVisibility() == View.VISIBLE){
                    mLinearCheckout.setVisibility(View.GONE);
                    mPresent.closeCheckout();
                    return;
                }

                // Step 2 returns to step 1; steps 1 and 3 close the screen.
                if (mStep == 2) {
                    mStep--;
                    changState();
                } else
                    finish();
            }
        });

    }

    @OnClick({R2.id.tv_next, R2.id.relat_up_photo, R2.id.tv_text2})
    public void onViewClicked(View view) {
        // The click is compared against R ids, while the annotation uses R2 constants. The next
        // button acts by step: step 1 submits only when the agreement box is ticked, step 2 asks
        // for camera and microphone permission, and step 3 finishes.
        if (view.getId() == R.id.tv_next) {
            if (mStep == 2) {
                mPresent.checkoutPermission();//检查相机麦克风权限

            } else if (mStep == 1) {
                if (mCheckout.isChecked())
                    mPresent.checkoutNameAndId(true, mEdName.getText().toString(), mEdId.getText().toString(), imgPath);
                else {
                    ToastUtil.customToastAll(this,"请先同意人脸认证服务协议",200);
                }
            } else {
                finish();
            }
        } else if (view.getId() == R.id.relat_up_photo) {
            // The picked image comes back through onActivityResult.
            mPresent.getPhoto(imgPath);//上传手持证件照
        } else if (view.getId() == R.id.tv_text2) {
            //认证协议
            ARouter.getInstance().build("/module_mine/activity/baseWeb").withInt("mode", 104).navigation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Only the first selected image is used. When its compressed path is empty the
                // real path is taken instead; for example, a compress path of "" makes imgPath the
                // real path.
                boolean isAndroidQ = TextUtils.isEmpty(images.get(0).getCompressPath());
                imgPath = isAndroidQ ? images.get(0).getRealPath() : images.get(0).getCompressPath();

                mRelatPhoto.setVisibility(View.VISIBLE);
                mImgPhoto.setVisibility(View.VISIBLE);
                // The new photo has not been checked yet, so the old success or error badge is
                // hidden.
                ImageLoaderUtil.intoCornersLocationCrop4(imgPath, mImgPhoto);
                mImgSuccess.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same order as the title-bar back arrow: close the overlay, then step back,
        // then finish.
        if (keyCode ==KeyEvent.KEYCODE_BACK){
            if (mLinearCheckout.getVisibility() == View.VISIBLE){
                mLinearCheckout.setVisibility(View.GONE);
                mPresent.closeCheckout();
            } else {
                if (mStep == 2) {
                    mStep--;
                    changState();
                } else
                    finish();
            }
        }

        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_identity_calidation;
    }

    @Override
    public CharSequence getBarTitle() {
        return "真人认证";
    }


    @Override
    public void checkoutStepState(boolean b) {//检查权限通过
        // When the check fails nothing happens. When it passes, the info is queried again with
        // isNext true, so showIdCheckoutInfo may move to step 2.
        if (b) mPresent.getIdCheckoutInfo(true,mEdName.getText().toString(), mEdId.getText().toString(), imgPath);//检查身份信息
    }

    @Override
    public void showCheckoutInfo(String msg) {
        mTvCheckoutMsg.setText(msg);
    }

    @Override
    public void checkoutState(boolean isSeccess,String msg) {//token 不对则跳出重新检测
        // On success msg carries the token to submit; on failure it is shown as a toast and the
        // overlay is hidden.
        if (isSeccess) mPresent.commitToken(msg);//提交检测token
        else {
            mLinearCheckout.setVisibility(View.GONE);
            ToastUtil.customToastAll(this,msg,200);
        }

    }

    @Override
    public void onNetWorkErrorClick() {
        super.onNetWorkErrorClick();
        // Repeats the same initial load as initView after a network error.
        mPresent.getIdCheckoutInfo(false,null, null, null);
    }

    @Override
    public void startCheckout(boolean s) {//感应运动检测
        // With false the overlay stays hidden and the preview is not started.
        if (s) {
            mLinearCheckout.setVisibility(View.VISIBLE);
            mPresent.startCheckout(nISCameraPreview, mImgAnim, img);
        }
    }

    @Override
    public void showIdCheckoutInfo(boolean isNext,IdentifyResponse json) {
        // The overlay is hidden on every reply, even before the null check returns.
        mLinearCheckout.setVisibility(View.GONE);

        if (null == json) return;

        // A status of 0 clears the field; any other status shows the server's value.
        mEdName.setText(json.nameStatus == 0 ? "" : json.name);

        mEdId.setText(json.idnoStatus == 0 ? "" : json.idno);

        // Status 0 or 1 hides the badge, 2 shows the success icon, and any other value shows the
        // error icon; for example, nameStatus 3 gives the error icon.
        if (json.nameStatus == 0
                || json.nameStatus == 1) {
            //隐藏
            mImgNameSuccess.setVisibility(View.GONE);
        } else {
            //显示
            mImgNameSuccess.setVisibility(View.VISIBLE);
            mImgNameSuccess.setImageResource(
                    json.nameStatus == 2 ? R.drawable.icon_checkout_success :
                            R.drawable.icon_checkout_error
            );
        }

        // Same badge rule as the name, applied to the ID number.
        if (json.idnoStatus == 0
                || json.idnoStatus == 1) {
            //隐藏
            mImgIdSuccess.setVisibility(View.GONE);
        } else {
            //显示
            mImgIdSuccess.setVisibility(View.VISIBLE);
            mImgIdSuccess.setImageResource(
                    json.idnoStatus == 2 ? R.drawable.icon_checkout_success :
                            R.drawable.icon_checkout_error
            );
        }

        // With photo status 0 or 1, a server url is shown for re-upload. With no url and no local
        // pick the empty upload prompt is shown, and a local pick without a url shows that photo
        // with an error badge.
        if (json.urlStatus == 0
                || json.urlStatus == 1) {
            if (!TextUtils.isEmpty(json.url)) {//重新上传
                mRelatPhoto.setVisibility(View.VISIBLE);
                mImgPhoto.setVisibility(View.VISIBLE);
                mTvUpState.setText("重新上传");
                ImageLoaderUtil.intoCorners4(json.url, mImgPhoto,true);

            } else {
                if (TextUtils.isEmpty(imgPath)) {//隐藏
                    mRelatPhoto.setVisibility(View.GONE);
                    mImgPhoto.setVisibility(View.GONE);
                    mImgSuccess.setVisibility(View.GONE);
                    mTvUpState.setText("立即上传");
                } else {
                    //错
                    mRelatPhoto.setVisibility(View.VISIBLE);
                    mImgPhoto.setVisibility(View.VISIBLE);
                    mTvUpState.setText("重新上传");
                    ImageLoaderUtil.intoCorners4(imgPath, mImgPhoto,true);
                    mImgSuccess.setVisibility(View.VISIBLE);
                    mImgSuccess.setImageResource(R.drawable.icon_checkout_error);
                }
            }
        } else {
            //显示
            mRelatPhoto.setVisibility(View.VISIBLE);
            mImgPhoto.setVisibility(View.VISIBLE);
            mTvUpState.setText("重新上传");
            ImageLoaderUtil.intoCorners4(json.url, mImgPhoto,true);//重新上传
            mImgSuccess.setVisibility(View.VISIBLE);
            mImgSuccess.setImageResource(
                    json.urlStatus == 2 ? R.drawable.icon_checkout_success :
                            R.drawable.icon_checkout_error
            );
        }


        // The step advances only when the call asked for it and the reply message is empty; a
        // non-empty message is shown as a toast instead. The first load uses isNext false, so it
        // never advances.
        if (isNext) {
            if (TextUtils.isEmpty(json.msg)) {//全部通过
                mStep++;//跳转下一布
                changState();

            } else {
                ToastUtil.customToastAll(this, json.msg, 200);
            }
        }

    }

    @Override
    public void checkoutTokenState(boolean s) {
        // A successful token submission hides the overlay and moves from step 2 to step 3.
        if (s) {//提交检测tokenm，检测成功
            mLinearCheckout.setVisibility(View.GONE);
            mStep++;//跳转下一布
            changState();
            ToastUtil.customToastAll(this,"认证成功",200);
        }
    }

    /**
     * Step 1 shows the form and the first panel. Step 2 marks the first header icon done and uses
     * the purple connector. Step 3 also marks the second icon done and shows the final panel. Any
     * step outside 1 to 3 hides all three panels.
     */
    private void changState() {
        mLinear.setVisibility(mStep == 1 ? View.VISIBLE : View.GONE);//姓名，证件
        mTv1.setTextColor(getResources().getColor(mStep == 1 ? R.color.color_666666 : R.color.color_333));
        mTv2.setTextColor(getResources().getColor(mStep == 1 || mStep == 2 ? R.color.color_666666 : R.color.color_333));
        view.setBackgroundColor(getResources().getColor(mStep == 1 ? R.color.color_e8e8e8 : R.color.color_9A68ED));
        mImg1.setImageResource(mStep == 1 ? R.drawable.icon_identity_uncheckout_2 : R.drawable.icon_identity_checkout);
        mImg2.setImageResource(mStep == 1 || mStep == 2 ? R.drawable.icon_identity_uncheckout_3 : R.drawable.icon_identity_checkout);
        mTvNext.setText(mStep == 1 ? "下一步" : mStep == 2 ? "开始检测" : "完成");
        view_stub_1.setVisibility(mStep == 1 ? View.VISIBLE : View.GONE);//自拍
        view_stub_2.setVisibility(mStep == 2 ? View.VISIBLE : View.GONE);//说话
        view_stub_3.setVisibility(mStep == 3 ? View.VISIBLE : View.GONE);//完成

    }


}
