/*
 * Settings screen with two switches for new-message notifications: one for all messages and one
 * for system messages. Each switch's state is saved as a string through MySpUtils and applied to
 * the Rong IM library through RongYunUtils. initView first restores both switches from storage,
 * then attaches checked-change listeners that save the state, apply it and log an analytics event
 * whenever a switch is turned off.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.contract.MessageNotificationContract;
import com.renrotra.module_mine.present.MessageNotificationPresent;
import com.renrotra.net.http.utils.MySpUtils;

import io.rong.imlib.model.Conversation;

@Route(path = "/module_mine/activity/messageNotification")
public class MessageNotificationActivity extends BaseUIActivity<MessageNotificationPresent> implements MessageNotificationContract.MessageNotificationView {

    @Override
    public MessageNotificationPresent ProvidePresent() {
        return new MessageNotificationPresent(this, this);
    }

    @Override
    public CharSequence getBarTitle() {
        return "新消息通知";
    }

    @BindView(R.id.system_message)
    ConstraintLayout mConstraintSystemMessage;
    @BindView(R.id.notification_all)
    CheckBox mCheckoutNotificationAll;
    @BindView(R.id.notification_system)
    CheckBox mCheckoutNotificationSystem;

    @Override
    public void initView() {
        // Stored flags are inverted: "yes" means notifications are off, and a missing key defaults
        // to "no", which means on. The system switch is restored the same way in both branches;
        // only the all switch and the system row's visibility differ.
        if (MySpUtils.getString("SP_MESSAGE_LOCATION_ALL", "no").equals("yes")) {
            mCheckoutNotificationAll.setChecked(false);
            mConstraintSystemMessage.setVisibility(View.GONE);
            if (MySpUtils.getString("SP_MESSAGE_LOCATION_1", "no").equals("yes")) {
                mCheckoutNotificationSystem.setChecked(false);
            } else {
                mCheckoutNotificationSystem.setChecked(true);
            }
        } else {
            mCheckoutNotificationAll.setChecked(true);
            mConstraintSystemMessage.setVisibility(View.VISIBLE);
            if (MySpUtils.getString("SP_MESSAGE_LOCATION_1", "no").equals("yes")) {
                mCheckoutNotificationSystem.setChecked(false);
            } else {
                mCheckoutNotificationSystem.setChecked(true);
            }
        }
        // Listeners are attached after the states are restored, so restoring does not write
        // preferences or call the IM library.
        mCheckoutNotificationAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning all notifications off enables quiet hours, stores "yes", hides the
                // system row, and unchecks the system switch. That uncheck fires the system
                // listener, so the system conversation is muted too. Turning it on again does not
                // re-check the system switch.
                RongYunUtils.setNotificationQuietHours(!isChecked);
                MySpUtils.putString("SP_MESSAGE_LOCATION_ALL", isChecked ? "no" : "yes");
                mConstraintSystemMessage.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (!isChecked) {
                    UmUtils.onEventObject(getActivity(), UmAction.ACTION_SETTINGS_SYSTEM_MESSAGE_SWITCH, null);
                    mCheckoutNotificationSystem.setChecked(false);
                }
            }
        });
        mCheckoutNotificationSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MySpUtils.putString("SP_MESSAGE_LOCATION_1", isChecked ? "no" : "yes");
                // Mutes or unmutes the SYSTEM conversation with target id "1", the reverse of the
                // checked state.
                RongYunUtils.setConversationNotificationStatus("1", Conversation.ConversationType.SYSTEM, !isChecked);
                if (!isChecked) {
                    UmUtils.onEventObject(getActivity(), UmAction.ACTION_SETTINGS_NEW_MESSAGE_SWITCH, null);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_message_notification;
    }
}
