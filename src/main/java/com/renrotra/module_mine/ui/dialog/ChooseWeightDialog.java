/*
 * A bottom dialog lets the user pick a body weight from a wheel running from 30kg to 120kg, and
 * passes the label and number to a GetWeightDate callback on confirm. Fields and the layout id
 * named for height hold weight data here. A preset given through setHeight is applied in onShow,
 * otherwise 60kg is selected. The wheel listener keeps mWeight and mWeightStr matched to the row.
 * setGetWeightDate must be called before confirm is tapped.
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
import com.renrotra.common.base.BaseDialog;
import com.renrotra.module_mine.R;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseWeightDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnShowListener {
    private List<String> mHeightList;
    private WheelPicker mWheelPickerHeight;
    private TextView mTvDismiss, mTvCommit;
    private GetWeightDate getWeightDate;
    /**
     * Weight in kilograms; 0 means nothing has been preset or picked.
     */
    private int mWeight;
    private String mWeightStr;


    /**
     * Sets the preset weight in kilograms, which onShow applies.
     */
    public void setHeight(int mWeight) {
        this.mWeight = mWeight;
    }

    public ChooseWeightDialog(@NonNull Context context) {
        super(context, R.style.style_default_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_dialog_choose_singel_base);
        setGravity(Gravity.BOTTOM);
        // Must run before setData and before onShow reads rows.
        addList();
        setOnShowListener(this);
        mWheelPickerHeight = (WheelPicker) findViewById(R.id.wheel_height);
        mTvDismiss = findViewById(R.id.tv_dismiss);
        mTvCommit = findViewById(R.id.tv_commit);
        mTvDismiss.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mWheelPickerHeight.setData(mHeightList);
        mWheelPickerHeight.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mWeightStr = mHeightList.get(position);
                // The row index plus 30 gives kilograms, e.g. position 42 is 72.
                mWeight = position + 30;

            }
        });
    }


    public void setGetWeightDate(GetWeightDate getWeightDate) {
        this.getWeightDate = getWeightDate;
    }

    private void addList() {
        mHeightList = new ArrayList<>();
        // Builds 91 labels so that index i holds the text for 30 + i kilograms.
        for (int i = 30; i <= 120; i++) {
            mHeightList.add(i + "kg");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            // Zero means no weight, in which case a toast is shown and the dialog stays open.
            if (mWeight != 0) {
                getWeightDate.showWeightDate(mWeightStr, mWeight);
                dismiss();
            } else {
                ToastUtils.s(getActivity(), "请选择体重");
            }
        } else if (v.getId() == R.id.tv_dismiss) {
            dismiss();
        }
    }

    public interface GetWeightDate {
        void showWeightDate(String mWeightStr, int mWeight);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // A preset from 31 to 120 selects its row, e.g. 75 gives index 45. Anything else,
        // including 0, selects index 30, which is 60kg, and stores 60 so confirm passes the
        // nonzero check.
        if (mWeight > 30 && mWeight <= 120) {
            mWheelPickerHeight.setSelectedItemPosition(mWeight - 30);
            mWeightStr = mHeightList.get(mWeight - 30);
        } else {
            mWheelPickerHeight.setSelectedItemPosition(30);
            mWeightStr = mHeightList.get(30);
            mWeight = 60;
        }
    }
}
