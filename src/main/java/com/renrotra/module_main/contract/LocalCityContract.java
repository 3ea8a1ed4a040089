/*
 * View callbacks that the local-city presenter drives: the user list result, location success,
 * permission state, auto refresh, and the outcome of unlocking chat with one listed user.
 */
package com.renrotra.module_main.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.main.UserInfoResponse;

import java.util.List;

public class LocalCityContract {


    public interface LocalCityView extends BaseMvpContract.IVIew {
        public void showUserList(boolean isErroe, List<UserInfoResponse.UsersDTO> list, boolean isLoadMore);

        public void getLocationSuccess();

        /**
         * LocalCityPresent passes 0 when location permission is granted and 1 when it is not.
         */
        public void showPermissionState(int state);

        public void autoRefresh();

        public void unlockCharState(boolean state, UserInfoResponse.UsersDTO item, int position);
    }
}
