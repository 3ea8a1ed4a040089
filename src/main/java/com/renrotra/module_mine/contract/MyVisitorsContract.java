/*
 * Declares the same pair of callbacks as the fans and focus views: a user list with error and
 * last-page flags, and a follow state response.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.UserInfoResponse;

import java.util.List;

/**
 * @ClassName MyVisitorsContract
 */
public class MyVisitorsContract {
    public interface MyVisitorsView extends BaseMvpContract.IVIew{
        void showUserList(boolean isError,List<UserInfoResponse.UsersDTO> list,boolean isLastPage);
        void showFocusState(FocusStateResponse focusStateResponse);
    }
}
