/*
 * View contract for the recommended list: a single callback that delivers users along with an
 * error flag and a load-more flag.
 */
package com.renrotra.module_main.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.main.UserInfoResponse;

import java.util.List;

public class RecommendedContract {


    public interface RecommendedView extends BaseMvpContract.IVIew {
        public void showUserList(boolean isErroe, List<UserInfoResponse.UsersDTO> list, boolean isLoadMore);
    }
}
