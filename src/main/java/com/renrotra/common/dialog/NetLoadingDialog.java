/*
 * Shows a loading dialog that the back key and outside taps cannot close, and shows its message
 * each time it opens. The constructor loads the layout, makes the close image dismiss the dialog
 * and registers the dialog as its own show and dismiss listener. setLoadMsg only stores the text,
 * and onShow copies it into the text view.
 */
package com.renrotra.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrotra.common.R;

/**
 * Desc    网络加载弹窗
 */


public class NetLoadingDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    private String msg = "正在加载...";
    private ImageView img;
    private TextView textView;
    private Context context;

    public NetLoadingDialog(Context context, int themeResId) {
        super(context, R.style.NetDialog);
        this.context = context;
        getWindow().setWindowAnimations(R.style.DialogAnimations);
        initData();
    }

    public NetLoadingDialog(Context context) {
        this(context, 0);
    }

    private void initData() {
        setContentView(R.layout.dialog_loading);
        img = findViewById(R.id.img_del);
        textView = findViewById(R.id.tv_msg);
        // Only the close image or a dismiss() call from code can close the dialog.
        setCancelable(false);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setOnDismissListener(this);
        setOnShowListener(this);
    }

    public void setLoadMsg(String msg) {
        this.msg = msg;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Text set through setLoadMsg while the dialog is open appears only the next time it is
        // shown.
        textView.setText(msg);
    }
}
