package com.renrotra.module_login.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.example.module_login.R;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.module_login.contract.LaunchContract;
import com.renrotra.module_login.present.LaunchPresent;
import com.renrotra.net.http.utils.MySpUtils;

import io.rong.imlib.model.Conversation;

public class LaunchActivity extends BaseUIActivity<LaunchPresent> implements LaunchContract.LaunchView {

    @Override
    public LaunchPresent ProvidePresent() {
        return new LaunchPresent(this, this);
    }

    @Override
    public void initView() {
        setTitleBarEnable(false);
        llTitleLayout.setVisibility(View.GONE);
        // The system conversation "1" follows SP_MESSAGE_LOCATION_1 in both branches. Both keys
        // default to "no".
        if (MySpUtils.getString("SP_MESSAGE_LOCATION_ALL", "no").equals("yes")) {
            //融云免打扰设置
            RongYunUtils.setNotificationQuietHours(true);
            if (MySpUtils.getString("SP_MESSAGE_LOCATION_1", "no").equals("yes")) {
                //房间消息免打扰
                RongYunUtils.setConversationNotificationStatus("1", Conversation.ConversationType.SYSTEM, true);
            } else {
                //房间消息提醒
                RongYunUtils.setConversationNotificationStatus("1", Conversation.ConversationType.SYSTEM, false);
            }
        } else {
            //融云免打扰设置
            RongYunUtils.setNotificationQuietHours(false);
            //房间消息提醒
            RongYunUtils.setConversationNotificationStatus("1", Conversation.ConversationType.SYSTEM, MySpUtils.getString("SP_MESSAGE_LOCATION_1", "no").equals("yes"));
        }

        // An empty or missing sp_init routes to the init dialog. Login is checked only when a
        // value is stored.
        if (TextUtils.isEmpty(MySpUtils.getString("sp_init", ""))) {
            mPresent.showInitDialog();
        } else {
            mPresent.checkoutLogin();
        }

    }


    @Override
    public int getContentViewId() {
        return R.layout.module_login_activity_launch;
    }

    @Override
    public CharSequence getBarTitle() {
        return "";
    }

}
