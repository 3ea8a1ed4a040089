package com.renrotra.module_char.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.R;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_char.R2;
import com.renrotra.module_char.contract.MyConversationContract;
import com.renrotra.module_char.present.MyConversationPresent;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;
import com.renrotra.net.http.utils.MySpUtils;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 自定义会话
 */
public class MyConversationActivity extends FragmentActivity implements MyConversationContract.MyConversationView, ConversationClickListener {

    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.img_state)
    ImageView imageView;
    @BindView(R2.id.tv_state)
    TextView textView;
    @BindView(R2.id.linear_state)
    LinearLayout shapeLinearLayout;
    @BindView(R2.id.tv_unread)
    TextView textViewUnRead;
    private Unbinder mUnbinder;
    private MyConversationPresent present;
    private boolean openPay;
    protected Conversation.ConversationType mConversationType;
    private OtherUserInfoResponse otherUserInfoResponse;
    private Intent intent;

    /**
     * Order matters: ButterKnife must bind before the presenter calls, because getUserInfo is
     * handed mTvName and the callbacks draw into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_conversation);
        //每次进入会话页面，都刷新一次用户信息
        InitResponse.userBean userBean = UserInfo.getUserBeanInfo();
        // When no logged-in user is stored, the cache refresh is skipped.
        if (userBean != null) {
            // An empty nick or head falls back to defaultNick or defaultHead. The id becomes a
            // string because the chat SDK's UserInfo takes a string id.
            String nickName = TextUtils.isEmpty(userBean.nick) ? userBean.defaultNick : userBean.nick;
            io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo("" + userBean.id, nickName, Uri.parse(TextUtils.isEmpty(userBean.head) ? userBean.defaultHead : userBean.head));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }

        mUnbinder = ButterKnife.bind(this);
        present = new MyConversationPresent(this, this);
        intent = getIntent();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Without an intent, openPay stays false and the other user's info is not requested here.
        if (intent != null) {
            openPay = intent.getBooleanExtra("openPay", false);
            // Mode 0 here. startAudio, startVideo and onMessageClick pass 1 for audio and 2 for
            // video while otherUserInfoResponse is still null.
            present.getUserInfo(intent, mTvName, 0);
            if (openPay) {
                present.openPay();
            }
        }
        present.setBarMsg(this);
        present.addCharUi(fragmentManager);

        //查询单聊以及系统消息的未读数
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.SYSTEM};
        // Counts unread private and system messages together. On error the badge is hidden.
        RongIMClient.getInstance().getUnreadCount(conversationTypes, true, new RongIMClient.ResultCallback<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                if (integer > 0) {
                    textViewUnRead.setVisibility(View.VISIBLE);
                    textViewUnRead.setText("" + integer);
                    textViewUnRead.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                textViewUnRead.setVisibility(View.GONE);
            }
        });

        //对方头像和名字的点击监听，以及特殊消息的点击监听
        IMCenter.setConversationClickListener(this);
        // Relation changes posted on LOCAL_USER_INFO with key 1 redraw the follow pill. This
        // includes this activity's own post from showFocusState. They are ignored until the other
        // user's info has loaded, since relation lives on that object. The payload is cast to
        // Integer. The observer is tied to this activity's lifecycle.
        LiveDataBus.get().with("LOCAL_USER_INFO", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent baseEvent) {
                if (baseEvent.getKey() == 1) {
                    if (otherUserInfoResponse != null && baseEvent.getData() != null) {
                        otherUserInfoResponse.relation = (Integer) baseEvent.getData();
                        showOtherInfo(otherUserInfoResponse);
                    }
                }
            }
        });
    }

    /**
     * The back icon closes the screen. The follow pill asks the presenter to toggle the follow
     * state.
     */
    @OnClick({R2.id.img_finish, R2.id.linear_state})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_finish) {
            finish();
        } else if (view.getId() == R.id.linear_state) {
            present.changeFocusState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmUtils.onPageStart(UmAction.ACTION_STAY_CHAR_INFO_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmUtils.onPageEnd(UmAction.ACTION_STAY_CHAR_INFO_TIME);
    }

    /**
     * mUnbinder is null only if onCreate stopped before binding. Unbinding twice would throw.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Logs the tap. If the other user's info has not loaded yet, it fetches it with mode 1;
     * otherwise it goes straight to the audio call check.
     */
    public void startAudio(View view) {
        UmUtils.onEventObject(this, UmAction.ACTION_CHAR_TO_AUDIO, null);
        if (otherUserInfoResponse == null) {
            present.getUserInfo(intent, mTvName, 1);
        } else {
            present.checkoutAudio();
        }
    }

    /**
     * Same as startAudio, but uses mode 2 and the video call check.
     */
    public void startVideo(View view) {
        UmUtils.onEventObject(this, UmAction.ACTION_CHAR_TO_VIDEO, null);
        if (otherUserInfoResponse == null) {
            present.getUserInfo(intent, mTvName, 2);
        } else {
            present.checkoutVideo();
        }
    }

    /**
     * A tap on your own avatar returns false and is left to the default handling. Any other avatar
     * opens the profile page, with the string id parsed to a long.
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, String s) {
        InitResponse.userBean loginUser = MySpUtils.getObject(InitResponse.userBean.class);
        if (userInfo.getUserId().equals("" + loginUser.id)) {
            return false;
        }
        UmUtils.onEventObject(this, UmAction.ACTION_CHAR_GO_USERINFO, null);
        ARouter.getInstance().build("/module_main/activity/userinfo").withLong("userId", Long.parseLong(userInfo.getUserId())).navigation();
        return true;
    }

    /**
     * Returning true consumes long presses on avatars, so nothing else reacts to them.
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, String s) {
        return true;
    }

    /**
     * Only RC:VSTMsg messages are handled here, and their content is cast to
     * CallSTerminateMessage. When info is missing, its media type picks mode 1 for audio or 2
     * otherwise. Other messages return false.
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        if (message.getObjectName().equals("RC:VSTMsg")) {
            if (otherUserInfoResponse != null) {
                present.checkoutPermissions(message);
            } else {
                CallSTerminateMessage callSTerminateMessage = (CallSTerminateMessage) message.getContent();
                if (callSTerminateMessage.getMediaType().getValue() == RongCallCommon.CallMediaType.AUDIO.getValue()) {
                    present.getUserInfo(intent, mTvName, 1);
                } else {
                    present.getUserInfo(intent, mTvName, 2);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * These return false, leaving link, long-press and receipt clicks to the default handling.
     */
    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onReadReceiptStateClick(Context context, Message message) {
        return false;
    }

    //显示对方信息
    @Override
    public void showOtherInfo(OtherUserInfoResponse otherUserInfo) {
        if (otherUserInfo == null) {
            return;
        }
        this.otherUserInfoResponse = otherUserInfo;
        mTvName.setText(otherUserInfoResponse.nick);
        //刷新融云用户信息
        RongYunUtils.refreshUserInfoCache(new io.rong.imlib.model.UserInfo("" + otherUserInfoResponse.id, otherUserInfoResponse.nick, Uri.parse(otherUserInfoResponse.head)));

        shapeLinearLayout.setVisibility(View.VISIBLE);
        if (otherUserInfoResponse.relation == 0) {
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_9a68ed);
            imageView.setVisibility(View.VISIBLE);
            textView.setText("关注");
            textView.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else if (otherUserInfoResponse.relation == 1) {
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_100_f6f6f6);
            imageView.setVisibility(View.GONE);
            textView.setText("已关注");
            textView.setTextColor(getResources().getColor(R.color.color_999));
        } else if (otherUserInfoResponse.relation == 2) {
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_100_f6f6f6);
            imageView.setVisibility(View.GONE);
            textView.setText("互相关注");
            textView.setTextColor(getResources().getColor(R.color.color_999));
        }
    }

    //修改关注状态
    @Override
    public void showFocusState(FocusStateResponse focusStateResponse) {
        // Relation 0 means the change was an unfollow. Any other value is reported as a successful
        // follow.
        String focusStateText = focusStateResponse.relation == 0 ? "取消关注" : "关注成功";
        UmUtils.onEventObject(this, focusStateResponse.relation == 0 ? UmAction.ACTION_USERINFO_GO_UNFOCUS : UmAction.ACTION_USERINFO_GO_FOCUS, null);
        ToastUtil.customToastFocus(this, focusStateText, 300, focusStateResponse.relation == 0 ? R.drawable.icon_focus_state_cancel : R.drawable.icon_focus_state);
        // The observer in onCreate receives this post. It is what updates
        // otherUserInfoResponse.relation, so the next toggle sees the new state.
        LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent<Integer>(1, focusStateResponse.relation));
        // Draws the pill the same way as showOtherInfo, from the server's returned relation.
        shapeLinearLayout.setVisibility(View.VISIBLE);
        if (focusStateResponse.relation == 0) {
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_9a68ed);
            imageView.setVisibility(View.VISIBLE);
            textView.setText("关注");
            textView.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else if (focusStateResponse.relation == 1) {
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_100_f6f6f6);
            imageView.setVisibility(View.GONE);
            textView.setText("已关注");
            textView.setTextColor(getResources().getColor(R.color.color_999));
        } else if (focusStateResponse.relation == 2) {
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_100_f6f6f6);
            imageView.setVisibility(View.GONE);
            textView.setText("互相关注");
            textView.setTextColor(getResources().getColor(R.color.color_999));
        }
    }
}
