/*
 * Shows the signed-in user's profile page. It reads the cached user bean from UserInfo and fills
 * in the counters, avatar, avatar-review badge, balance, VIP row, horizontal photo strip, profile
 * line and verification state. On each onStart, MinePresent is asked for extra user info and a
 * version check. Its results come back through showOtherInfo, upPhotoState and showUpMsg, which
 * update the views, merge into the cached bean and save it again with putUserBeanInfo. Picking
 * photos runs as a loop: the add button calls checkStoragePermission, the picker result arrives in
 * onActivityResult and goes to upPhotoImages, and the new album list returns through upPhotoState.
 * Most clicks route to other screens by ARouter path.
 */
package com.renrotra.module_mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.basemvp.fragment.BaseLazyFragment;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.custom.widget.shape.ShapeLinearLayout;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.MineContract;
import com.renrotra.module_mine.present.MinePresent;
import com.renrotra.module_mine.ui.adapter.MinePhotoAdapter;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.mine.UserOtherInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MineFragment extends BaseLazyFragment<MinePresent> implements MineContract.MineView {

    /**
     * Factory with no arguments or bundle; all state comes from cached user data once the view
     * exists.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Bound through R2 ids, as ButterKnife needs in library modules; onViewClicked compares view
     * ids against R ids instead.
     */
    @BindView(R2.id.img_checkout)
    ImageView mImgCheckout;
    @BindView(R2.id.img_checkout_right)
    ImageView mImgCheckoutRight;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getContentLayoutID() {
        return R.layout.module_mine_fragment_mine;
    }

    @Override
    protected MinePresent createPresenter() {
        return new MinePresent(this, this);
    }

    @Override
    protected void lazyInit() {
        // 不执行懒加载，用户信息在 onStart 中获取并刷新
    }

    @Override
    protected void initView() {
        // The observer is tied to this fragment's lifecycle. Only events with key 3 act, and they
        // copy the balance from the UserPrivilegeBean singleton rather than from the event. The
        // null check covers the case where the bound view is not set.
        LiveDataBus.get().with("LOCAL_USER_INFO", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent baseEvent) {
                if (baseEvent.getKey() == 3 && mTvbalance != null) {
                    mTvbalance.setText(UserPrivilegeBean.get_UserPrivilegeBean().balance + " 钻石");
                }
            }
        });
        // First paint from cache; onStart repaints again each time the fragment becomes visible.
        setUserInfo();
        // Shows the installed app's version name with a leading "V".
        textViewVersion.setText("V" + AppUtils.getAppVersionName());
    }

    @BindView(R2.id.img_mine_fragment_heard)
    CircleImageView mImgHeard;
    @BindView(R2.id.text_mine_fragment_id)
    TextView mTvId;
    @BindView(R2.id.text_mine_fragment_name)
    TextView mTvName;
    @BindView(R2.id.text_mine_fragment_message)
    TextView mTvMsg;
    @BindView(R2.id.img_mine_fragment_gender)
    ImageView mImgGender;
    @BindView(R2.id.text_fans_num)
    TextView mTvFans;
    @BindView(R2.id.text_focus_num)
    TextView mTvFocus;
    @BindView(R2.id.text_photo_num)
    TextView mTvPhoto;
    @BindView(R2.id.relat_boy)
    RelativeLayout mRelatBoy;
    @BindView(R2.id.tv_more)
    TextView mTvMore;
    @BindView(R2.id.tv_balance)
    TextView mTvbalance;
    @BindView(R2.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R2.id.linear_vip_level)
    ShapeLinearLayout mLinearVip;
    @BindView(R2.id.tv_vip_state)
    TextView mTvVipState;
    @BindView(R2.id.shape_new_version)
    ShapeTextView shapeTextView;
    @BindView(R2.id.shape_new_version_iocn)
    ShapeTextView shapeTextViewIocn;
    @BindView(R2.id.text_view_version)
    TextView textViewVersion;

    /**
     * Rereads the cached bean on every call, so changes saved elsewhere appear here. It also
     * builds a fresh adapter and layout manager each time, replacing the old ones. The bean and
     * its album list must be non-null, since both are used without checks.
     */
    private void setUserInfo() {
        userInfo = UserInfo.getUserBeanInfo();
        mTvFocus.setText(userInfo.fav + "");
        mTvFans.setText(userInfo.fans + "");
        mTvPhoto.setText(userInfo.visitor + "");

        // An empty head URL falls back to defaultHead.
        if (TextUtils.isEmpty(userInfo.head))
            ImageLoaderUtil.loadImageToCircleHeader(userInfo.defaultHead, mImgHeard);
        else
            ImageLoaderUtil.loadImageToCircleHeader(userInfo.head, mImgHeard);

        // Badge mapping: 0 shows the under-review text in white, 1 hides the badge, and 2 shows
        // the failure text in red. Any other value leaves the badge as it was.
        if (userInfo.headStatus == 0) {
            shapeTextView.setVisibility(View.VISIBLE);
            shapeTextView.setText("审核中");
            shapeTextView.setTextColor(Color.WHITE);
        } else if (userInfo.headStatus == 1) {
//已通过，隐藏
            shapeTextView.setVisibility(View.GONE);
        } else if (userInfo.headStatus == 2) {
            shapeTextView.setVisibility(View.VISIBLE);
            shapeTextView.setText("审核失败");
            shapeTextView.setTextColor(Color.RED);
        }
        mTvbalance.setText(userInfo.balance + " 钻石");
        // The VIP row is handled only when gender is 2. A positive vipExpire shows the row with
        // the renew label; zero or less hides it and sets the join label. Other genders keep the
        // row's layout visibility.
        if (userInfo.gender == 2) {
            mLinearVip.setVisibility(userInfo.vipExpire > 0 ? View.VISIBLE : View.GONE);
            mTvVipState.setText(userInfo.vipExpire > 0 ? "继费会员>>" : "我要成为会员>>");
        }
        mTvId.setText("ID:" + userInfo.id);
        mTvName.setText(TextUtils.isEmpty(userInfo.nick) ? userInfo.defaultNick : userInfo.nick);
        // Gender 1 hides mRelatBoy and uses icon_girl. Every other value shows mRelatBoy and uses
        // icon_boy.
        mRelatBoy.setVisibility(userInfo.gender == 1 ? View.GONE : View.VISIBLE);
        mImgGender.setImageResource(userInfo.gender == 1 ? R.drawable.icon_girl : R.drawable.icon_boy);
        minePhotoAdapter = new MinePhotoAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        minePhotoAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(minePhotoAdapter);
        // The adapter gets the bean's own album list; upPhotoState later replaces this reference.
        albumBeanList = userInfo.album;
        minePhotoAdapter.setNewData(albumBeanList);
        minePhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the album screen at the tapped photo's position, with deletion enabled.
                ARouter.getInstance().build("/module_mine/activity/photoAlbum").withBoolean("haveDel", true).withInt("index", position).navigation();
            }
        });
        // An empty album hides the "more" link and puts the no-photo layout inside the list.
        if (albumBeanList.size() == 0) {
            mTvMore.setVisibility(View.GONE);
            minePhotoAdapter.setEmptyView(R.layout.module_mine_no_photo, recyclerView);
        } else {
            mTvMore.setVisibility(View.VISIBLE);
        }
        // The detail line appears only when age is at least 0 and city is positive. For example,
        // age 25 gives "25岁 | constellation | province  city". Otherwise it shows "未完善资料" with a
        // warning icon on the left.
        if (userInfo.age >= 0 && userInfo.city > 0) {
            mTvMsg.setText(userInfo.age + "岁 | " + userInfo.constellation + " | " + userInfo.provinceName + "  " + userInfo.cityName);
            mTvMsg.setCompoundDrawables(null, null, null, null);
        } else {
            mTvMsg.setText("未完善资料");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_mine_no_user_info);
            // Bounds are square, using the minimum width for both sides.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
            mTvMsg.setCompoundDrawablePadding(8);
            mTvMsg.setCompoundDrawables(drawable, null, null, null);
        }
        // A missing privilege singleton counts as unverified. Verified shows green text with the
        // left check icon; unverified shows red text with the right one.
        if (UserPrivilegeBean.get_UserPrivilegeBean() != null && UserPrivilegeBean.get_UserPrivilegeBean().verified) {
            mTvIdentity.setText("已认证");
            mTvIdentity.setTextColor(getResources().getColor(R.color.color_2ed68c));
            mImgCheckout.setVisibility(View.VISIBLE);
            mImgCheckoutRight.setVisibility(View.GONE);
        } else {
            mTvIdentity.setText("未认证");
            mTvIdentity.setTextColor(getResources().getColor(R.color.color_df2619));
            mImgCheckout.setVisibility(View.GONE);
            mImgCheckoutRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The current cached bean. setUserInfo and upPhotoState replace it, and showOtherInfo changes
     * fields on it.
     */
    private InitResponse.userBean userInfo;
    private MinePhotoAdapter minePhotoAdapter;
    /**
     * Holds the picker's result list. upPhotoState appends the server's album entries to it.
     */
    private List<LocalMedia> selectList;
    private List<InitResponse.userBean.albumBean> albumBeanList;

    @Override
    public void onStart() {
        // The extra-info request is started first, then the view repaints from cache.
        // showOtherInfo is the callback that applies fetched data on top of this paint.
        super.onStart();
        // 获取其他信息
        mPresent.getUserOtherInfo();
        setUserInfo();
        // Result of the version check is shown through showUpMsg.
        mPresent.checkoutUpMsg();
    }

    /**
     * One handler for all listed views, dispatched by id.
     */
    @OnClick({R2.id.img_mine_fragment_heard, R2.id.img_add_photo, R2.id.tv_more, 2131428069, R2.id.linear_focus, R2.id.linear_fans
            , R2.id.linear_photo_list, R2.id.img_settings, R2.id.relat_img_information, R2.id.relat_call_phone,
            R2.id.realst_user_agreement, R2.id.relat_checkout_update, R2.id.tv_charge, R2.id.tv_vip_state, R2.id.relat_img_identity})

    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_mine_fragment_heard) {
            ARouter.getInstance().build("/module_mine/activity/editorUserInfo").navigation();
        } else if (view.getId() == R.id.img_add_photo) {
            // The album is capped at 9. Below the cap, the current count goes to the permission
            // check; at 9 or more, a toast is shown instead.
            if (userInfo.album.size() < 9)
                mPresent.checkStoragePermission(userInfo.album.size());
            else
                ToastUtil.customToastAll(getContext(), "最多只能上传9张", 200);
        } else if (view.getId() == R.id.tv_more) {
            // Opens the album at index 0, only when the list has photos.
            if (albumBeanList != null && albumBeanList.size() > 0)
                ARouter.getInstance().build("/module_mine/activity/photoAlbum").withBoolean("haveDel", true).withInt("index", 0).navigation();
        } else if (view.getId() == R.id.linear_focus) {//我关注的
            UmUtils.onEventObject(getActivity(), UmAction.ACTION_MINE_FOCUS_BUTTON, null);
            ARouter.getInstance().build("/module_mine/activity/myFocusList").navigation();
        } else if (view.getId() == R.id.linear_fans) {//我的粉丝
            UmUtils.onEventObject(getActivity(), UmAction.ACTION_MINE_FANS_BUTTON, null);
            ARouter.getInstance().build("/module_mine/activity/myFansList").navigation();
        } else if (view.getId() == R.id.linear_photo_list) {//我的访客
            UmUtils.onEventObject(getActivity(), UmAction.ACTION_MINE_VISITORS_BUTTON, null);
            ARouter.getInstance().build("/module_mine/activity/myVisitorsList").navigation();
        } else if (view.getId() == R.id.img_settings) {
            ARouter.getInstance().build("/module_mine/activity/otherSettings").navigation();
        } else if (view.getId() == R.id.relat_img_information) {
            ARouter.getInstance().build("/module_mine/activity/mineInfo").navigation();
        } else if (view.getId() == R.id.relat_call_phone) { //联系客服
            mPresent.showCallPhoneDialog(); //直接弹窗去调起拨打电话
        } else if (view.getId() == R.id.realst_user_agreement) { //用户协议
            // Opens the shared web screen with mode 102.
            ARouter.getInstance().build("/module_mine/activity/baseWeb").withInt("mode", 102).navigation();
        } else if (view.getId() == R.id.relat_checkout_update) { // 版本更新
            mPresent.showCheckoutUpInfo();
        } else if (view.getId() == R.id.tv_charge) { // 我的钱包
            UmUtils.onEventObject(getActivity(), UmAction.ACTION_MINE_TO_RECHARGE, null);
            ARouter.getInstance().build("/module_mine/activity/wallet").navigation();
        } else if (view.getId() == R.id.tv_vip_state) { // 我要成为会员
            ARouter.getInstance().build("/module_mine/activity/VipLevel").navigation();
        } else if (view.getId() == R.id.relat_img_identity) { // 引导去添加相关认证信息
            // A null or unverified privilege routes to identity validation; a verified user gets a
            // toast instead.
            if (UserPrivilegeBean.get_UserPrivilegeBean() == null || !UserPrivilegeBean.get_UserPrivilegeBean().verified) {
                ARouter.getInstance().build("/module_mine/activity/identityValidation").navigation();
            } else {
                ToastUtil.customToastAll(getContext(), "你已经认证成功", 200);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker request is handled; anything else is passed to
        // super alone.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
// 图片、视频、音频选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                minePhotoAdapter.notifyDataSetChanged();
                mPresent.upPhotoImages(selectList);
            }

        }
    }

    @Override
    public void upPhotoState(List<InitResponse.userBean.albumBean> albumList) {
        // A null list is ignored, leaving the current strip and cache untouched.
        if (albumList != null) {

            albumBeanList = albumList;
            // Each returned album entry is appended to selectList as a LocalMedia with the entry's
            // url as path and its id. selectList then holds the picked items followed by these
            // entries.
            for (InitResponse.userBean.albumBean albumBean : albumList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(albumBean.url);
                localMedia.setId(albumBean.id);
                selectList.add(localMedia);
            }
            minePhotoAdapter.setNewData(albumBeanList);
            minePhotoAdapter.notifyDataSetChanged();
            // Same empty-state handling as setUserInfo. Here the empty view is set without passing
            // the RecyclerView.
            if (albumBeanList.size() < 1) {
                mTvMore.setVisibility(View.GONE);
                minePhotoAdapter.setEmptyView(R.layout.module_mine_no_photo);
            } else {
                mTvMore.setVisibility(View.VISIBLE);
            }
            // Reloads the cached bean, replaces its album and saves it, so the next setUserInfo
            // shows the new photos.
            userInfo = UserInfo.getUserBeanInfo();
            userInfo.album = albumList;
            UserInfo.putUserBeanInfo(userInfo);
        }
    }

    @Override
    public void showOtherInfo(UserOtherInfo userOtherInfo) {
        // Same badge mapping as setUserInfo, driven by the fresh status.
        if (userOtherInfo.headStatus == 0) {
            shapeTextView.setVisibility(View.VISIBLE);
            shapeTextView.setText("审核中");
            shapeTextView.setTextColor(Color.WHITE);
        } else if (userOtherInfo.headStatus == 1) {
//已通过，隐藏
            shapeTextView.setVisibility(View.GONE);
        } else if (userOtherInfo.headStatus == 2) {
            shapeTextView.setVisibility(View.VISIBLE);
            shapeTextView.setText("审核失败");
            shapeTextView.setTextColor(Color.RED);
        }
        // 获取的信息，赋值给userInfo
        userInfo.head = userOtherInfo.head;
        userInfo.headStatus = userOtherInfo.headStatus;
        userInfo.album = userOtherInfo.album;
        userInfo.vipExpire = userOtherInfo.vipExpire;
        userInfo.balance = userOtherInfo.balance;
        UserInfo.putUserBeanInfo(userInfo);
        // 设置用户的相关特权
        UserPrivilegeBean.setInfo(userOtherInfo);
        mTvbalance.setText(userOtherInfo.balance + "");
        mTvFocus.setText(userOtherInfo.fav + "");
        mTvFans.setText(userOtherInfo.fans + "");
        mTvPhoto.setText(userOtherInfo.visitor + "");
        mTvbalance.setText(userOtherInfo.balance + " 钻石");
        // Gender comes from the cached bean, while vipExpire comes from the fresh info, with the
        // same rule as setUserInfo.
        if (userInfo.gender == 2) {
            mLinearVip.setVisibility(userOtherInfo.vipExpire > 0 ? View.VISIBLE : View.GONE);
            mTvVipState.setText(userOtherInfo.vipExpire > 0 ? "继费会员>>" : "我要成为会员>>");
        }
    }

    @Override
    public void showUpMsg(boolean isVersionUp) {
        // Shows the new-version marker only when the check reports true.
        shapeTextViewIocn.setVisibility(isVersionUp ? View.VISIBLE : View.GONE);
    }
}
