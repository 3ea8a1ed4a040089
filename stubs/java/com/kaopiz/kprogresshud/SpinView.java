// Stand-in for KProgressHUD's SpinView (not served here): an image turned 30 degrees twelve times a second while shown.
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike KProgressHUD's SpinView, this sets no spinner image and does not implement Indeterminate,
 * so its speed can't change.
 */
public class SpinView extends ImageView {
    private static final int FRAME_TIME = 1000 / 12;
    private float mRotateDegrees;
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            mRotateDegrees = (mRotateDegrees + 30) % 360;
            invalidate();
            postDelayed(this, FRAME_TIME);
        }
    };

    public SpinView(Context context) {
        super(context);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(mRotateDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(mStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mStep);
        super.onDetachedFromWindow();
    }
}
