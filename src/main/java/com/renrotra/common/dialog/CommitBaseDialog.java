/*
 * Confirmation dialog whose text, second message, image, button labels, listeners and button
 * visibility are collected by a Builder. build passes these values to the private constructor. The
 * views are only found and configured in onCreate, so the options take effect when the dialog is
 * first shown. setMsaage and the button clicks depend on that setup having run, and shown is a
 * show that returns the dialog for chaining.
 */
package com.renrotra.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrotra.common.R;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;

/**
 * dialog
 */

public class CommitBaseDialog extends Dialog {
    View view;
    ShapeTextView btnConfirm;
    ShapeTextView btnCancel;
    TextView tvMessage;
    TextView tvMessage1;
    RelativeLayout mRelatNo;
    RelativeLayout mRelatYes;
    ImageView imgBg;
    /**
     * These initial values are always overwritten by the constructor, so the Builder's defaults
     * are the ones that apply.
     */
    private boolean isShowCancel = true;
    private boolean isShowConfirm = true;
    private boolean isShowMessage1 = false;
    private boolean isShowImg = false;
    private int imgSrc = 0;

    private final String MESSAGE;
    private final String MESSAGE1;
    private final String CONFIRMTEXT;
    private final String CANCELTEXT;
    private final onConfirmClickListener ONCONFIRMCLICKLISTENER;
    private final onCancelClickListener ONCANCELCLICKLISTENER;

    /**
     * Private, so instances come only from Builder.build.
     */
    private CommitBaseDialog(Context context, String message, String confirmText, String cancelText,
                             onConfirmClickListener onConfirmClickListener, onCancelClickListener onAlbulmClickListener,
                             boolean mIsShowNo, boolean isShowYes, boolean isShowMessage1, String message1, boolean isShowImg, int imgSrc) {
        super(context, R.style.MyUsualDialog);
        this.MESSAGE = message;
        this.CONFIRMTEXT = confirmText;
        this.CANCELTEXT = cancelText;
        this.ONCONFIRMCLICKLISTENER = onConfirmClickListener;
        this.ONCANCELCLICKLISTENER = onAlbulmClickListener;
        this.isShowCancel = mIsShowNo;
        this.isShowConfirm = isShowYes;
        this.isShowMessage1 = isShowMessage1;
        this.MESSAGE1 = message1;
        this.isShowImg = isShowImg;
        this.imgSrc = imgSrc;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_commit_base_dialog);
        // Touching outside does not close the dialog.
        setCanceledOnTouchOutside(false);
        // The views exist only after setContentView, so initView must follow it.
        initView();
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    private void initView() {
        btnConfirm = findViewById(R.id.tv_yes);
        btnCancel = findViewById(R.id.tv_no);
        tvMessage = findViewById(R.id.tv_message);
        tvMessage1 = findViewById(R.id.tv_message1);
        mRelatNo = findViewById(R.id.realt_no);
        mRelatYes = findViewById(R.id.realt_yes);
        imgBg = findViewById(R.id.img_bg);
        view = findViewById(R.id.view);
        mRelatNo.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        mRelatYes.setVisibility(isShowConfirm ? View.VISIBLE : View.GONE);

        // A null or empty message hides the main text line entirely.
        if (!TextUtils.isEmpty(MESSAGE)) {
            tvMessage.setText(MESSAGE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        // A null or empty label leaves the button text set in the layout.
        if (!TextUtils.isEmpty(CONFIRMTEXT)) {
            btnConfirm.setText(CONFIRMTEXT);
        }
        if (!TextUtils.isEmpty(CANCELTEXT)) {
            btnCancel.setText(CANCELTEXT);
        }

        // The divider is hidden if either button is hidden.
        if (!isShowCancel) {
            btnCancel.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        if (!isShowConfirm) {
            btnConfirm.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        // Both conditions are needed. For example, setImg(true, 0) leaves the image view as the
        // layout defines it.
        if (isShowImg && imgSrc != 0) {
            imgBg.setVisibility(View.VISIBLE);
            imgBg.setImageResource(imgSrc);
        }
        if (isShowMessage1 && !TextUtils.isEmpty(MESSAGE1)) {
            tvMessage1.setVisibility(View.VISIBLE);
            tvMessage1.setText(MESSAGE1);
        }
        // Every visible button needs a listener, because clicking one whose listener was never set
        // throws NullPointerException.
        btnConfirm.setOnClickListener(view -> {
            if (null != ONCONFIRMCLICKLISTENER) {
                ONCONFIRMCLICKLISTENER.onClick(view);
            } else {
                throw new NullPointerException("clicklistener is not null");
            }
        });
        btnCancel.setOnClickListener(view -> {
            if (null != ONCANCELCLICKLISTENER) {
                ONCANCELCLICKLISTENER.onClick(view);
            } else {
                throw new NullPointerException("clicklistener is not null");
            }
        });
    }

    public static class Builder {
        private Context mContext;
        private String mMessage;
        private String mMessage1;
        private String mConfirmText;
        private String mCancelText;
        private onConfirmClickListener mOnConfirmClickListener;
        private onCancelClickListener mOnCcancelClickListener;
        private boolean isShowCancel = true;
        private boolean isShowConfirm = true;
        /**
         * Even though this defaults to true, the second message appears only if its text is also
         * non-empty.
         */
        private boolean isShowMessage1 = true;
        private boolean isShowImg = true;
        private int imgSrc = 0;

        private Builder(Context context) {
            this.mContext = context;
        }

        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        public Builder setMessage1(boolean isShowMessage1, String message) {
            this.mMessage1 = message;
            this.isShowMessage1 = isShowMessage1;
            return this;
        }

        public Builder setImg(boolean isShowImg, int imgSrc) {
            this.imgSrc = imgSrc;
            this.isShowImg = isShowImg;
            return this;
        }


        public Builder setIsShowCancel(boolean showNo) {
            this.isShowCancel = showNo;
            return this;
        }

        public Builder setIsShowConfirm(boolean showYes) {
            this.isShowConfirm = showYes;
            return this;
        }


        /**
         * The label and listener are set together. Passing null text keeps the default label but
         * still installs the listener.
         */
        public Builder setOnConfirmClickListener(String confirmText, onConfirmClickListener clickListener) {
            this.mConfirmText = confirmText;
            this.mOnConfirmClickListener = clickListener;
            return this;
        }

        public Builder setOnCancelClickListener(String cancelText, onCancelClickListener clickListener) {
            this.mCancelText = cancelText;
            this.mOnCcancelClickListener = clickListener;
            return this;
        }

        public CommitBaseDialog build() {
            // The argument order must match the constructor's parameter order exactly.
            return new CommitBaseDialog(mContext, mMessage, mConfirmText, mCancelText, mOnConfirmClickListener, mOnCcancelClickListener, isShowCancel, isShowConfirm, isShowMessage1, mMessage1, isShowImg, imgSrc);
        }
    }

    public interface onConfirmClickListener {
        void onClick(View view);
    }

    public interface onCancelClickListener {
        void onClick(View view);
    }

    /**
     * Usable only after onCreate, since tvMessage is null before that. Empty text is ignored, and
     * a line hidden at creation stays hidden.
     */
    public void setMsaage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tvMessage.setText(msg);
        }
    }

    /**
     * Allows chains such as Builder(context).setMessage(text).build().shown().
     */
    public CommitBaseDialog shown() {
        show();

        return this;
    }
}
