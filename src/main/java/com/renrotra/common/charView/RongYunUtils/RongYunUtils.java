package com.renrotra.common.charView.RongYunUtils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.base.UserInfoBean;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Static wrappers around RongCloud IM calls. Their callbacks are empty, so callers get no success
 * or error signal.
 */
public class RongYunUtils {

    /**
     * 清除会话的未读状态
     */
    public static void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId){

        IMCenter.getInstance().clearMessagesUnreadStatus(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

    }

    /** 刷新本地缓存的用户信息 */

    public static void refreshUserInfoCache(io.rong.imlib.model.UserInfo userInfo){

        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);

    }

    /**
     * 获取本地缓存的用户信息
     * @param userId
     * @return
     */
    public static io.rong.imlib.model.UserInfo getUserInfo(String userId){
        return RongUserInfoManager.getInstance().getUserInfo(userId);
    }

    /** 群组信息*/
    public static io.rong.imlib.model.Group getGroupInfo(String groupId){

        return RongUserInfoManager.getInstance().getGroupInfo(groupId);
    }


    public static void insertIncomingMessage(String targetId, String sendUserId, MessageContent messageContent, long sendTime, Message.ReceivedStatus receivedStatus ){
        // The type is always SYSTEM, whatever conversation the caller has in mind.
        Conversation.ConversationType conversationType = Conversation.ConversationType.SYSTEM;

        IMCenter.getInstance().insertIncomingMessage(conversationType, targetId, sendUserId, receivedStatus, messageContent, sendTime, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message insertedMessage) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });


    }



    /**
     * 免打扰
     */

    public static void setNotificationQuietHours(boolean selectGroupNoRemind){
        // True sets app-wide quiet hours and false removes them. This is not per conversation.
        if(selectGroupNoRemind){
            // Starts at midnight and lasts 24 * 60 - 1 = 1439 minutes, until 23:59, covering the
            // whole day.
            RongIMClient.getInstance().setNotificationQuietHours("00:00:00", 24 * 60 - 1, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }else {

            RongIMClient.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }

    }


    public static void setConversationNotificationStatus(String targetId, Conversation.ConversationType type, boolean selectTopNoRemind){

        Conversation.ConversationNotificationStatus status;
        // True maps to DO_NOT_DISTURB and false to NOTIFY, for this one conversation only.
        if(selectTopNoRemind){
            status = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        }else {
            status = Conversation.ConversationNotificationStatus.NOTIFY;
        }
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus notificationStatus) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });


    }

    /**
     * 获取聊天记录中的用户信息，需要网络加载
     */

    public static void getUserInfo(final Message message, Activity ac){

        //需要网络重新加载 普通用户信息
        ApiUtils.getUserInfoByUserId(ac, message.getTargetId(), new DefaultObserver<BaseResponse<List<UserInfoBean>>>(false, ac) {
            @Override
            public void onSuccess(BaseResponse<List<UserInfoBean>> objectBaseResponse) {
                // Only the first returned user is used. Null or empty data leaves the cache
                // unchanged.
                if(objectBaseResponse.getData()!=null && objectBaseResponse.getData().size()>0) {

                    UserInfoBean userInfoBean =objectBaseResponse.getData().get(0);

                    // Falls back to "用户" plus the last six characters of the id. For example, id
                    // 123456789 gives "用户456789". Math.max keeps the start at 0 for ids shorter
                    // than six.
                    String nik = !android.text.TextUtils.isEmpty(userInfoBean.nick)
                            ? userInfoBean.nick
                            : "用户"+(""+userInfoBean.id).substring(Math.max(0, (""+userInfoBean.id).length()-6),(""+userInfoBean.id).length());
                    // Refreshing the cache lets views showing this user pick up the name and
                    // avatar.
                    refreshUserInfoCache(new UserInfo(""+userInfoBean.id,nik, Uri.parse(userInfoBean.head)));
                }
            }
        });
    }

    public static void insertOutgoingMessage(final UserInfo userInfo, Message message){

        RongIM.getInstance().insertOutgoingMessage(message.getConversationType(), message.getTargetId(), message.getSentStatus(), message.getContent(), new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message insertedMessage) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

}
