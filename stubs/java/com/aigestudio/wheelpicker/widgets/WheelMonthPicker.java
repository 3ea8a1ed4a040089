// Stand-in for WheelPicker's WheelMonthPicker as the app calls it (not served here): a wheel of the months 1 to the month end.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

public class WheelMonthPicker extends WheelPicker {

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub starts with month 1 selected, whereas the library's picker selects the current
        // month.
        setMonthEnd(12);
    }

    /** Shows the months 1 to end. */
    public void setMonthEnd(int end) {
        setData(range(1, end));
    }

    public void setSelectedMonth(int month) {
        setSelectedItemPosition(month - 1);
    }

    public int getCurrentMonth() {
        return getCurrentItemPosition() + 1;
    }
}
