/*
 * View contract for another user's profile screen. It receives the focus state, that user's
 * profile data, and the result of unlocking chat, which carries an error flag and the profile.
 */
package com.renrotra.module_main.contract;

import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;

public class UserInfoContract {
    public interface UserInfoView extends BaseMvpContract.IVIew{

        public void showFocusState(FocusStateResponse response);

        public void showOtherInfo(OtherUserInfoResponse response);

        public void unlockCharState(boolean isError,   OtherUserInfoResponse response);
    }
    
}
