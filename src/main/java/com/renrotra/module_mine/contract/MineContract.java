/*
 * Declares callbacks for showing an upload marker flag, for replacing album data taken from the
 * init response model, and for the other-info counts response.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.mine.UserOtherInfo;

import java.util.List;

/**
 * @ClassName MineContract
 */
public class MineContract {
    public interface MineView extends BaseMvpContract.IVIew{
        //是否显示上传红点
        void showUpMsg(boolean isShow);
        //更改相册数据
        void upPhotoState(List<InitResponse.userBean.albumBean> albumBeanList);
        //显示最近来访和系统互聊总数量
        void showOtherInfo(UserOtherInfo userOtherInfo);


    }
}
