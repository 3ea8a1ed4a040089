/*
 * Declares a paged user list callback taking an error flag, UsersDTO items and a last-page flag,
 * alongside a callback that receives a follow state response.
 */
package com.renrotra.module_mine.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.UserInfoResponse;

import java.util.List;

/**
 * @ClassName MyFocusListContract
 */
public class MyFocusListContract {
    public interface MyFocusListView extends BaseMvpContract.IVIew{
        void showUserList(boolean isError,List<UserInfoResponse.UsersDTO> list,boolean isLastPage);
        void showFocusState(FocusStateResponse focusStateResponse);
    }
}
