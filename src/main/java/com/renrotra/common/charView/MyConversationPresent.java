/*
 * Drives the conversation screen on behalf of its view. It reads the chat target from the launch
 * intent, sets the title, styles the status bar, inserts the IM kit's conversation fragment and
 * issues the profile and follow-toggle requests. Each request's success handler passes the
 * response data straight to the view. mTargetId is written only by getUserInfo(Intent), so
 * changeFocusState relies on that call having run first.
 */
package com.renrotra.common.charView;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.renrotra.common.R;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.common.utils.TransparentBarUtil;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

public class MyConversationPresent extends BaseMvpPresent<MyConversationContract.MyConversationView> {
    /**
     * Holds the builder from the most recent statusBarConfig call.
     */
    private ImmersionBar mImmersionBar;
    protected String mTargetId;
    protected Conversation.ConversationType mConversationType;

    private Activity activity;

    public MyConversationPresent(MyConversationContract.MyConversationView mvpView, Activity activity) {
        super(mvpView);
        this.activity=activity;
    }

    /**
     * Applies the dark-font white-bar settings through ImmersionBar, then lets TransparentBarUtil
     * add its status bar to the given activity.
     */
    public void setBarMsg(MyConversationActivity activity){
        statusBarConfig();
        setStatusBarFontBlack(false);
        TransparentBarUtil.addStatusBar(activity);
    }

    /**
     * Each call builds a fresh configuration; nothing is applied until init is called on the
     * result.
     */
    public ImmersionBar statusBarConfig() {
        return mImmersionBar = ImmersionBar.with(this.activity)
                .statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.color_ffffff);
    }

    public void setStatusBarFontBlack(boolean mainMod) {
        if (mainMod) {
            // The mainMod path sets a transparent bar through TransparentBarUtil instead of
            // ImmersionBar.
            TransparentBarUtil.setStatusBar(activity, true, true, R.color.transparent);
        } else {
            statusBarConfig().init();
        }
    }

    public void addCharUi(FragmentManager fragmentManager){
        ConversationFragment conversationFragment=new ConversationFragment();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so repeated calls leave a single
        // conversation fragment; commit runs it asynchronously.
        fragmentTransaction.replace(R.id.container,conversationFragment);
        fragmentTransaction.commit();
    }

    public void getUserInfo(Intent intent, TextView name) {
        mTargetId = intent.getStringExtra("targetId");
        String conversationType = intent.getStringExtra("ConversationType");
        // The raw type string is the title until a cached name replaces it below.
        name.setText(conversationType);
        // Upper-casing with Locale.US maps, say, "private" to PRIVATE whatever the device locale;
        // the extra must name a ConversationType constant or valueOf throws.
        mConversationType = Conversation.ConversationType.valueOf(conversationType
                .toUpperCase(Locale.US));
        // A group with a non-empty id is titled from the cached group; every other case, including
        // an empty id, looks up a cached user; either way a missing entry falls back to the target
        // id.
        if (!TextUtils.isEmpty(mTargetId) && mConversationType.equals(Conversation.ConversationType.GROUP)) {
            Group groupInfo = RongYunUtils.getGroupInfo(mTargetId);
            name.setText(groupInfo == null?mTargetId:groupInfo.getName());
        }else {
            UserInfo userInfo= RongYunUtils.getUserInfo(mTargetId);
            name.setText(userInfo == null?mTargetId:userInfo.getName());
        }
        // The target id must be a decimal long. The profile request runs only for non-group
        // conversations.
        if (!mConversationType.equals(Conversation.ConversationType.GROUP)) {
            getUserInfo(Long.parseLong(mTargetId));
        }
    }

    private void getUserInfo(Long targetId){
        // Only success is handled here; the response data, which may be null, goes to
        // showOtherInfo.
        ApiUtils.getOtherUserInfo(activity, targetId, new DefaultObserver<BaseResponse<OtherUserInfoResponse>>(null,false,
                false,activity) {
            @Override
            public void onSuccess(BaseResponse<OtherUserInfoResponse> baseResponse) {
                mvpView.showOtherInfo(baseResponse.getData());
            }
        });
    }

    public void changeFocusState(){
        // Sends the stored target id as a long; the returned relation goes to showFocusState.
        ApiUtils.changeFocusState(activity, Long.parseLong(mTargetId), new DefaultObserver<BaseResponse<FocusStateResponse>>(null,false,
                false,activity) {
            @Override
            public void onSuccess(BaseResponse<FocusStateResponse> baseResponse) {
                mvpView.showFocusState(baseResponse.getData());
            }
        });
    }


}
