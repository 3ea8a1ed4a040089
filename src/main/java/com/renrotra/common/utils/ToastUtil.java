/*
 * Shows a toast with a custom view. All public methods pass through show, which builds a vertical
 * layout with a rounded background and places an optional icon above the message. The toast is
 * centred on screen. A string resource is turned into text first, and an icon id of 0 means no
 * icon.
 */
package com.renrotra.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 自定义 Toast：深色圆角底、白字，居中显示；customToastFocus 在文字上方带图标
 */
public class ToastUtil {

    public static void customToastAll(Context context, String msg, int duration) {
        show(context, msg, duration, 0);
    }

    public static void customToastAll(Context context, @StringRes int msgId, int duration) {
        show(context, context.getString(msgId), duration, 0);
    }

    public static void customToastFocus(Context context, String msg, int duration, @DrawableRes int iconRes) {
        show(context, msg, duration, iconRes);
    }

    private static void show(Context context, String msg, int duration, int iconRes) {
        // All views are created on the application context, so the toast's views hold no reference
        // to the calling Activity.
        Context app = context.getApplicationContext();
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = DpUtils.dip2px(app, 14);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DpUtils.dip2px(app, 8));
        layout.setBackground(bg);
        // Resource id 0 is the no-icon value that customToastAll passes. The icon is added before
        // the text, so it sits above the text in the vertical layout.
        if (iconRes != 0) {
            ImageView icon = new ImageView(app);
            icon.setImageResource(iconRes);
            layout.addView(icon);
        }
        TextView text = new TextView(app);
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        text.setGravity(Gravity.CENTER);
        text.setText(msg);
        layout.addView(text);

        Toast toast = new Toast(app);
        toast.setView(layout);
        // Any duration other than Toast.LENGTH_LONG, including a millisecond count such as 3000,
        // is shown as LENGTH_SHORT.
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
