/*
 * Shows a one-to-one or group chat screen. It caches the signed-in user's name and avatar for the
 * IM kit and binds the header views, then has the presenter read the intent, style the status bar
 * and insert the kit's conversation fragment. For non-group chats the presenter fetches the other
 * user's profile and calls back showOtherInfo, which fills the title and the follow button.
 * Tapping that button calls changeFocusState, whose result arrives in showFocusState. Follow
 * changes travel as key-1 events on the "LOCAL_USER_INFO" bus, which this screen both posts and
 * observes.
 */
package com.renrotra.common.charView;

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
import com.renrotra.common.R2;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;
import com.renrotra.net.http.utils.MySpUtils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Also acts as the conversation click listener, set through IMCenter's static setter in onCreate,
 * so portrait and message taps inside the kit's fragment land here.
 */
public class MyConversationActivity extends FragmentActivity implements MyConversationContract.MyConversationView,
        ConversationClickListener {
    @BindView(R2.id.tv_name)
    TextView mTvName;
    private Unbinder mUnbinder;
    private MyConversationPresent present;
    @BindView(R2.id.linear_state)
    LinearLayout shapeLinearLayout;
    @BindView(R2.id.img_state)
    ImageView imageView;
    @BindView(R2.id.tv_state)
    TextView textView;
    /**
     * Last profile shown; null until the first profile response arrives, and bus updates are
     * ignored while it is null.
     */
    private OtherUserInfoResponse otherUserInfoResponse;

    private Intent intent;
    protected Conversation.ConversationType mConversationType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_conversation);
        InitResponse.userBean userBeans = UserInfo.getUserBeanInfo();
        if (userBeans != null) {
            // Falls back to the default nick and head whenever the user's own value is empty, so
            // the kit always gets some name and avatar for this id.
            String nickName = TextUtils.isEmpty(userBeans.nick) ? userBeans.defaultNick : userBeans.nick;
            String head = TextUtils.isEmpty(userBeans.head) ? userBeans.defaultHead : userBeans.head;
            io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo("" + userBeans.id,
                    nickName, Uri.parse(head));
            // Puts the signed-in user into the kit's user cache, keyed by the id as a string,
            // before the conversation fragment is added.
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
        // Binding must come before present.getUserInfo, which writes the title into mTvName.
        mUnbinder = ButterKnife.bind(this);
        present = new MyConversationPresent(this, this);
        intent = this.getIntent();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // With no intent no target is read, so the title stays unset and no profile request is
        // made.
        if (intent != null)
            present.getUserInfo(intent, mTvName);
        present.setBarMsg(this);
        // The kit's fragment goes into the container of the layout set above.
        present.addCharUi(supportFragmentManager);
        IMCenter.setConversationClickListener(this);
        // Keep the follow button in sync when the relation changes elsewhere
        LiveDataBus.get().with("LOCAL_USER_INFO", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent baseEvent) {
                // Only key 1 carries a relation; its data is cast to Integer, so a key-1 event
                // with other data would fail here.
                if (baseEvent.getKey() == 1){
                    if (otherUserInfoResponse!=null&&baseEvent.getData()!=null){
                        otherUserInfoResponse.relation=(Integer) baseEvent.getData();
                        showOtherInfo(otherUserInfoResponse);
                    }
                }
            }
        });
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, String s) {
        // Compares against the stored user's id as a string; for one's own portrait false is
        // returned and the kit's default handling applies.
        if (userInfo.getUserId().equals("" + MySpUtils.getObject(InitResponse.userBean.class).id))
            return false;
        // The portrait's user id must parse as a decimal long, otherwise Long.parseLong throws
        // before navigation.
        ARouter.getInstance()
                .build("/module_main/activity/userinfo")
                .withLong("userId", Long.parseLong(userInfo.getUserId()))
                .navigation();
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, String s) {
        // Returning true consumes every portrait long press, so the kit does nothing further with
        // it.
        return true;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Returning false for message taps, link taps, long presses and read-receipt taps leaves
        // all of them to the kit's defaults.
        return false;
    }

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

    @OnClick({R2.id.img_finish,R2.id.linear_state})
    public void onViewClicked(View view) {
      // The back image closes the screen; the follow layout asks the presenter to toggle the
      // follow state.
      if(view.getId()==R.id.img_finish) finish();
     else if(view.getId()==R.id.linear_state) present.changeFocusState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null only if onCreate never reached the bind call.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public void showOtherInfo(OtherUserInfoResponse otherUserInfoResponse) {
        // A null profile leaves the title, the cached profile and the button exactly as they were.
        if (otherUserInfoResponse==null){
            return;
        }
        this.otherUserInfoResponse=otherUserInfoResponse;
        mTvName.setText(this.otherUserInfoResponse.nick);
        // Refreshes the kit's cache so the other user's messages show the fetched nick and head.
        RongYunUtils.refreshUserInfoCache(new io.rong.imlib.model.UserInfo("" + this.otherUserInfoResponse.id,
                this.otherUserInfoResponse.nick,
                Uri.parse(this.otherUserInfoResponse.head)));
        shapeLinearLayout.setVisibility(View.VISIBLE);
        // Relation 0 gives the accent background, a visible icon and a white label; 1 and 2 share
        // the grey background, hidden icon and grey label, differing only in the text; any other
        // value makes the button visible but keeps its previous look.
        if (this.otherUserInfoResponse.relation==0){
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_9a68ed);
            imageView.setVisibility(View.VISIBLE);
            textView.setText("关注");
            textView.setTextColor(getResources().getColor(R.color.color_ffffff));
        }else if (this.otherUserInfoResponse.relation==1){
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_100_f6f6f6);
            imageView.setVisibility(View.GONE);
            textView.setText("已关注");
            textView.setTextColor(getResources().getColor(R.color.color_999));
        }else if (this.otherUserInfoResponse.relation==2){
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_100_f6f6f6);
            imageView.setVisibility(View.GONE);
            textView.setText("互相关注");
            textView.setTextColor(getResources().getColor(R.color.color_999));
        }
    }

    @Override
    public void showFocusState(FocusStateResponse focusStateResponse) {
        // Relation 0 picks the unfollow text and cancel icon; any other value picks the success
        // text and icon.
        ToastUtil.customToastFocus(this, focusStateResponse.relation==0?"取消关注":"关注成功",
                300, focusStateResponse.relation==0?R.drawable.icon_focus_state_cancel: R.drawable.icon_focus_state);
        // This screen's own observer also receives the event and, once a profile is cached,
        // redraws the button with the same relation through showOtherInfo.
        LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent<>(1, focusStateResponse.relation));
        shapeLinearLayout.setVisibility(View.VISIBLE);
        // Uses the same relation-to-look mapping as showOtherInfo.
        if (focusStateResponse.relation==0){
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_9a68ed);
            imageView.setVisibility(View.VISIBLE);
            textView.setText("关注");
            textView.setTextColor(getResources().getColor(R.color.color_ffffff));
        }else if (focusStateResponse.relation==1){
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_100_f6f6f6);
            imageView.setVisibility(View.GONE);
            textView.setText("已关注");
            textView.setTextColor(getResources().getColor(R.color.color_999));
        }else if (focusStateResponse.relation==2){
            shapeLinearLayout.setBackgroundResource(R.drawable.shape_100_f6f6f6);
            imageView.setVisibility(View.GONE);
            textView.setText("互相关注");
            textView.setTextColor(getResources().getColor(R.color.color_999));
        }
    }

}
