package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    private TextView mMessageTv;
    private SpinView mLoadingSv;

    public LoadingDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Must run before setContentView; Android rejects window feature requests once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_loading);
        Window window = getWindow();
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Dimming is enabled but dimAmount is 0, so the screen behind is not darkened.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.0f;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        mLoadingSv = (SpinView) findViewById(R.id.loadingImage);
        mMessageTv = (TextView) findViewById(R.id.loadingMessage);
    }

    /**
     * Builds with the default options and shows at once; the caller keeps the returned dialog to
     * dismiss it later.
     */
    public static LoadingDialog showDialog(Context context) {
        LoadingDialog loadingDialog = new Builder(context).create();
        loadingDialog.show();
        return loadingDialog;
    }

    public static LoadingDialog showDialog(Context context, String message) {
        LoadingDialog loadingDialog = new Builder(context).setMessage(message).create();
        loadingDialog.show();
        return loadingDialog;
    }

    public static class Builder {
        private Context mContext;
        private String mMessage;
        private int mDrawableId;
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(int resId) {
            return setMessage(mContext.getString(resId));
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setDrawable(int resId) {
            mDrawableId = resId;
            return this;
        }

        /**
         * mCancelable is only ever true here, so dialogs from this overload close on an outside
         * touch.
         */
        public LoadingDialog create() {
            return create(mCancelable);
        }

        public LoadingDialog create(boolean cancelable) {
            final LoadingDialog loadingDialog = new LoadingDialog(mContext);
            // Default spinner image; any drawable given through setDrawable replaces it below.
            loadingDialog.mLoadingSv.setImageResource(R.drawable.kprogresshud_load);
            // Affects only touches outside the dialog, not the dialog's own cancelable flag.
            loadingDialog.setCanceledOnTouchOutside(cancelable);
            // 0 means no drawable was chosen, because 0 is never a valid resource id.
            if (mDrawableId != 0) {
                loadingDialog.mLoadingSv.setImageResource(mDrawableId);
            }
            // A null or empty message leaves the layout's own text in place.
            if (!TextUtils.isEmpty(mMessage)) {
                loadingDialog.mMessageTv.setText(mMessage);
            }
            return loadingDialog;
        }
    }
}
