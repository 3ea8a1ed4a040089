/*
 * Two linked wheels let the user choose a province and then one of its cities from the list given
 * to the constructor. Province names feed the first wheel. Whenever the province changes,
 * setCityList refills the second wheel from that province's cities and the city index resets to 0.
 * The caller may preselect indices with setCityMsg, and these are applied again on each show.
 * Commit passes both names, both indices and the chosen city's id to the GetCityMsg callback,
 * which must be set before commit.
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
import com.renrotra.net.http.response.base.ChooseCityResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 选择城市
 */

public class ChooseCityDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnShowListener {
    private WheelPicker mWheelPickerProvince;
    private WheelPicker mWheelPickerCity;
    /**
     * Index into mAllList. mChooseCity indexes into that province's cities, so the pair is only
     * meaningful together.
     */
    private int mChooseProvince;
    private int mChooseCity;
    private TextView mTvDismiss;
    private TextView mTvCommit;
    private List<String> mProvinceList;
    private List<String> mCityList;
    private GetCityMsg getCityMsg;
    private List<ChooseCityResponse> mAllList;
    private int mCityCode;

    public void setCityMsg(int mChooseProvince, int mChooseCity) {
        this.mChooseProvince = mChooseProvince;
        this.mChooseCity = mChooseCity;
    }

    public void setGetCityMsg(GetCityMsg getCityMsg) {
        this.getCityMsg = getCityMsg;
    }

    public ChooseCityDialog(@NonNull Context context, List<ChooseCityResponse> allCity) {
        super(context, R.style.style_default_dialog);
        this.mAllList = allCity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_dialog_choose_city);
        setGravity(Gravity.BOTTOM);

        mWheelPickerProvince = findViewById(R.id.wheel_province);
        mWheelPickerCity = findViewById(R.id.wheel_city);
        setOnShowListener(this);
        // addList fills the wheels immediately, so it must run after they are found above.
        addList();
        mTvDismiss = findViewById(R.id.tv_dismiss);
        mTvCommit = findViewById(R.id.tv_commit);
        mTvDismiss.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mWheelPickerProvince.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mChooseProvince = position;
                // A new province may have fewer cities, so the city index goes back to 0 before
                // the city wheel is rebuilt.
                mChooseCity = 0;
                setCityList(mChooseProvince);
            }
        });
        mWheelPickerCity.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mChooseCity = position;
            }
        });
    }

    private void addList() {
        mCityList = new ArrayList<>();
        mProvinceList = new ArrayList<>();
        for (ChooseCityResponse city : mAllList) {
            mProvinceList.add(city.name);
        }
        mWheelPickerProvince.setData(mProvinceList);
        setCityList(mChooseProvince);

    }

    private void setCityList(int position) {
        // The same list object is cleared and refilled, which keeps mCityList in step with what
        // the wheel shows. For example, picking province 3 replaces its contents with the names
        // from mAllList.get(3).cities.
        mCityList.clear();
        List<ChooseCityResponse.CitiesDTO> cities = mAllList.get(position).cities;
        for (ChooseCityResponse.CitiesDTO city : cities) {
            mCityList.add(city.name);
        }
        mWheelPickerCity.setData(mCityList);
        mWheelPickerCity.setSelectedItemPosition(mChooseCity);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_commit) {
            getCityMsg.showCityMsg(mProvinceList.get(mChooseProvince),
                    mCityList.get(mChooseCity), mChooseProvince,
                    mChooseCity, getCityCode());
            dismiss();
        } else if (view.getId() == R.id.tv_dismiss) {
            dismiss();
        }
    }

    private int getCityCode() {
        // Read from the full data rather than the name lists, using the same two indices that
        // select the names passed to the callback.
        mCityCode = mAllList.get(mChooseProvince).cities.get(mChooseCity).id;
        return mCityCode;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Reapplies the stored indices each time the dialog appears, so values passed to
        // setCityMsg after creation take effect.
        mWheelPickerProvince.setSelectedItemPosition(mChooseProvince);
        setCityList(mChooseProvince);
    }

    public interface GetCityMsg {
        /**
         * provinceId and cityId receive list indices, while cityCode carries the city's id field.
         */
        void showCityMsg(String province, String city, int provinceId, int cityId, int cityCode);
    }

}
