package com.renrotra.module_login.present;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.common.constants.AppConstant;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.DateUtils;
import com.renrotra.module_login.contract.MainContract;
import com.renrotra.module_login.ui.activity.MainActivity;
import com.renrotra.module_login.ui.dialog.AdolescentModeDialog;
import com.renrotra.module_login.ui.dialog.PerfectInformationDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.base.UserInfoBean;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.utils.MySpUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.map.geolocation.TencentLocationManager;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Presenter for the main screen. It connects the RongCloud IM session, keeps the user cache filled
 * for incoming private chats and decides which start-up dialogs appear. It holds the Activity,
 * which it finishes on a forced logout.
 */
public class MainPresent extends BaseMvpPresent<MainContract.mainView> {
    private Activity context;
    private UserInfo userInfo;
    private TencentLocationManager mLocationManager;
    private CommitBaseDialog commitBaseDialog;
    private UnReadMessageManager.IUnReadMessageObserver unReadObserver;
    private RongIMClient.OnReceiveMessageWrapperListener receiveListener;
    private RongIMClient.ConnectionStatusListener statusListener;

    public MainPresent(MainContract.mainView mvpView, Activity context) {
        super(mvpView);
        this.context = context;
    }

    /**
     * 连接融云
     */
    public void connect() {
        Log.e("RongLog", "startonSuccess");
        // The token comes from the static login state, so connect only after login has stored it.
        // Every call also adds another status listener, unread observer and receive listener
        // below, so calling it twice runs each handler twice.
        RongIM.connect(com.renrotra.net.http.response.login.UserInfo.getRcBean().rcToken, 0, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                /**
                 * 显示融云消息
                 */
                mvpView.showConnectMsg(true);
                Log.e("RongLog", s + "onSuccess");


            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                Log.e("RongLog", connectionErrorCode + "onError");
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {

                } else if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {

                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                Log.e("RongLog", databaseOpenStatus + "onDatabaseOpened");
                if (RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(databaseOpenStatus)) {
                    // This Activity becomes the kit's conversation list page only once the local
                    // message database has opened.
                    RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, context.getClass());
                }
            }
        });
        IMCenter.getInstance().addConnectionStatusListener(statusListener = new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                // Another device signing in ends this session. Local login data, the IM session,
                // the home filters and the chat-target statics are all reset before the login
                // screen opens, so it starts from a clean state.
                if (connectionStatus.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT)) {
                    //退出登录 连接
                    com.renrotra.net.http.response.login.UserInfo.exitApp();
                    RongIM.getInstance().logout();
                    HomeScreeningConstant.restart();
                    AppConstant.mode = 0;
                    //单群聊目标id
                    AppConstant.TargetId = "";
                    //单群身份
                    AppConstant.extra = "0";
                    // NEW_TASK | CLEAR_TASK drops every screen in the back stack. dialogMode 1
                    // makes LoginActivity pass 1 to its presenter's showDialog instead of the
                    // default 0.
                    ARouter.getInstance()
                            .build("/module_login/activity/login")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .withTransition(R.anim.alpha_in, R.anim.alpha_out)
                            .withInt("dialogMode", 1)
                            .navigation();
                    context.finish();
                    /**
                     * token错误
                     */
                } else if (connectionStatus.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT)) {

                }

            }
        });
        RongIMClient.getInstance().setReconnectKickEnable(true);
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM};
        UnReadMessageManager.getInstance().addObserver(conversationTypes, unReadObserver = new UnReadMessageManager.IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                // postValue hands the count to the main thread, so observers of "RON_YUN" may
                // update views. Event code 1 carries the total unread count of private and system
                // chats.
                LiveDataBus.get().with("RON_YUN").postValue(new BaseEvent<>(1, i));

            }
        });
        IMCenter.getInstance().addOnReceiveMessageListener(receiveListener = new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b1) {
                // Only private-chat senders missing from the cache are fetched, so names and
                // avatars appear for new contacts. System and other conversation types are left
                // alone.
                if (message.getConversationType().getName().equals(Conversation.ConversationType.PRIVATE.getName())) {
                    UserInfo userInfo = RongYunUtils.getUserInfo(message.getTargetId());
                    if (userInfo == null) {
                        getUserInfo(message.getTargetId());
                    }
                }
                return true;
            }
        });
    }

    /**
     * 获取用户信息，缓存
     */
    public void getUserInfo(String targetId) {
        ApiUtils.getUserInfoByUserId(context, targetId, new DefaultObserver<BaseResponse<List<UserInfoBean>>>(mvpView, false, false, context) {
            @Override
            public void onSuccess(BaseResponse<List<UserInfoBean>> data) {
                // A null or empty list changes nothing. Only the first entry is used, and it is
                // cached under targetId, not under the returned id.
                if (data.getData() != null && data.getData().size() > 0) {
                    UserInfoBean userInfoBean = data.getData().get(0);
                    String name = userInfoBean.nick;
                    if (TextUtils.isEmpty(name)) {
                        // Without a nickname, the name becomes 用户 plus the last six characters of
                        // the id. For example, id 10023456 gives 用户023456.
                        String id = userInfoBean.id + "";
                        //取后6位
                        name = "用户" + id.substring(id.length() - 6, id.length());
                    }
                    UserInfo userInfo = new UserInfo(targetId, name, Uri.parse(userInfoBean.head));
                    RongYunUtils.refreshUserInfoCache(userInfo);
                }
            }
        });
    }

    /**
     * 判断是否显示完善信息弹窗
     */
    public void isShowPerfectInformationDialog() {
        InitResponse.userBean initBean = MySpUtils.getObject(InitResponse.userBean.class);
        // Any one of these triggers the dialog: city -1, headStatus -1 or 2, or an empty
        // occupation, nick or birth. The analytics event is logged every time the dialog is shown.
        if (initBean.city == -1 || TextUtils.isEmpty(initBean.occupation) || initBean.headStatus == -1 || initBean.headStatus == 2 || TextUtils.isEmpty(initBean.nick) || TextUtils.isEmpty(initBean.birth)) {
            UmUtils.onEventObject(context, UmAction.ACTION_MAIN_PERFECT_USERINFO_DIALOG, null);
            new PerfectInformationDialog(context).show();
        }

    }

    /**
     * 初始化bugly,app更新
     */
    public void initUpBugly() {
        //添加可显示弹窗的Activity
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // 设置是否显示消息通知
        Beta.showInterruptedStrategy = true;
        // 自定义升级对话框布局id
        Beta.upgradeDialogLayoutId = R.layout.module_login_dialog;
        // 设置是否显示弹窗中的apk信息
        Beta.canShowApkInfo = true;

    }

    /**
     * 判断是否开启青少年模式
     */
    public void checkoutAdolescentMode() {
        // With the mode on, the mode screen opens and neither dialog below is shown.
        if (UserPrivilegeBean.getAdolescentMode().equals("yes")) {
            ARouter.getInstance()
                    .build("/module_mine/activity/adolescentMode")
                    .navigation();
        } else {
            // The reminder and the profile check are independent, so both dialogs can open on top
            // of each other.
            if (!DateUtils.checkoutIsSameDay(UserPrivilegeBean.getAdolescentModeTime())) {
                new AdolescentModeDialog(context).show();
            }
            isShowPerfectInformationDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMCenter.getInstance().removeConnectionStatusListener(statusListener);
        UnReadMessageManager.getInstance().removeObserver(unReadObserver);
        IMCenter.getInstance().removeOnReceiveMessageListener(receiveListener);
    }

}
