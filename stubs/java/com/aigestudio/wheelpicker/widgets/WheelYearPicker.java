// Stand-in for AigeStudio WheelPicker's WheelYearPicker (not served here): a wheel of the years from start to end.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

public class WheelYearPicker extends WheelPicker {
    private int mYearStart = 1900;
    private int mYearEnd = 2100;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub selects the first year of the range, whereas the library's picker selects the
        // current year.
        setData(range(mYearStart, mYearEnd));
    }

    public void setYearStart(int start) {
        mYearStart = start;
        setData(range(mYearStart, mYearEnd));
    }

    public void setYearEnd(int end) {
        mYearEnd = end;
        setData(range(mYearStart, mYearEnd));
    }

    public void setSelectedYear(int year) {
        setSelectedItemPosition(year - mYearStart);
    }

    public int getCurrentYear() {
        return mYearStart + getCurrentItemPosition();
    }
}
