/*
 * Conversation list screen built on the RongCloud kit's list fragment, which also serves as the
 * kit's list behaviour listener. onCreate sets an empty view and a header, then init creates the
 * presenter and registers this fragment as the listener. init also puts the logged-in user's name
 * and avatar into the kit's user cache. Clicking the portrait or the row of a private conversation
 * opens that user's profile or the chat screen. For a system conversation, target "1" opens the
 * system message screen and any other target only clears its unread mark. Returning true tells the
 * kit the click was handled; false leaves the click to the kit's default handling.
 */
package com.renrotra.module_char.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.module_char.R;
import com.renrotra.module_char.contract.CharContart;
import com.renrotra.module_char.present.CharPresent;
import com.renrotra.module_char.ui.activity.MyConversationActivity;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.UserInfo;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;

public class CharFragment extends ConversationListFragment implements CharContart.CharView, ConversationListBehaviorListener {
    private CharPresent charPresent;
    private View headerView;

    public static CharFragment newInstance() {
        return new CharFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEmptyView(R.layout.activity_no_char);
        // With a null root the attach flag has no effect, and the inflated header itself is
        // returned.
        headerView= LayoutInflater.from(getActivity()).inflate(R.layout.char_list_header, null, true);
        this.addHeaderView(headerView);
        init();
    }

    private void init() {
        charPresent=new CharPresent(this,getActivity());
        // Registered through a static RongIM setter, not on this instance, so a later registration
        // elsewhere replaces it.
        RongIM.setConversationListBehaviorListener(this);

        InitResponse.userBean userBean= UserInfo.getUserBeanInfo();
        if(userBean!=null) {
            // An empty nick falls back to defaultNick, and an empty head falls back to
            // defaultHead. The numeric id is turned into the string id the kit expects.
            String name=TextUtils.isEmpty(userBean.nick)?userBean.defaultNick:userBean.nick;
            io.rong.imlib.model.UserInfo roomUserInfo = new io.rong.imlib.model.UserInfo("" + userBean.id, name, Uri.parse(TextUtils.isEmpty(userBean.head)?userBean.defaultHead:userBean.head));
            // Skipped when no user info is stored, which leaves the cache unchanged.
            RongIM.getInstance().refreshUserInfoCache(roomUserInfo);
        }
    }


    @Override
    public void showConnectMsg(boolean isConnect) {

    }



    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        // Conversation types are compared by their name strings.
        if(conversationType.getName().equals(Conversation.ConversationType.PRIVATE.getName())) {
            Postcard postcard= ARouter.getInstance().build("/module_main/activity/userinfo");
            // targetId is parsed as a long, so a non-numeric id throws NumberFormatException here.
            postcard.withLong("userId",Long.parseLong(targetId));
            postcard.navigation();
            return true;
        }
        else  if(conversationType.getName().equals(Conversation.ConversationType.SYSTEM.getName())) {
            // Target "1" opens the system message screen. Both branches return true, so the kit
            // takes no further action.
            if(targetId.equals("1"))
            {
                ARouter.getInstance().build("/module_char/activity/systemMessage")
                        .navigation();
            }
            else {
                //清除红点
                RongYunUtils.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM,targetId);
            }
            return true;
        }

        // Other conversation types fall through to the kit's default handling.
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        // Long presses on portraits are always left to the kit.
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, BaseUiConversation baseUiConversation) {
        if(baseUiConversation.mCore.getConversationType().getName().equals(Conversation.ConversationType.PRIVATE.getName())) {
            // Opens the chat screen, passing the string "private" as the type and the
            // conversation's target id as extras.
            Intent intent = new Intent(context, MyConversationActivity.class);
            intent.putExtra("ConversationType", "private");
            intent.putExtra("targetId",baseUiConversation.mCore.getTargetId());
            context.startActivity(intent);
            return true;
        }
        else  if(baseUiConversation.mCore.getConversationType().getName().equals(Conversation.ConversationType.SYSTEM.getName())) {

            // Same system-target rule as the portrait click: "1" opens the system messages, and
            // any other target only has its unread status cleared.
            if(baseUiConversation.mCore.getTargetId().equals("1"))
            {
                ARouter.getInstance().build("/module_char/activity/systemMessage")
                        .navigation();
            }
            else {
                //清除红点
                RongYunUtils.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM,baseUiConversation.mCore.getTargetId());
            }
            return true;

        }


        return false;

    }

    @Override
    public boolean onConversationLongClick(Context context, View view, BaseUiConversation baseUiConversation) {
        // Long presses on rows are likewise always left to the kit.
        return false;
    }

}
