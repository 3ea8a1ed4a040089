/*
 * Builds a title bar in code inside a FrameLayout: a square back icon at the start, a single-line
 * title in the centre, and a row of text buttons at the end, all 48dp tall. Buttons come from
 * Action objects. addAction creates a styled TextView, adds it to the row, then lets the Action
 * attach its behaviour. The button text color is kept in a field so that buttons added later match
 * earlier ones.
 */
package com.renrotra.custom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回图标、居中标题、右侧文字按钮。沉浸式时顶部留出状态栏高度。
 */
public class TitleBarLayout extends FrameLayout {

    private static final int BAR_HEIGHT_DP = 48;

    private final ImageView leftImage;
    private final TextView titleText;
    private final LinearLayout actionLayout;
    /**
     * The color for action buttons created from now on; setActionTextColor also repaints the
     * existing ones.
     */
    private int actionTextColor = Color.BLACK;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = dp(BAR_HEIGHT_DP);

        leftImage = new ImageView(context);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        // The icon's touch area is a barHeight square, 48dp by 48dp.
        addView(leftImage, new LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextColor(Color.BLACK);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER);
        // 64dp on each side keeps the title off the 48dp icon; a title too long for the remaining
        // width ends with an ellipsis.
        titleParams.leftMargin = titleParams.rightMargin = dp(64);
        addView(titleText, titleParams);

        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(actionLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private int dp(float value) {
        // Converts dp to pixels with the display density and truncates the result; at density
        // 2.75, 48dp gives 132px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 沉浸式：内容下移状态栏的高度
     */
    public void setImmersive(boolean immersive) {
        int top = 0;
        if (immersive) {
            // Looks up the system status_bar_height dimension by name; if the lookup returns 0,
            // the top padding stays 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        // Only the top padding is replaced, so passing false sets it to 0 even if the layout had
        // top padding from XML.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitleSize(float size) {
        titleText.setTextSize(size);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftVisible(boolean visible) {
        leftImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    /**
     * 左侧点击关闭所在的 Activity
     */
    public void setLeftClickFinish() {
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext is an Activity only when the bar was created with one; if the
                // Activity is wrapped in another Context, the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setActionTextColor(int color) {
        actionTextColor = color;
        // Each child is cast to TextView, which holds as long as the row only receives views from
        // addAction.
        for (int i = 0; i < actionLayout.getChildCount(); i++) {
            ((TextView) actionLayout.getChildAt(i)).setTextColor(color);
        }
    }

    /**
     * 右侧添加按钮；按钮视图建好后交给 performAction 设置其行为（如点击监听）
     */
    public void addAction(Action action) {
        TextView view = new TextView(getContext());
        view.setText(action.getText());
        view.setTextColor(actionTextColor);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(14), 0, dp(14), 0);
        actionLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Called after the view is added to the row, so the Action receives a view that already
        // has its parent and layout params.
        action.performAction(view);
    }

    /**
     * getText supplies the button label; performAction receives the created button view.
     */
    public interface Action {
        String getText();

        void performAction(View view);
    }

    /**
     * Fixes the label at construction; subclasses still have to supply performAction.
     */
    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
