/*
 * Shows another user's profile, reached by the route path on the class, and keeps it in step with
 * follow and chat changes. initView reads the "userId" extra, subscribes to the "LOCAL_USER_INFO"
 * bus and asks the presenter to load the profile. The result arrives in showOtherInfo, which
 * caches it in otherUserInfoResponse and hands views to presenter helpers to fill. Taps all go
 * through onViewClicked, which either calls the presenter with the cached response or opens
 * another screen through ARouter. Follow changes come back in showFocusState, and chat unlocks
 * come back in unlockCharState. The permission and activity-result callbacks pass photo picking
 * back to the presenter.
 */
package com.renrotra.module_main.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.flowlayout.TagFlowLayout;
import com.renrotra.custom.widget.shape.ShapeRelativeLayout;
import com.renrotra.module_main.R;
import com.renrotra.module_main.contract.UserInfoContract;
import com.renrotra.module_main.present.UserInfoPresent;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.List;

/**
 * describe:用户详情界面
 */

@Route(path = "/module_main/activity/userinfo")
public class UserInfoActivity extends BaseUIActivity<UserInfoPresent> implements UserInfoContract.UserInfoView {

    @BindView(R.id.relat_title)
    RelativeLayout mRelatTitle; //标题布局
    @BindView(R.id.tv_info)
    TagFlowLayout mTvInfo; //tag集合
    @BindView(R.id.img_mine_user_heard)
    CircleImageView mImgUserHead; //头像
    @BindView(R.id.tv_user_name)
    TextView mTvUserName; //用户名
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;//自我介绍
    @BindView(R.id.linear_no_photo)
    LinearLayout mLinearNoPhoto; //无图片提示布局
    @BindView(R.id.linear_photo)
    LinearLayout mLinearPhoto; //照片布局
    @BindView(R.id.img_head)
    ImageView mImgHead; //第一张图片
    @BindView(R.id.img01)
    ImageView mImg1;  //照片1
    @BindView(R.id.img02)
    ImageView mImg2;  //照片2
    @BindView(R.id.img03)
    ImageView mImg3;  //照片3
    @BindView(R.id.img04)
    ImageView mImg4;  //照片4
    @BindView(R.id.img05)
    ImageView mImg5;  //照片5
    /**
     * mRelat05 and mTv05 are given to setPhoto together with the album list, so the fifth slot and
     * its count text are controlled by the presenter.
     */
    @BindView(R.id.relat05)
    RelativeLayout mRelat05; //第五张图片布局
    @BindView(R.id.tv_05)
    TextView mTv05; //第五张图片数量
    @BindView(R.id.relat_focus)
    ShapeRelativeLayout mRelatFocus; //关注布局
    @BindView(R.id.img_focus)
    ImageView mImgFocus;  //关注图片
    @BindView(R.id.linear_no_user_info)
    LinearLayout mLinearNoUserInfo; //无用户信息提示
    @BindView(R.id.linear_have_info)
    LinearLayout mLinearHaveInfo; //有用户信息
    @BindView(R.id.linear_click)
    LinearLayout mLinearClick; //底部布局

    @BindView(R.id.img_report)
    ImageView mImgReport; //举报

    @BindView(R.id.img_vip)
    ImageView mImgVip; //VIP图标

    /**
     * Read once in initView and reused by the network-error retry; it is 0 when the intent carries
     * no "userId" extra.
     */
    private long mUserId; //用户Id
    /**
     * Stays null until the first non-null showOtherInfo; the bus observer, the message, video and
     * avatar handlers check for null before using it.
     */
    private OtherUserInfoResponse otherUserInfoResponse; //用户信息

    @Override
    public CharSequence getBarTitle() {
        // No bar title is supplied; initView turns the title bar off in any case.
        return null;
    }

    @Override
    public UserInfoPresent ProvidePresent() {
        // The activity is passed in both argument positions of the presenter constructor.
        return new UserInfoPresent(this, this);
    }

    @Override
    public void initView() {
        setTitleBarEnable(false); //取消标题布局
        llTitleLayout.setVisibility(View.GONE);
        // The cast requires mRelatTitle's parent to be a LinearLayout. The top margin is set to
        // the status bar height so the custom title row starts below the status bar once the
        // standard title bar is hidden.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mRelatTitle.getLayoutParams();//设置标题顶部间距
        linearLayoutParams.topMargin = ImmersionBar.getStatusBarHeight(getActivity());
        mRelatTitle.setLayoutParams(linearLayoutParams);
        // A missing extra yields 0, and that 0 is still sent to the presenter and to any retry.
        mUserId = getIntent().getLongExtra("userId", 0);
        // The observer is bound to this activity's lifecycle. showFocusState posts to this same
        // key, so a follow change made here comes back through this observer, and that is how the
        // follow button gets redrawn.
        LiveDataBus.get().with("LOCAL_USER_INFO", BaseEvent.class).observe(this, new Observer<BaseEvent>() {//监听是否关注
            @Override
            public void onChanged(BaseEvent event) {
                // Only key 1 with non-null data is acted on, and only after a profile has loaded.
                // The data must be an Integer, or the cast below throws ClassCastException.
                if (event.getKey() == 1 && otherUserInfoResponse != null && event.getData() != null) {
                    otherUserInfoResponse.relation = (Integer) event.getData();
                    mPresent.setFocus(otherUserInfoResponse, mRelatFocus, mImgFocus);
                }
            }
        });
        mPresent.getOtherUserInfo(mUserId); //获取信息
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same action key, so the stay time is
        // measured per visible period.
        UmUtils.onPageStart(UmAction.ACTION_STAY_OTHER_USER_INFO_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmUtils.onPageEnd(UmAction.ACTION_STAY_OTHER_USER_INFO_TIME);
    }

    @Override
    public void onNetWorkErrorClick() {
        super.onNetWorkErrorClick();
        // The retry asks again for the same mUserId that initView read.
        mPresent.getOtherUserInfo(mUserId);
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_main_activity_user_info;
    }

    //设置用户信息
    @Override
    public void showOtherInfo(OtherUserInfoResponse otherUserInfoResponse) {
        // A null response counts as a failed load and shows the network-error layout, whose retry
        // leads to onNetWorkErrorClick; the cached response is left as it was.
        if (otherUserInfoResponse == null) {
            showNetErrorLayout();
            return;
        }
        // The response is cached before any presenter call, so click handlers and the bus observer
        // see the new data.
        this.otherUserInfoResponse = otherUserInfoResponse;
        mPresent.setHead(otherUserInfoResponse, mImgUserHead, mTvUserName, mTvIntroduction);  //设置头像
        // The valid flag picks between two layouts: the full profile with report, tags, follow and
        // bottom actions, or the incomplete-info notice with those hidden.
        if (otherUserInfoResponse.valid) { //如果信息完整。显示完整信息
            mImgReport.setVisibility(View.VISIBLE);
            mPresent.setTagInfo(otherUserInfoResponse, mTvInfo);
            mPresent.setFocus(otherUserInfoResponse, mRelatFocus, mImgFocus);
            mLinearNoUserInfo.setVisibility(View.GONE);
            mLinearHaveInfo.setVisibility(View.VISIBLE);
            mLinearClick.setVisibility(View.VISIBLE);
            ///判断图片集是否为空
            if (otherUserInfoResponse.album != null && otherUserInfoResponse.album.size() > 0) {
                mLinearNoPhoto.setVisibility(View.GONE);
                mLinearPhoto.setVisibility(View.VISIBLE);
                mPresent.setPhoto(otherUserInfoResponse.album, mImgHead, mImg1, mImg2, mImg3, mImg4, mImg5, mRelat05, mTv05);
            } else {
                mLinearNoPhoto.setVisibility(View.VISIBLE);
                mLinearPhoto.setVisibility(View.GONE);
            }
            //设置VIP图标
            if (UserInfo.getUserBeanInfo().gender == 1) {
                if (otherUserInfoResponse.vipExpire != null && otherUserInfoResponse.vipExpire > 0) {
                    mImgVip.setImageResource(R.drawable.icon_main_man_vip);
                    mImgVip.setVisibility(View.VISIBLE);
                } else {
                    mImgVip.setVisibility(View.GONE);
                }
            } else {
                if (otherUserInfoResponse.verified) {
                    mImgVip.setImageResource(R.drawable.icon_main_woman_vip);
                    mImgVip.setVisibility(View.VISIBLE);
                } else {
                    mImgVip.setVisibility(View.GONE);
                }
            }
        } else { //如果信息不完全。显示信息不完整界面
            mImgReport.setVisibility(View.GONE);
            mLinearNoUserInfo.setVisibility(View.VISIBLE);
            mLinearHaveInfo.setVisibility(View.GONE);
            mLinearClick.setVisibility(View.GONE);
        }
        //刷新融云用户信息缓存
        RongYunUtils.refreshUserInfoCache(new io.rong.imlib.model.UserInfo(this.otherUserInfoResponse.id + "", this.otherUserInfoResponse.nick, Uri.parse(this.otherUserInfoResponse.head)));
    }

    //设置关注状态
    @Override
    public void showFocusState(FocusStateResponse response) {
        //通知列表刷新数据

        LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent(1, response.relation));
        otherUserInfoResponse.relation = response.relation;
        // A relation of 0 is treated as unfollowed: the cancel text, unfocus event and cancel icon
        // are used. Any other value, for example 1 or 2, gives the follow-success text, the follow
        // event and the follow icon.
        String msg = response.relation == 0 ? "取消关注" : "关注成功";
        UmUtils.onEventObject(this, response.relation == 0 ? UmAction.ACTION_USERINFO_GO_UNFOCUS : UmAction.ACTION_USERINFO_GO_FOCUS, null);
        // The toast gets 300 as its duration argument and the icon that matches the new relation.
        ToastUtil.customToastFocus(this, msg, 300, response.relation == 0 ? R.drawable.icon_focus_state_cancel : R.drawable.icon_focus_state);
    }

    //解聊成功回调
    @Override
    public void unlockCharState(boolean isLock, OtherUserInfoResponse otherUserInfoResponse) {
        // Posts key 1 with the user id on "OTHER_USER_INFO", then replaces the cached response
        // with the one supplied, so later taps use the unlocked state.
        LiveDataBus.get().with("OTHER_USER_INFO").postValue(new BaseEvent(1, otherUserInfoResponse.id));
        this.otherUserInfoResponse = otherUserInfoResponse;
    }

    /**
     * Every listed id reaches this one method through the debounced listeners set by
     * UserInfoActivity_ViewBinding; branches compare v.getId().
     */
    @OnClick({R.id.relat_focus, //关注
            R.id.relat_message, //私信
            R.id.img_report, //举报
            R.id.relat_video,  //视频
            R.id.linear_photo, //照片布局
            R.id.img_head, //第一张图片
            R.id.img01,  //照片1
            R.id.img02,  //照片2
            R.id.img03,  //照片3
            R.id.img04,  //照片4
            R.id.img05,   //照片5
            R.id.img_mine_user_heard,  //头像
            R.id.img_back, //返回
    })
    public void onViewClicked(View v) {
        // The message and video buttons share checkoutChatPermissions; the second argument is
        // false for the message button and true for the video button.
        if (v.getId() == R.id.relat_message) { //私信
            if (otherUserInfoResponse != null) {
                UmUtils.onEventObject(this, UmAction.ACTION_CHAR_USERINFO_START_CHAR, null);
                mPresent.checkoutChatPermissions(otherUserInfoResponse, false);
            }
        } else if (v.getId() == R.id.img_back) { //关闭
            finish();
        } else if (v.getId() == R.id.img_report) { //举报
            UmUtils.onEventObject(this, UmAction.ACTION_USERINFO_REPORT_BUTTON, null);
            mPresent.getReportInfoList(otherUserInfoResponse);
        } else if (v.getId() == R.id.linear_photo) {
            if (otherUserInfoResponse.album != null && otherUserInfoResponse.album.size() > 0) {
                UmUtils.onEventObject(this, UmAction.ACTION_USERINFO_GO_PHOTO_ALBUM, null);
                ARouter.getInstance().build("/module_mine/activity/photoAlbum")
                        .withBoolean("haveDel", false)
                        .withInt("index", 0)
                        .withSerializable("albumList", (Serializable) otherUserInfoResponse.album).navigation();
            }
        } else if (v.getId() == R.id.relat_focus) { //关注
            mPresent.changeFocusState(otherUserInfoResponse);
        } else if (v.getId() == R.id.img_head) { //第一张图片数据
            // The image slots map to start indexes in the album viewer: img_head opens 0, and
            // img01 to img05 open 1 to 5. Each slot passes the full album list with "haveDel" set
            // to false.
            ARouter.getInstance().build("/module_mine/activity/photoAlbum")
                    .withBoolean("haveDel", false)
                    .withInt("index", 0)
                    .withSerializable("albumList", (Serializable) otherUserInfoResponse.album).navigation();
        } else if (v.getId() == R.id.img01) { //第二张图片
            UmUtils.onEventObject(this, UmAction.ACTION_USERINFO_GO_PHOTO_ALBUM, null);
            ARouter.getInstance().build("/module_mine/activity/photoAlbum")
                    .withBoolean("haveDel", false)
                    .withInt("index", 1)
                    .withSerializable("albumList", (Serializable) otherUserInfoResponse.album).navigation();
        } else if (v.getId() == R.id.img02) { //第三种图片
            UmUtils.onEventObject(this, UmAction.ACTION_USERINFO_GO_PHOTO_ALBUM, null);
            ARouter.getInstance().build("/module_mine/activity/photoAlbum")
                    .withBoolean("haveDel", false)
                    .withInt("index", 2)
                    .withSerializable("albumList", (Serializable) otherUserInfoResponse.album).navigation();
        } else if (v.getId() == R.id.img03) {//第四张图片
            UmUtils.onEventObject(this, UmAction.ACTION_USERINFO_GO_PHOTO_ALBUM, null);
            ARouter.getInstance().build("/module_mine/activity/photoAlbum")
                    .withBoolean("haveDel", false)
                    .withInt("index", 3)
                    .withSerializable("albumList", (Serializable) otherUserInfoResponse.album).navigation();
        } else if (v.getId() == R.id.img04) {//第五种图片
            UmUtils.onEventObject(this, UmAction.ACTION_USERINFO_GO_PHOTO_ALBUM, null);
            ARouter.getInstance().build("/module_mine/activity/photoAlbum")
                    .withBoolean("haveDel", false)
                    .withInt("index", 4)
                    .withSerializable("albumList", (Serializable) otherUserInfoResponse.album).navigation();
        } else if (v.getId() == R.id.img05) { //第六种图片
            UmUtils.onEventObject(this, UmAction.ACTION_USERINFO_GO_PHOTO_ALBUM, null);
            ARouter.getInstance().build("/module_mine/activity/photoAlbum")
                    .withBoolean("haveDel", false)
                    .withInt("index", 5)
                    .withSerializable("albumList", (Serializable) otherUserInfoResponse.album).navigation();
        } else if (v.getId() == R.id.img_mine_user_heard && otherUserInfoResponse != null) { //大头像
            UmUtils.onEventObject(this, UmAction.ACTION_USERINFO_BIG_HEARD, null);
            ARouter.getInstance().build("/module_main/activity/bigHead")
                    .withString("URL", otherUserInfoResponse.head)
                    .withInt("mode", 1).navigation();
        } else if (v.getId() == R.id.relat_video) { //视频
            if (otherUserInfoResponse != null) {
                UmUtils.onEventObject(this, UmAction.ACTION_USERINFO_TO_VIDEO, null);
                mPresent.checkoutChatPermissions(otherUserInfoResponse, true);
            }
        }
    }

    //权限申请结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ///相册权限
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] != -1) {
                mPresent.showDialogPhotoList();
            } else {
                ToastUtils.s(getActivity(), "请给与权限");
            }
        }
    }

    //选择相册后调用
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Only request code 188 is handled: its selected
        // media list is read from the result intent and passed to showDialogPhoto.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //1.相册
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    mPresent.showDialogPhoto(images);
                    break;
            }
        }
    }
}
