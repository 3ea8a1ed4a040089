/*
 * Single-wheel picker for a relationship-history option from the list given to the constructor.
 * Option names are copied into a string list for the wheel, while a selection is tracked both as
 * the chosen response object and as its id. onShow finds the index of a preset id from
 * setFeelings, or falls back to the first entry, and selects it. Commit sends the chosen response
 * to the GetFeelingsDate callback, or shows a toast while no id is set.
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
import com.renrotra.net.http.response.base.FeelingsResponse;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 选择情感史
 */

public class ChooseFeelingsDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnShowListener {
    private WheelPicker mWheelPickerHeight;
    private int mChooseIndex;
    private TextView mTvDismiss;
    private TextView mTvCommit;
    private List<FeelingsResponse>  mFeelingsList;
    private List<String> mFeelingsStrList;
    private FeelingsResponse mFeelingsResponse;
    /**
     * -1 means no option is chosen. Any other value is a response id, not an index.
     */
    private int mFeelings = -1;
    private GetFeelingsDate getFeelingsDate;

    public ChooseFeelingsDialog(@NonNull Context context, List<FeelingsResponse>  feelingsList) {
        super(context, R.style.style_default_dialog);
        this.mFeelingsList = feelingsList;
    }

    public void setFeelings(int mFeelings) {
        this.mFeelings = mFeelings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_dialog_choose_singel_base);
        setGravity(Gravity.BOTTOM);
        // addList only reads mFeelingsList, so it can run before the views are found. The wheel
        // receives its output just below.
        addList();
        setOnShowListener(this);
        mWheelPickerHeight = findViewById(R.id.wheel_height);
        mTvDismiss = findViewById(R.id.tv_dismiss);
        mTvCommit = findViewById(R.id.tv_commit);
        mTvDismiss.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mWheelPickerHeight.setData(mFeelingsStrList);
        mWheelPickerHeight.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Keeps the object and its id together, so commit sends the same entry whose id
                // was checked.
                mFeelingsResponse = mFeelingsList.get(position);
                mFeelings = mFeelingsList.get(position).id;
            }
        });
    }

    public void setGetFeelingsDate(GetFeelingsDate getFeelingsDate) {
        this.getFeelingsDate = getFeelingsDate;
    }

    private void addList() {
        mFeelingsStrList = new ArrayList<>();
        for (int i=0;i<mFeelingsList.size();i++){
            FeelingsResponse  feelingsResponse = mFeelingsList.get(i);
            mFeelingsStrList.add(feelingsResponse.name);
        }

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_commit) {
            // After onShow has run, mFeelings holds a list entry's id, so the toast appears only
            // if that id is -1.
            if (mFeelings!=-1){
                getFeelingsDate.showFeelingsDate(mFeelingsResponse);
                dismiss();
            }else {
                ToastUtils.s(getActivity(),"请选择感情史");
            }

        } else if (view.getId() == R.id.tv_dismiss) {
            dismiss();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (mFeelings!=-1){
            // Linear search by id. For example, with ids [3, 5, 8] and mFeelings 5, mChooseIndex
            // becomes 1. If no id matches, mChooseIndex keeps its previous value, which starts at
            // 0.
            for (int i=0;i<mFeelingsList.size();i++){
                FeelingsResponse  feelingsResponse =mFeelingsList.get(i);
                if (mFeelings==feelingsResponse.id){
                    mChooseIndex=i;
                    break;
                }
            }
        }else {
            mChooseIndex=0;
        }
        // The entry shown on the wheel is treated as chosen, so commit works even if the user
        // never scrolls.
        mFeelingsResponse=mFeelingsList.get(mChooseIndex);
        mFeelings= mFeelingsResponse.id;
        mWheelPickerHeight.setSelectedItemPosition(mChooseIndex);
    }

    public interface GetFeelingsDate {
        void showFeelingsDate(FeelingsResponse feelingsResponse);
    }

}
