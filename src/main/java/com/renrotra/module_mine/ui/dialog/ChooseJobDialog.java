/*
 * A bottom dialog shows a wheel of job names filtered by the user's gender and returns the chosen
 * JobConfigResponse through a GetJobDate callback. The constructor stores the full list. onCreate
 * builds mJobNewList and the parallel mJobStrList so that one wheel position indexes both alike.
 * onShow then places the wheel on the job whose id was preset through setJob. The fields
 * mCheckoutId, jobConfigResponse and mJobId are kept in step by the wheel listener and by onShow,
 * and confirm sends jobConfigResponse. setGetJobDate must be called before confirm is tapped.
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
import com.renrotra.net.http.response.base.JobConfigResponse;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseJobDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnShowListener {
    private List<String> mJobStrList;
    private WheelPicker mWheelPickerHeight;
    private TextView mTvDismiss, mTvCommit;
    private GetJobDate getJobDate;
    /**
     * -1 marks that no job id is chosen; onCreate replaces it with the first filtered job's id.
     */
    private int mJobId = -1;
    private List<JobConfigResponse> mJobNewList;
    private List<JobConfigResponse> mJobList;
    /**
     * Index of the selected row in mJobNewList, not a job id.
     */
    private int mCheckoutId;
    private JobConfigResponse jobConfigResponse;
    private int gender;

    public void setJob(int mJobId) {
        this.mJobId = mJobId;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (mJobId != -1) {
            // Linear search by id; if no entry matches, mCheckoutId keeps its earlier value, which
            // is 0 on the first show.
            for (int i = 0; i < mJobNewList.size(); i++) {
                if (mJobNewList.get(i).id == mJobId) {
                    mCheckoutId = i;
                    break;
                }
            }
        } else {
            mCheckoutId = 0;
        }
        // Resyncs the selected response and its id from the found index, so confirm sends what the
        // wheel shows.
        jobConfigResponse = mJobNewList.get(mCheckoutId);
        mJobId = jobConfigResponse.id;
        mWheelPickerHeight.setSelectedItemPosition(mCheckoutId);
    }

    public ChooseJobDialog(@NonNull Context context, int gender, List<JobConfigResponse> mJobList) {
        super(context, R.style.style_default_dialog);
        this.gender = gender;
        this.mJobList = mJobList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_dialog_choose_singel_base);
        setGravity(Gravity.BOTTOM);
        addList();
        setOnShowListener(this);
        mWheelPickerHeight = (WheelPicker) findViewById(R.id.wheel_height);
        mTvDismiss = findViewById(R.id.tv_dismiss);
        mTvCommit = findViewById(R.id.tv_commit);
        mTvDismiss.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mWheelPickerHeight.setData(mJobStrList);
        // get(0) throws IndexOutOfBoundsException if no job passes the gender filter, so at least
        // one matching entry is required.
        jobConfigResponse = mJobNewList.get(0);
        // Fills the id only when setJob did not preset one, so a preset survives until onShow
        // searches for it.
        if (mJobId == -1) {
            mJobId = jobConfigResponse.id;
        }
        mWheelPickerHeight.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mCheckoutId = position;
                jobConfigResponse = mJobNewList.get(position);
                mJobId = jobConfigResponse.id;
            }
        });
    }


    public void setGetJobDate(GetJobDate getJobDate) {
        this.getJobDate = getJobDate;
    }

    private void addList() {
        int genderNew;
        // Gender 1 maps to job gender 0 and any other value maps to job gender 1; jobs with gender
        // 2 are kept for everyone. E.g. gender 1 keeps jobs whose gender is 0 or 2.
        if (gender == 1) {
            genderNew = 0;
        } else {
            genderNew = 1;
        }
        mJobStrList = new ArrayList<>();
        mJobNewList = new ArrayList<>();
        for (int i = 0; i < mJobList.size(); i++) {
            JobConfigResponse jobConfigResponse = mJobList.get(i);
            if (jobConfigResponse.gender == genderNew || jobConfigResponse.gender == 2) {
                mJobStrList.add(jobConfigResponse.name);
                mJobNewList.add(jobConfigResponse);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            // mJobId is -1 here only when the selected job's own id is -1, since onCreate, onShow
            // and the listener all copy it from a list entry.
            if (mJobId != -1) {
                getJobDate.showJobDate(jobConfigResponse);
                dismiss();
            } else {
                ToastUtils.s(getActivity(), "请选择职业");
            }
        } else if (v.getId() == R.id.tv_dismiss) {
            dismiss();
        }
    }

    public interface GetJobDate {
        void showJobDate(JobConfigResponse jobConfigResponse);
    }
}
