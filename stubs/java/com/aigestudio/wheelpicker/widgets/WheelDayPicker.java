// Stand-in for WheelPicker's WheelDayPicker as the app calls it (not served here): a wheel of the days 1 to the days of a month.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.Calendar;

public class WheelDayPicker extends WheelPicker {

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub starts at 31 days with day 1 selected, whereas the library's picker starts at
        // the current month with today selected.
        setDays(31);
    }

    /** Shows the days 1 to days. */
    public void setDays(int days) {
        setData(range(1, days));
    }

    /** month is 1-based. */
    public void setYearAndMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        setDays(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setSelectedDay(int day) {
        setSelectedItemPosition(day - 1);
    }

    public int getCurrentDay() {
        return getCurrentItemPosition() + 1;
    }
}
