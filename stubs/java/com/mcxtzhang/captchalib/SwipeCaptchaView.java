// Stand-in for captchalib's SwipeCaptchaView (not served here): an image with a square cut out at a random place; the piece slides with the swipe value.
package com.mcxtzhang.captchalib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

public class SwipeCaptchaView extends ImageView {
    private final Random mRandom = new Random();
    private final Paint mHolePaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final int mTolerance;
    private Bitmap mPiece;
    private int mSize;
    private int mHoleX;
    private int mHoleY;
    private int mSwipe;
    private OnCaptchaMatchCallback mCallback;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTolerance = (int) (3 * getResources().getDisplayMetrics().density);
        mHolePaint.setColor(0x99000000);
        mBorderPaint.setColor(0xFFFFFFFF);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        createCaptcha();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mPiece == null) {
            createCaptcha();
        }
    }

    /** Cuts a new piece out of the shown image, at least one piece width from the left edge. Waits for a size and an image. */
    public void createCaptcha() {
        int width = getWidth();
        int height = getHeight();
        if (getDrawable() == null || width == 0 || height == 0) {
            return;
        }
        mSize = Math.min(width, height) / 4;
        mHoleX = mSize + mRandom.nextInt(width - 2 * mSize + 1);
        mHoleY = mRandom.nextInt(height - mSize + 1);
        Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        super.onDraw(new Canvas(shown));
        mPiece = Bitmap.createBitmap(shown, mHoleX, mHoleY, mSize, mSize);
        resetCaptcha();
    }

    /** Moves the piece back to the left edge. */
    public void resetCaptcha() {
        setCurrentSwipeValue(0);
    }

    /** The piece's left edge, in pixels from the view's left. */
    public void setCurrentSwipeValue(int value) {
        mSwipe = value;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return getWidth() - mSize;
    }

    public void matchCaptcha() {
        if (mCallback == null) {
            return;
        }
        if (mPiece != null && Math.abs(mSwipe - mHoleX) <= mTolerance) {
            mCallback.matchSuccess(this);
        } else {
            mCallback.matchFailed(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPiece == null) {
            return;
        }
        // Draws a square hole and a square piece with a white border; captchalib cuts a
        // jigsaw-shaped piece with a shadow.
        canvas.drawRect(mHoleX, mHoleY, mHoleX + mSize, mHoleY + mSize, mHolePaint);
        canvas.drawBitmap(mPiece, mSwipe, mHoleY, null);
        canvas.drawRect(mSwipe, mHoleY, mSwipe + mSize, mHoleY + mSize, mBorderPaint);
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }
}
