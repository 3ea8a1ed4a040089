/*
 * Sets up the application process. After the base class runs, it readies the preference helper,
 * replaces the VM strict-mode policy and forwards onCreate to each module application class named
 * in ApplicationConfig. It then configures the RongIM chat SDK and the Bugly and Umeng SDKs. Both
 * SDK setups read the "sp_init" preference and fully initialise their SDKs only when it equals
 * "YES"; otherwise only pre-init and provider registration happen. The notification interceptor
 * decides per message whether a notification is suppressed and where a tap on it leads.
 */
package com.telnorel.renrotra;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;
import android.text.TextUtils;

import com.renrotra.common.base.ApplicationConfig;
import com.renrotra.common.base.BaseApplication;
import com.renrotra.common.charView.MessageBean.SystemMessage;
import com.renrotra.common.charView.provider.CustomConversationProvider;
import com.renrotra.common.charView.provider.MyHQVoiceMessageProvider;
import com.renrotra.common.charView.provider.MyImageMessageItemProvider;
import com.renrotra.common.charView.provider.MyReferenceMessageItemProvider;
import com.renrotra.common.charView.provider.MyTextMessageProvider;
import com.renrotra.common.constants.AppConstant;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.module_char.ui.activity.MyConversationActivity;
import com.renrotra.module_char.ui.activity.SystemMessageActivity;
import com.renrotra.module_login.ui.activity.MainActivity;
import com.renrotra.net.http.utils.MySpUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.rong.callkit.CallEndMessageItemProvider;
import io.rong.callkit.ui.activity.service.DeductionService;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.feature.reference.ReferenceMessageItemProvider;
import io.rong.imkit.notification.NotificationConfig;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes before the SDK setup because initRonyun and initUm both read "sp_init" and other
        // flags through MySpUtils.
        MySpUtils.init(this);
        // setVmPolicy replaces the process's VM policy as a whole, so after this line only the
        // detection configured on this builder is in force.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // detectFileUriExposure is only available from API 18, so older devices get a policy with
        // no detections.
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
        StrictMode.setVmPolicy(builder.build());
        // Module applications start before the chat and analytics SDKs below are configured, so
        // their moduleAppOnCreate code runs with only MySpUtils and the VM policy set up.
        moduleAppOnCreate(this);

        //融云配置
        initRonyun();
        //友盟
        initUm();
    }

    /**
     * Configures the Bugly upgrade dialog and Umeng analytics in two stages: the settings and
     * UMConfigure.preInit always run, while the full SDK init waits on the stored flag.
     */
    private void initUm() {
        Beta.canShowUpgradeActs.add(MainActivity.class);// 将该activity，不能被弹窗的界面，/ 设置第三方的activity即可 ，添加到可显示弹窗的集合中
        Beta.showInterruptedStrategy = true;//打开弹窗管理功能
        Beta.upgradeDialogLayoutId = R.layout.module_login_dialog;//跟新弹窗新布局
        Beta.canShowApkInfo = true;
        // Umeng logging is off and page collection is manual, so pages are recorded only where
        // code reports them itself.
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        // 在调用SDK组件接口前调用初始化接口
        UMConfigure.preInit(this, AppConstant.UM_RELEASE, "HUAWEI");
        // The default "" fails this check, so on a run before "sp_init" has been stored as "YES",
        // neither Bugly.init nor UMConfigure.init runs.
        boolean permission = TextUtils.equals(MySpUtils.getString("sp_init", ""), "YES");
        if (permission) {
            Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
            UMConfigure.init(this, AppConstant.UM_RELEASE, "HUAWEI", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    /**
     * 获取进程号对应的进程名
     *
     * @return 进程名
     */
    private String getCurrentProcessName() {
        // Looks up this process's name by scanning the running processes for a matching pid. The
        // loop does not stop at a match, so the last matching entry wins; with no match the result
        // stays "".
        int pid = Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) this.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * Sets up RongIM in a fixed order: push config, init when "sp_init" is "YES", the custom
     * message type, the conversation route, list and message providers, the notification
     * interceptor, and finally starting DeductionService.
     */
    private void initRonyun() {
        // FCM is turned off. The vendor channels that take ids or keys receive them from the
        // literal arguments here, and the other two are only switched on.
        PushConfig config = new PushConfig.Builder()
                // 是否支持FCM推送
                .enableFCM(false)
                // 是否支持小米推送
                .enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                // 是否支持华为推送
                .enableHWPush(true)
                // 是否支持OPPO推送
                .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                // 是否支持VIVO推送
                .enableVivoPush(true)
                // 是否支持魅族推送
                .enableMeiZuPush("YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
                .build();
        // Set ahead of RongIM.init below, so the push config is already in place when init runs.
        RongPushClient.setPushConfig(config);
        boolean permission = TextUtils.equals(MySpUtils.getString("sp_init", ""), "YES");
        if (permission) {
            RongIM.init(this, AppConstant.RONGYUN_RELEASE, true);
        }
        // Message-type registration, routing and provider replacement below run whether or not
        // RongIM.init ran above.
        List<Class<? extends MessageContent>> myMessages = new ArrayList<>();
        //消息类型
        myMessages.add(SystemMessage.class);
        //注册消息类型（只在消息类能做注册）
        RongIMClient.registerMessageType(myMessages);

        //点击消息跳转
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, MyConversationActivity.class);

        //自定义列表
        RongConfigCenter.conversationListConfig().getProviderManager().replaceProvider(PrivateConversationProvider.class, new CustomConversationProvider());

        // The built-in text, HQ voice, image and reference item providers are swapped for the
        // app's own classes. A call-end message provider is added next to the existing ones rather
        // than replacing one.
        RongConfigCenter.conversationConfig().replaceMessageProvider(TextMessageItemProvider.class, new MyTextMessageProvider());
        // 自定义消息布局
        RongConfigCenter.conversationConfig().replaceMessageProvider(HQVoiceMessageItemProvider.class, new MyHQVoiceMessageProvider());
        RongConfigCenter.conversationConfig().replaceMessageProvider(ImageMessageItemProvider.class, new MyImageMessageItemProvider());
        RongConfigCenter.conversationConfig().replaceMessageProvider(ReferenceMessageItemProvider.class, new MyReferenceMessageItemProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new CallEndMessageItemProvider());


        // 配置集成通知的拦截器，根据message对象，判断是否需要拦截通知
        RongConfigCenter.notificationConfig().setInterceptor(new NotificationConfig.Interceptor() {

            // Returning true suppresses the notification. Adolescent mode "yes" suppresses every
            // message. For system conversations "SP_MESSAGE_LOCATION_ALL" decides, and for private
            // ones "SP_MESSAGE_LOCATION_1" decides. Any other conversation type is never
            // suppressed, and unset flags default to "no", so the notification shows. Example: a
            // private message with SP_MESSAGE_LOCATION_1 = "yes" returns true.
            @Override
            public boolean isNotificationIntercepted(Message message) {
                //是否为青少年模式
                if (UserPrivilegeBean.getAdolescentMode().equals("yes")) {
                    return true;
                }
                //接收通知
                if (message.getConversationType().getName().equals(Conversation.ConversationType.SYSTEM.getName())) {
                    if (MySpUtils.getString("SP_MESSAGE_LOCATION_ALL", "no").equals("yes")) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return message.getConversationType().getName().equals(Conversation.ConversationType.PRIVATE.getName()) && MySpUtils.getString("SP_MESSAGE_LOCATION_1", "no").equals("yes");
                }
            }

            // Replaces the tap target only for system conversations: target id "1" opens
            // SystemMessageActivity, and any other system target opens MainActivity. Private and
            // all other types keep the SDK's own pendingIntent.
            @Override
            public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) {
                //自定义 PendingIntent 的意图
                if (intent.getStringExtra("ConversationType").equals("system")) {
                    if (intent.getStringExtra("targetId").equals("1")) {
                        Intent intent1 = new Intent(getApplicationContext(), SystemMessageActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                        return pi;
                    } else {
                        Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        return pi;
                    }
                } else if (intent.getStringExtra("ConversationType").equals("private")) {
                    return pendingIntent;
                }
                return pendingIntent;
            }

            @Override
            public boolean isHighPriorityMessage(Message message) {
                // 返回 true，则弹出浮窗通知，反之则弹出普通通知
                return false;
            }

            @Override
            public NotificationChannel onRegisterChannel(NotificationChannel channel) {
                //可以根据channel.getId()，自定义 notificationChannel
                //isNotificationIntercepted 与onRegisterChannel的 channel.getId() 相同，则彼此对应
                return channel;
            }
        });
        //启动服务
        this.startService(new Intent(this, DeductionService.class));

    }


    /**
     * For each class name in ApplicationConfig.moduleApps, loads the class, creates an instance
     * through its no-argument constructor and passes this application to it. A missing class or
     * failed construction is printed and skipped, so the remaining modules still start.
     */
    @Override
    public void moduleAppOnCreate(Application application) {
        for (String moduleApp : ApplicationConfig.moduleApps) {
            try {
                Class<?> clazz = Class.forName(moduleApp);
                Object obj = clazz.newInstance();
                ((BaseApplication) obj).moduleAppOnCreate(this);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds fresh instances instead of reusing those created in moduleAppOnCreate, so any state a
     * module kept on its own instance is not visible here.
     */
    @Override
    public void moduleAppTerminate() {
        for (String moduleApp : ApplicationConfig.moduleApps) {
            try {
                Class<?> clazz = Class.forName(moduleApp);
                Object obj = clazz.newInstance();
                ((BaseApplication) obj).moduleAppTerminate();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Android calls Application.onTerminate only in emulated environments; on devices the process
     * is killed without it, so module teardown here does not run there.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        moduleAppTerminate();
    }
}
