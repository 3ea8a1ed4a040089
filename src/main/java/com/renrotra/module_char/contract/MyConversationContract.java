/*
 * Declares the two callbacks through which the presenter hands profile and follow-state responses
 * to the conversation screen.
 */
package com.renrotra.module_char.contract;

import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;

public class MyConversationContract {
    public interface MyConversationView {

        void showOtherInfo(OtherUserInfoResponse otherUserInfoResponse);
        void showFocusState(FocusStateResponse focusStateResponse);
    }

}
