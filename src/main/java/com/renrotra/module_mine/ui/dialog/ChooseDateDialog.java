/*
 * Birthday picker with year, month and day wheels, limited so no date after today can be chosen.
 * onCreate records today's date, bounds the year wheel from 1960 to the current year, and wires
 * listeners. These listeners narrow the month and day ranges when the current year or month is
 * reached, and reset the lower fields to 1. onShow restores a date given through setBirthday, or
 * defaults to 1995-01-01 when none was set. Commit reports the year, month and day fields to the
 * GetBirthday callback.
 */
package com.renrotra.module_mine.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.renrotra.common.base.BaseDialog;
import com.renrotra.module_mine.R;

import java.util.Calendar;

public class ChooseDateDialog extends BaseDialog implements DialogInterface.OnShowListener, View.OnClickListener {
    private WheelYearPicker wheelYearPicker;
    private WheelMonthPicker wheelMonthPicker;
    private WheelDayPicker wheelDayPicker;
    private TextView mTvDismiss;
    private TextView mTvCommit;
    /**
     * Zero means not yet chosen, and onShow replaces each zero with a default.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Today's date, captured when the dialog is created.
     */
    Integer mYear;
    Integer mMonth;
    Integer mDay;
    private GetBirthday getBirthday;

    public void setGetBirthday(GetBirthday getBirthday) {
        this.getBirthday = getBirthday;
    }

    public ChooseDateDialog(@NonNull Context context) {
        super(context, R.style.style_default_dialog);
    }

    public void setBirthday(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_dialog_choose_date);
        setGravity(Gravity.BOTTOM);

        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH returns 0 for January, so adding 1 makes it match the month wheel's 1 to
        // 12 values.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        wheelYearPicker = (WheelYearPicker) findViewById(R.id.wheel_year);
        wheelMonthPicker = (WheelMonthPicker) findViewById(R.id.wheel_month);
        wheelDayPicker = (WheelDayPicker) findViewById(R.id.wheel_day);
        mTvDismiss = findViewById(R.id.tv_dismiss);
        mTvCommit = findViewById(R.id.tv_commit);
        mTvDismiss.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        wheelYearPicker.setYearStart(1960);
        wheelYearPicker.setYearEnd(mYear);
        setOnShowListener(this);
        wheelYearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                year = wheelYearPicker.getCurrentYear();
                // Comparing Integer mYear with int year unboxes mYear, so this is a numeric
                // comparison. In the current year the month wheel stops at the current month.
                if (year == mYear) {
                    wheelMonthPicker.setMonthEnd(mMonth);
                } else {
                    wheelMonthPicker.setMonthEnd(12);
                }
                // The month is reset to 1 first so the day wheel is sized for the month that will
                // be selected.
                month = 1;
                if (year == mYear && mMonth == month) {
                    // In today's year and month, today's day is passed to setDays so later days
                    // are not offered. Otherwise the day range follows setYearAndMonth for that
                    // year and month.
                    wheelDayPicker.setDays(mDay);

                } else {
                    wheelDayPicker.setYearAndMonth(year, month);
                }
                day = 1;
                wheelMonthPicker.setSelectedMonth(month);
                wheelDayPicker.setSelectedDay(day);


            }
        });
        wheelMonthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // A month change invalidates the chosen day, so day resets to 1 after the day
                // wheel is resized.
                month = wheelMonthPicker.getCurrentMonth();
                if (year == mYear && mMonth == month) {
                    wheelDayPicker.setDays(mDay);

                } else {
                    wheelDayPicker.setYearAndMonth(year, month);
                }
                day = 1;
                wheelDayPicker.setSelectedDay(day);

            }
        });
        wheelDayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Only this listener reads day from the wheel; the year and month listeners set it
                // to 1 directly.
                day = wheelDayPicker.getCurrentDay();
            }
        });
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Without a stored birthday the year wheel opens on 1995. A stored year gets the same
        // month cap that the year listener applies.
        if (year == 0) {
            year = 1995;
            wheelYearPicker.setSelectedYear(year);
        } else {
            wheelYearPicker.setSelectedYear(year);
            if (year == mYear) {
                wheelMonthPicker.setMonthEnd(mMonth);
            } else {
                wheelMonthPicker.setMonthEnd(12);
            }

        }
        if (month == 0) {
            month = 1;
            wheelMonthPicker.setSelectedMonth(month);
        } else {
            wheelMonthPicker.setSelectedMonth(month);
            if (year == mYear && mMonth == month) {
                wheelDayPicker.setDays(mDay);

            } else {
                wheelDayPicker.setYearAndMonth(year, month);
            }

            // The day is set to 1 here and is then overwritten just below by the stored day, when
            // one exists.
            wheelDayPicker.setSelectedDay(1);
        }
        if (day == 0) {
            day = 1;
            wheelDayPicker.setSelectedDay(day);
        } else {
            wheelDayPicker.setSelectedDay(day);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_commit) {
            // Reports the fields rather than the wheels. They match because every listener writes
            // its field back.
            getBirthday.showBirthday(year, month, day);
            dismiss();
        } else if (view.getId() == R.id.tv_dismiss) {
            dismiss();
        }
    }

    /**
     * The month is passed one-based, as it appears on the month wheel.
     */
    public interface GetBirthday {
        void showBirthday(int year, int month, int day);
    }
}
