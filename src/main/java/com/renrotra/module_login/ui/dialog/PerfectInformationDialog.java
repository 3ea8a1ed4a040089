/*
 * Builds a centred prompt dialog entirely in code, with no layout file: a rounded white card
 * holding a message and two equal-width pill buttons. The layout is assembled in onCreate, so it
 * exists only once the dialog is shown. The first button only dismisses; the second routes to the
 * profile editor and then dismisses.
 */
package com.renrotra.module_login.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.renrotra.common.base.BaseDialog;
import com.renrotra.common.utils.DpUtils;

/**
 * @description: 完善资料弹窗，"去完善"打开编辑资料页
 */
public class PerfectInformationDialog extends BaseDialog {

    /**
     * Used to build the views and to convert dp to pixels; it is the same context handed to the
     * base dialog.
     */
    private final Context context;

    public PerfectInformationDialog(Context context) {
        super(context, R.style.style_default_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 20 dp serves both as the card's inner padding and as the gap above the button row.
        int pad = DpUtils.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DpUtils.dip2px(context, 12));
        root.setBackground(bg);

        TextView message = new TextView(context);
        message.setText("您的资料还未完善，完善资料后更容易被推荐哦");
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(16);
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        TextView cancel = button("暂不", Color.parseColor("#999999"), Color.parseColor("#F6F6F6"));
        TextView go = button("去完善", Color.WHITE, Color.parseColor("#9A68ED"));
        // Both buttons get width 0 and weight 1, so they split the row evenly; only the second
        // gets a 12 dp left margin, which forms the gap between them.
        buttons.addView(cancel, buttonParams(0));
        buttons.addView(go, buttonParams(DpUtils.dip2px(context, 12)));
        root.addView(buttons);
        setContentView(root);
        setGravity(Gravity.CENTER);
        // 40 dp of side padding on the decor view keeps the card clear of the screen edges.
        getWindow().getDecorView().setPadding(DpUtils.dip2px(context, 40), 0, DpUtils.dip2px(context, 40), 0);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path must match the one registered for the editor page; ARouter resolves it
                // when navigating, not at compile time.
                ARouter.getInstance().build("/module_mine/activity/editorUserInfo").navigation();
                dismiss();
            }
        });
    }

    /**
     * Makes a centred 15 sp label on a pill background. The 20 dp corner radius is half of the 40
     * dp button height, so the ends are fully round.
     */
    private TextView button(String text, int textColor, int solidColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(solidColor);
        bg.setCornerRadius(DpUtils.dip2px(context, 20));
        view.setBackground(bg);
        return view;
    }

    private LinearLayout.LayoutParams buttonParams(int leftMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DpUtils.dip2px(context, 40), 1);
        params.leftMargin = leftMargin;
        return params;
    }
}
