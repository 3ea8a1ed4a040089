package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <p>花环 Loader</p>
 *
 */
public class WreathView extends ImageView implements Indeterminate {

    private int mFrameTime;
    private Runnable mUpdateViewRunnable;
    private float mRotateDegrees;
    private boolean mNeedToUpdateView;

    public WreathView(Context context) {
        super(context);
        init();
    }

    public WreathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setImageResource(R.drawable.kprogresshud_wreath);
        // Integer division gives 83 ms, about 12 frames per second.
        mFrameTime = 1000 / 12;

        mUpdateViewRunnable = new Runnable() {
            @Override
            public void run() {
                // Each step turns 30°, so 12 steps make a full turn in about one second at normal
                // speed.
                mRotateDegrees += 30;
                // Keeps the angle in [0, 360).
                mRotateDegrees = mRotateDegrees < 360 ? mRotateDegrees : mRotateDegrees - 360;
                invalidate();
                if (mNeedToUpdateView) {
                    postDelayed(this, mFrameTime);
                }
            }
        };
    }

    @Override
    public void setAnimationSpeed(float scale) {
        // 1000 / 12 is computed as an int (83) before dividing by scale. For example, scale 2
        // gives 41 ms and scale 0.5 gives 166 ms.
        mFrameTime = (int) (1000 / 12 / scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(mRotateDegrees, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The runnable reposts itself only while this flag is set, so detaching stops the loop
        // after at most one more frame.
        mNeedToUpdateView = true;
        post(mUpdateViewRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        mNeedToUpdateView = false;
        super.onDetachedFromWindow();
    }
}
