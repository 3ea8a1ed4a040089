/*
 * Wraps a Dialog that the caller builds in a DialogFragment, so the fragment manager shows and
 * dismisses it. The caller creates it with newInstance, may set dimming and window position, then
 * shows it. onCreateDialog gets the Dialog from OnCallDialog, and onStart then applies the window
 * settings. Cancels go to the optional listener.
 */
package com.renrotra.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 用回调创建 Dialog 的 DialogFragment，可设置背景变暗与显示位置
 */
public class CommonDialogFragment extends DialogFragment {

    public interface OnCallDialog {
        Dialog getDialog(Context context);
    }

    public interface OnDialogCancelListener {
        void onCancel();
    }

    /**
     * The callbacks and settings live only in fields, not in arguments, so they are gone when the
     * system recreates the fragment.
     */
    private OnCallDialog mOnCallDialog;
    private OnDialogCancelListener mCancelListener;
    /**
     * Defaults to false, so onStart clears the dim flag unless setBackgroundDimEnabled(true) was
     * called.
     */
    private boolean backgroundDimEnabled;
    private int gravity;
    private int width;
    private int height;
    /**
     * Without setShowLocation, the window keeps whatever gravity and size the Dialog set for
     * itself.
     */
    private boolean hasLocation;

    public static CommonDialogFragment newInstance(OnCallDialog callDialog, boolean cancelable, OnDialogCancelListener cancelListener) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        // Passing false blocks dismissal by back press and by touching outside the dialog.
        fragment.setCancelable(cancelable);
        fragment.mOnCallDialog = callDialog;
        fragment.mCancelListener = cancelListener;
        return fragment;
    }

    public void setBackgroundDimEnabled(boolean enabled) {
        backgroundDimEnabled = enabled;
    }

    /**
     * width/height 为像素或 -1(MATCH_PARENT)/-2(WRAP_CONTENT)
     */
    public void setShowLocation(int gravity, int width, int height) {
        this.gravity = gravity;
        this.width = width;
        this.height = height;
        hasLocation = true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mOnCallDialog == null) {
            // 重建后回调已丢失，不再显示
            dismissAllowingStateLoss();
            // A Dialog still has to be returned, so the base class's default is used while the
            // dismissal goes through.
            return super.onCreateDialog(savedInstanceState);
        }
        // The hosting activity is passed to the callback as the Dialog's context.
        return mOnCallDialog.getDialog(getActivity());
    }

    @Override
    public void onStart() {
        // Runs after super.onStart, when the Dialog exists and has a window, so these settings
        // override the window's own.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        if (backgroundDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Example: setShowLocation(Gravity.BOTTOM, -1, -2) gives a full-width window as tall as
        // its content, pinned to the bottom.
        if (hasLocation) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The listener hears only cancels, not a plain dismiss.
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }
}
