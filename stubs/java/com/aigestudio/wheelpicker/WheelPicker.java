// Stand-in for AigeStudio WheelPicker's WheelPicker (not served here): a wheel over a data list; a drag or a tap on a row selects an item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private List<?> mData = new ArrayList<>();
    private int mSelected;
    private float mScroll, mDownY, mDownScroll;
    private OnItemSelectedListener mListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (mPaint.getTextSize() * 2.2f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Keeps the selected position, moved back to the last item if the new list is shorter. */
    public void setData(List<?> data) {
        mData = data;
        setSelectedItemPosition(mSelected);
    }

    /** Selects without telling the listener, which hears only the user's picks. */
    public void setSelectedItemPosition(int position) {
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        mScroll = mSelected * mItemHeight;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelected;
    }

    public List<?> getData() {
        return mData;
    }

    public int getItemTextSize() {
        return (int) mPaint.getTextSize();
    }

    /** The space between two rows' texts. */
    public int getItemSpace() {
        return mItemHeight - getItemTextSize();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    protected static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mItemHeight * 3, widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        int current = Math.round(mScroll / mItemHeight);
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + i * mItemHeight - mScroll;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            mPaint.setColor(i == current ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(String.valueOf(mData.get(i)), getWidth() / 2f, y + baseline, mPaint);
        }
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownScroll = mScroll;
                return true;
            case MotionEvent.ACTION_MOVE:
                mScroll = Math.max(0, Math.min(mDownScroll + mDownY - event.getY(), (mData.size() - 1) * mItemHeight));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap picks the row under the finger; a drag picks the row that stopped in the middle.
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // There is no fling in this stub: the wheel settles on the row nearest to
                    // where the finger lifts. The library's wheel flings on with the lift
                    // velocity.
                    setSelectedItemPosition(mSelected + Math.round((event.getY() - getHeight() / 2f) / mItemHeight));
                } else {
                    setSelectedItemPosition(Math.round(mScroll / mItemHeight));
                }
                performClick();
                if (mListener != null) {
                    mListener.onItemSelected(this, mData.get(mSelected), mSelected);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setSelectedItemPosition(mSelected);
                return true;
            default:
                return true;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
