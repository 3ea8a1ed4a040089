package com.lanterel.customrangeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块范围选择条。两个滑块的位置以百分比（0..1）保存，按 absoluteMin..absolutemMax
 * 换算成取整后的绝对值；拖动任一滑块可改变范围，两滑块不交叉。
 * XML 属性 absoluteMin / absolutemMax 通过应用生成的 R 读取（默认 0..100）。
 */
public class CustomRangeSeekBar extends View {

    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    private final float absoluteMin;
    private final float absoluteMax;
    private float percentMin = 0f;
    private float percentMax = 1f;
    private int pressedThumb;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;
    private final float textGap;

    public CustomRangeSeekBar(Context context) {
        this(context, null);
    }

    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, com.bbsdk.custom.R.styleable.CustomRangeSeekBar);
        absoluteMin = a.getFloat(com.bbsdk.custom.R.styleable.CustomRangeSeekBar_absoluteMin, 0f);
        absoluteMax = a.getFloat(com.bbsdk.custom.R.styleable.CustomRangeSeekBar_absolutemMax, 100f);
        a.recycle();

        thumbRadius = dp(11);
        trackHeight = dp(3);
        textGap = dp(6);
        int accent = Color.parseColor("#9A68ED");
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        selectedPaint.setColor(accent);
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setColor(accent);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(dp(2));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setPercentSelectedMinValue(float percent) {
        percentMin = Math.max(0f, Math.min(percent, percentMax));
        invalidate();
    }

    public void setPercentSelectedMaxValue(float percent) {
        percentMax = Math.min(1f, Math.max(percent, percentMin));
        invalidate();
    }

    public float getSelectedAbsoluteMinValue() {
        return toAbsolute(percentMin);
    }

    public float getSelectedAbsoluteMaxValue() {
        return toAbsolute(percentMax);
    }

    private float toAbsolute(float percent) {
        return Math.round(absoluteMin + percent * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) Math.ceil(getPaddingTop() + (fm.descent - fm.ascent) + textGap + thumbRadius * 2 + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingRight() - thumbRadius - trackLeft();
    }

    private float percentToX(float percent) {
        return trackLeft() + percent * trackWidth();
    }

    private float xToPercent(float x) {
        float width = trackWidth();
        return width <= 0 ? 0 : Math.max(0f, Math.min(1f, (x - trackLeft()) / width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() - getPaddingBottom() - thumbRadius;
        float minX = percentToX(percentMin);
        float maxX = percentToX(percentMax);
        canvas.drawRect(trackLeft(), cy - trackHeight / 2, trackLeft() + trackWidth(), cy + trackHeight / 2, trackPaint);
        canvas.drawRect(minX, cy - trackHeight / 2, maxX, cy + trackHeight / 2, selectedPaint);
        float textY = cy - thumbRadius - textGap - textPaint.getFontMetrics().descent;
        for (float x : new float[]{minX, maxX}) {
            canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
            canvas.drawCircle(x, cy, thumbRadius - thumbStrokePaint.getStrokeWidth() / 2, thumbStrokePaint);
        }
        canvas.drawText(String.valueOf((int) getSelectedAbsoluteMinValue()), minX, textY, textPaint);
        canvas.drawText(String.valueOf((int) getSelectedAbsoluteMaxValue()), maxX, textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float minX = percentToX(percentMin);
                float maxX = percentToX(percentMax);
                float toMin = Math.abs(x - minX);
                float toMax = Math.abs(x - maxX);
                if (toMin == toMax) {
                    pressedThumb = x < minX ? THUMB_MIN : THUMB_MAX;
                } else {
                    pressedThumb = toMin < toMax ? THUMB_MIN : THUMB_MAX;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(x);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = 0;
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        if (pressedThumb == THUMB_MIN) {
            setPercentSelectedMinValue(xToPercent(x));
        } else if (pressedThumb == THUMB_MAX) {
            setPercentSelectedMaxValue(xToPercent(x));
        }
    }
}
