/*
 * Centered reminder dialog that cannot be closed by touching outside it or by the back button, so
 * the user has to press one of its two buttons. The go button opens the adolescent mode screen and
 * then closes the dialog, while the other button only closes it.
 */
package com.renrotra.module_login.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.renrotra.common.base.BaseDialog;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;

/**
 * @description: 未成年提醒弹窗
 */
public class AdolescentModeDialog extends BaseDialog {

    private TextView textView;
    private Context context;
    private ShapeTextView tvDismiss;

    public AdolescentModeDialog(Context context) {
        super(context, R.style.style_default_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_dialog_adolescent_mode);
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);//触摸外部不能关闭
        setCancelable(false);//屏蔽返回按钮
        textView = findViewById(R.id.tv_go);
        tvDismiss = findViewById(R.id.tv_dismiss);
        // Stored when onCreate runs, not when a button is pressed, so the saved time marks when
        // the reminder was first shown.
        UserPrivilegeBean.setAdolescentModeTime(System.currentTimeMillis());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/module_mine/activity/adolescentMode").navigation();
                dismiss();
            }
        });
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
