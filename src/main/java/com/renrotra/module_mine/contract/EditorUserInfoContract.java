/*
 * Declares the callbacks through which a profile editing view receives each field's data, from
 * tag, object and job configuration responses down to plain strings and numeric birthday parts.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.base.FeelingsResponse;
import com.renrotra.net.http.response.base.JobConfigResponse;
import com.renrotra.net.http.response.base.ObjectResponse;

import java.util.List;

/**
 * @ClassName EditorUserInfoContract
 */
public class EditorUserInfoContract {
    public interface EditorUserInfoView extends BaseMvpContract.IVIew{
        //显示个性标签
        void showFeelings(FeelingsResponse feelingsResponse);
        //显示我的对象
        void showObject(List<ObjectResponse> list);
        //显示生日
        void showBirthday(int year,int month,int day);
        //显示身高
        void showHeight(String height);
        //显示体重
        void showWeight(String weight);
        //显示城市
        void showCity(String currentCityCode,String currentCity);
        //显示工作
        void showJob(JobConfigResponse jobConfigResponse);
    }
}
