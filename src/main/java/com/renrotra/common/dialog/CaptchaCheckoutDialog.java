/*
 * Shows a slide-to-verify captcha dialog and reports each attempt's result to a CaptchaSuccess
 * listener. The constructor inflates and binds the layout, fills the list of sixteen image ids,
 * then wires the seek bar to the SwipeCaptchaView. Dragging the bar moves the captcha piece, and
 * releasing it asks the view to match. The view's callback then reports the outcome. Each show
 * picks a random image and resets the bar. A listener must be set through setCaptchaSuccess before
 * the first release, because both match callbacks call it without a null check.
 */
package com.renrotra.common.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrotra.common.R;
import com.renrotra.common.base.BaseDialog;
import com.mcxtzhang.captchalib.SwipeCaptchaView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 验证码
 */
public class CaptchaCheckoutDialog extends BaseDialog {
    @BindView(R.id.captCha)
    SwipeCaptchaView mSwipeCaptchaView;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    /**
     * Filled with sixteen drawable ids by addImgs, in order, and indexed by show.
     */
    private List<Integer> mCaptchList = new ArrayList<>();//验证码图片组
    private CaptchaSuccess captchaSuccess;
    private Context context;
    /**
     * 取得验证的验证码图片的下标
     */
    private int mCheckoutCaptcha = 0;

    public void setCaptchaSuccess(CaptchaSuccess captchaSuccess) {
        this.captchaSuccess = captchaSuccess;
    }


    public CaptchaCheckoutDialog(Context context) {
        super(context, R.style.style_default_dialog);
        this.context = context;
        // initView must run first, because initData registers listeners on views that only exist
        // once ButterKnife has bound them.
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                // After a match the dialog closes, the listener gets true, and the bar is disabled
                // so it cannot be dragged again until show or restart re-enables it.
                dismiss();
                captchaSuccess.captchaSuccess(true);
                mSeekBar.setEnabled(false);
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                captchaSuccess.captchaSuccess(false);
                // After a miss the listener gets false, and both the piece and the bar go back to
                // the start so the user can try again.
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
            }
        });
        //响应用户的滑动事件
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The maximum is read again at the start of every drag, so bar progress maps one
                // to one onto the view's swipe range.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Matching happens only on release, and its result arrives through the callback
                // registered above.
                mSwipeCaptchaView.matchCaptcha();
            }
        });

    }

    /**
     * 初始化视图
     */
    private void initView() {
        setContentView(R.layout.module_login_dialog_checkout_captcha);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setCancelable(false);
        addImgs();
    }

    /**
     * 弹出框
     */
    @Override
    public void show() {
        super.show();
        Random random = new Random();
        // The bound 16 equals the number of entries added in addImgs. With fifteen images, a draw
        // of 15 would be out of range, so the two must change together.
        mCheckoutCaptcha = random.nextInt(16);
        mSwipeCaptchaView.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), mCaptchList.get(mCheckoutCaptcha)));
        // This re-enables the bar that a successful match disabled.
        mSeekBar.setEnabled(true);
        mSeekBar.setProgress(0);
    }

    /**
     * 添加图片集
     */
    private void addImgs() {
        mCaptchList.add(R.drawable.icon_captcha_01);
        mCaptchList.add(R.drawable.icon_captcha_02);
        mCaptchList.add(R.drawable.icon_captcha_03);
        mCaptchList.add(R.drawable.icon_captcha_04);
        mCaptchList.add(R.drawable.icon_captcha_05);
        mCaptchList.add(R.drawable.icon_captcha_06);
        mCaptchList.add(R.drawable.icon_captcha_07);
        mCaptchList.add(R.drawable.icon_captcha_08);
        mCaptchList.add(R.drawable.icon_captcha_09);
        mCaptchList.add(R.drawable.icon_captcha_10);
        mCaptchList.add(R.drawable.icon_captcha_11);
        mCaptchList.add(R.drawable.icon_captcha_12);
        mCaptchList.add(R.drawable.icon_captcha_13);
        mCaptchList.add(R.drawable.icon_captcha_14);
        mCaptchList.add(R.drawable.icon_captcha_15);
        mCaptchList.add(R.drawable.icon_captcha_16);
    }

    @OnClick({R.id.img_captcha_dismiss, R.id.relat_restart})
    public void onViewClicked(View view) {
        if (view.getId()==R.id.img_captcha_dismiss){
            dismiss();
        }else if  (view.getId()==R.id.relat_restart){
            // Restart rebuilds the captcha on the image already shown and does not pick a new one.
            mSwipeCaptchaView.createCaptcha();
            mSeekBar.setEnabled(true);
            mSeekBar.setProgress(0);
        }
    }

    /**
     * 验证
     */
    public interface CaptchaSuccess {
        public void captchaSuccess(boolean success);
    }
}
