/*
 * A bottom dialog lets the user pick a height from a wheel running from 140cm to 230cm, and hands
 * the chosen label and number to a GetHeightDate callback on confirm. A caller may preset a value
 * with setHeight before showing. onShow moves the wheel to that value or to a default, and the
 * wheel listener keeps mHeight and mHeightStr matched to whichever row is selected. The callback
 * must be set through setGetHeightDate before confirm is tapped, because onClick calls it
 * directly.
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

public class ChooseHeightDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnShowListener {
    private List<String> mHeightList;
    private WheelPicker mWheelPickerHeight;
    private TextView mTvDismiss, mTvCommit;
    private GetHeightDate getHeightDate;
    /**
     * Height in centimetres; 0 means nothing has been preset or picked, and both onShow and
     * onClick test for that.
     */
    private int mHeight;
    private String mHeightStr;

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public ChooseHeightDialog(@NonNull Context context) {
        super(context, R.style.style_default_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_mine_dialog_choose_singel_base);
        setGravity(Gravity.BOTTOM);
        setOnShowListener(this);
        // The list must exist before setData below and before onShow indexes into it.
        addList();
        mWheelPickerHeight = (WheelPicker) findViewById(R.id.wheel_height);
        mTvDismiss = findViewById(R.id.tv_dismiss);
        mTvCommit = findViewById(R.id.tv_commit);
        mTvDismiss.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mWheelPickerHeight.setData(mHeightList);
        mWheelPickerHeight.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mHeightStr = mHeightList.get(position);
                // The row index maps back to centimetres by adding the first value, e.g. position
                // 25 gives 165.
                mHeight = position + 140;
            }
        });
    }

    public void setGetHeightDate(GetHeightDate getHeightDate) {
        this.getHeightDate = getHeightDate;
    }

    private void addList() {
        mHeightList = new ArrayList<>();
        // Builds 91 labels so that index i holds the text for 140 + i centimetres.
        for (int i = 140; i <= 230; i++) {
            mHeightList.add(i + "cm");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            // Zero means no height was set or picked, in which case a prompt toast is shown and
            // the dialog stays open.
            if (mHeight != 0) {
                getHeightDate.showHeightDate(mHeightStr, mHeight);
                dismiss();
            } else {
                ToastUtils.s(getActivity(), "请选择身高");
            }
        } else if (v.getId() == R.id.tv_dismiss) {
            dismiss();
        }
    }

    public interface GetHeightDate {
        void showHeightDate(String heightStr, int height);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // A preset from 141 to 230 selects its own row, e.g. 175 gives index 35. Any other value,
        // including the unset 0, falls back to index 30, which is 170cm, and stores 170 so confirm
        // passes the nonzero check.
        if (mHeight > 140 && mHeight <= 230) {
            mWheelPickerHeight.setSelectedItemPosition(mHeight - 140);
            mHeightStr = mHeightList.get(mHeight - 140);
        } else {
            mWheelPickerHeight.setSelectedItemPosition(30);
            mHeightStr = mHeightList.get(30);
            mHeight = 170;
        }
    }


}
