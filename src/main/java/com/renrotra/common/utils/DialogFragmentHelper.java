/*
 * Builds small dialogs on top of CommonDialogFragment and shows them. Each show method hands
 * newInstance a lambda that turns a Context into an AlertDialog, wires the inflated views inside
 * that lambda, then passes the fragment to showDialog. The listener interfaces carry button taps
 * and slider changes back to the caller. showLianMai and showBeauty return their fragment so the
 * caller can keep a handle on it.
 */
package com.renrotra.common.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.renrotra.common.R;

public class DialogFragmentHelper {
    /**
     * showTips uses this as its fragment tag.
     */
    public static final String TAG = DialogFragmentHelper.class.getSimpleName();


    /**
     * Both themes name the same style, so tips and progress dialogs share one look.
     */
    private static final int TIPS_THEME = R.style.Base_AlertDialog;
    private static final int PROGRESS_THEME = R.style.Base_AlertDialog;

    // Toggles the dialog: dismisses it if already added, otherwise shows it
    public static void showDialog(DialogFragment fragment, FragmentManager fragmentManager, String tag) {
        // A fragment from newInstance is not yet added, so a fresh call always shows it. Passing a
        // fragment that is already attached closes it instead.
        if (fragment.isAdded()) {
            fragment.dismiss();
        } else {
            fragment.show(fragmentManager, tag);
        }
    }

    /**
     * 显示提示框
     */
    public static void showTips(FragmentManager fragmentManager, final String message) {
        // No buttons are set, so the dialog shows only the message text. The true and null
        // arguments go straight through to newInstance.
        DialogFragment recordDialog = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, TIPS_THEME);
            builder.setMessage(message);
            return builder.create();
        }, true, null);
        showDialog(recordDialog, fragmentManager, TAG);
    }


    /**
     * Shows an avatar and nickname with two buttons. Each button first dismisses the AlertDialog
     * and then calls onClick1 for the left button or onClick2 for the right one. With a null
     * listener, a tap only closes the dialog.
     */
    public static DialogFragment showLianMai(FragmentManager fragmentManager, String avatar, String nickName, OnTowClickListener click) {
        CommonDialogFragment recordDialog = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialogGlobal);
            View layout = View.inflate(context, R.layout.dialog_lian_mai, null);
            builder.setView(layout);
            // The dialog is created before the buttons are wired because both click handlers
            // capture it in order to dismiss it.
            AlertDialog create = builder.create();
            ImageView head = layout.findViewById(R.id.iv_head);
            TextView tvName = layout.findViewById(R.id.tv_name);
            // When notEmpty rejects the nickname or the avatar, the layout's own text or image
            // stays in place.
            if (StringUtil.notEmpty(nickName)) {
                tvName.setText(nickName);
            }
            if (StringUtil.notEmpty(avatar)) {
                // Glide loads the avatar URL into the head view asynchronously, tied to this
                // context.
                Glide.with(context).load(avatar).into(head);
            }
            layout.findViewById(R.id.btn_left).setOnClickListener(v -> {
                create.dismiss();
                if (click != null) click.onClick1();
            });
            layout.findViewById(R.id.btn_right).setOnClickListener(v -> {
                create.dismiss();
                if (click != null) click.onClick2();
            });
            return create;
        }, false, null);
        recordDialog.setBackgroundDimEnabled(true);
        showDialog(recordDialog, fragmentManager, "showLianMai");
        return recordDialog;
    }

    public interface OnTowClickListener {
        void onClick1();

        void onClick2();
    }


    /**
     * i1 sets the first slider and i2 sets the fourth. Sliders two and three keep the progress
     * defined in the layout.
     */
    public static DialogFragment showBeauty(FragmentManager fragmentManager, int i1, int i2, OnSeekBarProgressListener listener) {
        CommonDialogFragment recordDialog = CommonDialogFragment.newInstance(context -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialogGlobal);
            View layout = View.inflate(context, R.layout.dialog_layout_beauty, null);
            builder.setView(layout);
            AppCompatSeekBar seekBar1 = layout.findViewById(R.id.seek_bar1);
            AppCompatSeekBar seekBar2 = layout.findViewById(R.id.seek_bar2);
            AppCompatSeekBar seekBar3 = layout.findViewById(R.id.seek_bar3);
            AppCompatSeekBar seekBar4 = layout.findViewById(R.id.seek_bar4);
            // The progress values are set before any listener is attached, so these starting
            // values never reach the caller's listener.
            seekBar1.setProgress(i1);
            seekBar4.setProgress(i2);
            // onProgressChanged fires on every step of a drag, not only on release. Because
            // fromUser is ignored, changes made from code are reported as well.
            seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (listener != null) listener.onSeekBar1(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (listener != null) listener.onSeekBar2(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (listener != null) listener.onSeekBar3(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            seekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (listener != null) listener.onSeekBar4(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            return builder.create();
        }, true, null);
        recordDialog.setBackgroundDimEnabled(true);
        // The sheet is anchored to the bottom of the screen; the two size numbers go to
        // setShowLocation as they stand.
        recordDialog.setShowLocation(Gravity.BOTTOM, -1, -2);
        showDialog(recordDialog, fragmentManager, "showMei");
        return recordDialog;
    }

    /**
     * onSeekBar1 to onSeekBar4 map one-to-one to seek_bar1 through seek_bar4 and receive the raw
     * progress value.
     */
    public interface OnSeekBarProgressListener {
        void onSeekBar1(int progress);

        void onSeekBar2(int progress);

        void onSeekBar3(int progress);

        void onSeekBar4(int progress);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public interface OnClickStrParListener {
        void onClick(String key);
    }

}
