/*
 * Shows the signed-in user's membership page: an avatar and nickname header, a horizontal list of
 * products to buy, and a benefits list for one level at a time that the left and right arrows page
 * through. initView sets up both adapters and a pay-event observer, then asks the presenter for
 * membership data. showVipInfo stores that data, fills the product list and opens the page for the
 * user's current level, or the first page if none matches. A successful payment event requests the
 * order state, and the reply reaches showOtherInfo, which moves the page to the new level. mIndex,
 * mUserLevel, maxLevel and mUserTime are shared by these callbacks and read by setLookInfo and
 * setArrow.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.utils.ImageLoaderUtil;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.contract.VipLevelContract;
import com.renrotra.module_mine.present.VipLevelPresent;
import com.renrotra.module_mine.ui.adapter.VipMemberEquityAdapter;
import com.renrotra.module_mine.ui.adapter.VipMoneyAdapter;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.mine.VipInfoResponse;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@Route(path = "/module_mine/activity/VipLevel")
public class VipLevelActivity extends BaseUIActivity<VipLevelPresent> implements VipLevelContract.VipLevelView {

    @BindView(R.id.img_heard)
    CircleImageView mImgHeard;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_vip_info)
    TextView mTvVipInfo;
    @BindView(R.id.img_vip_state)
    ImageView mImgVipState;
    @BindView(R.id.tv_pay)
    ShapeTextView mTvPay;
    @BindView(R.id.recycler_vip_list)
    RecyclerView mRecyclerVipList;
    @BindView(R.id.member_level_list)
    RecyclerView mRecyclerLeveList;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.tv_level_name)
    TextView mTvLevelName;
    private InitResponse.userBean userBean;
    private VipMemberEquityAdapter vipMemberEquityAdapter;
    private VipMoneyAdapter vipMoneyAdapter;
    private VipInfoResponse vipInfo;
    /**
     * list and vipList are still null when initView hands them to the adapters; their contents
     * arrive later through setLookInfo and showVipInfo.
     */
    private List<VipInfoResponse.ListDTOX.ListDTO> list;
    private List<VipInfoResponse.ProductsDTO> vipList;
    private Integer mUserLevel = 0;
    /**
     * Position in vipInfo.list of the level page being viewed, not the level number itself.
     */
    private Integer mIndex = 0;
    /**
     * Taken from the response; setArrow uses it as the page count when deciding which arrows to
     * show.
     */
    private Integer maxLevel = 0;
    /**
     * Shown divided by 24 with integer division as the days left, so 50 displays as 2.
     */
    private Integer mUserTime = 0;
    /**
     * The product last tapped in the price list, or null if none has been tapped; passed unchanged
     * to getPayInfo.
     */
    private VipInfoResponse.ProductsDTO products;

    @Override
    public VipLevelPresent ProvidePresent() {
        return new VipLevelPresent(this, this);
    }

    @Override
    public void initView() {
        userBean = UserInfo.getUserBeanInfo();
        // TextUtils.isEmpty is true for both null and "", so either one falls back to defaultHead.
        ImageLoaderUtil.loadImageToCircleHeader(TextUtils.isEmpty(userBean.head) ? userBean.defaultHead : userBean.head, mImgHeard);
        mTvUserName.setText(userBean.nick);

        mRecyclerLeveList.setLayoutManager(new LinearLayoutManager(this));
        vipMemberEquityAdapter = new VipMemberEquityAdapter();
        mRecyclerLeveList.setAdapter(vipMemberEquityAdapter);
        vipMemberEquityAdapter.setNewData(list);

        mRecyclerVipList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        vipMoneyAdapter = new VipMoneyAdapter();
        mRecyclerVipList.setAdapter(vipMoneyAdapter);
        vipMoneyAdapter.setNewData(vipList);

        vipMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: clear isCheckout on every product, mark the tapped one, then
                // redraw the whole list because two rows change.
                for (VipInfoResponse.ProductsDTO dto : vipList) {
                    dto.isCheckout = false;
                }
                vipList.get(position).isCheckout = true;
                products = vipList.get(position);
                vipMoneyAdapter.notifyDataSetChanged();
            }
        });


        // The observer is bound to this activity's lifecycle. With a ProductsDTO payload, key 2 or
        // 1 asks the presenter for payment data on one of two pay paths. Any other payload is a
        // result: keys 3 and 6 query the order state with 1 or 2, keys 4 and 7 show a failure
        // toast, and all other keys are ignored.
        LiveDataBus.get().with("PAY_EVENT_BASE", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent baseEvent) {
                if (baseEvent.getData() instanceof VipInfoResponse.ProductsDTO) {
                    if (baseEvent.getKey() == 2) {
                        mPresent.getWxPayInfo((VipInfoResponse.ProductsDTO) baseEvent.getData());
                    } else if (baseEvent.getKey() == 1) {
                        mPresent.getAliPayInfo((VipInfoResponse.ProductsDTO) baseEvent.getData());
                    }
                } else {
                    if (baseEvent.getKey() == 3) {
                        //微信支付成功回调
                        mPresent.getOrderState(1);
                    } else if (baseEvent.getKey() == 4) {
                        //微信支付失败回调
                        ToastUtil.customToastAll(getActivity(), "支付失败", 200);
                    } else if (baseEvent.getKey() == 6) {
                        //支付宝回调
                        mPresent.getOrderState(2);
                    } else if (baseEvent.getKey() == 7) {
                        //支付宝失败回调
                        ToastUtil.customToastAll(getActivity(), "支付失败", 200);
                    }
                }
            }
        });
        // Requested only after the adapters exist, because showVipInfo calls vipMoneyAdapter.
        mPresent.getVipInfo();
    }

    @OnClick({R.id.tv_pay, R.id.img_left, R.id.img_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_pay) {
            mPresent.getPayInfo(products);
        } else if (view.getId() == R.id.img_left) {
            // Both arrows move mIndex by one before the lookup. setArrow hides the left arrow at
            // index 0 and the right arrow at index maxLevel - 1. The page counts as the user's own
            // when its level equals mUserLevel.
            mIndex = mIndex - 1;
            setLookInfo(mUserLevel == vipInfo.list.get(mIndex).level, vipInfo.list.get(mIndex));
        } else if (view.getId() == R.id.img_right) {
            mIndex = mIndex + 1;
            setLookInfo(mUserLevel == vipInfo.list.get(mIndex).level, vipInfo.list.get(mIndex));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_vip_level;
    }

    @Override
    public void showVipInfo(VipInfoResponse response) {
        vipInfo = response;
        if (vipInfo != null) {
            // level, maxLevel and vipExpire are copied into fields because the arrow handlers and
            // setLookInfo read them later.
            mUserLevel = response.level;
            maxLevel = vipInfo.maxLevel;
            mUserTime = response.vipExpire;
            vipList = vipInfo.products;
            vipMoneyAdapter.setNewData(vipList);
            boolean isVip = false;
            // Finds the entry that matches the user's level. For example, level 2 with list levels
            // [1, 2, 3] sets mIndex to 1. If nothing matches, such as level 0, the first entry is
            // shown as not owned and mIndex is left unchanged.
            for (int i = 0; i < vipInfo.list.size(); i++) {
                if (vipInfo.level == vipInfo.list.get(i).level) {
                    isVip = true;
                    mIndex = i;
                    setLookInfo(true, vipInfo.list.get(i));
                    break;
                }
            }
            if (!isVip) {
                setLookInfo(false, vipInfo.list.get(0));
            }
        }
    }

    @Override
    public void showOtherInfo(OrderStateResponse response) {
        // After a successful payment, the new level and expiry replace the stored ones. They are
        // also saved in UserPrivilegeBean, and event 3 is posted on LOCAL_USER_INFO so other
        // observers can refresh.
        mUserLevel = response.privilege.vipLevel;
        mUserTime = response.vipExpire;
        UserPrivilegeBean.setOtherInfo(response);
        LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent(3));

        // Unlike showVipInfo, there is no fallback here: if no entry matches, the current page
        // stays as it is.
        for (int i = 0; i < vipInfo.list.size(); i++) {
            if (mUserLevel == vipInfo.list.get(i).level) {
                mIndex = i;
                setLookInfo(true, vipInfo.list.get(i));
                break;
            }
        }
    }

    //设置权益查看
    private void setLookInfo(boolean isVip, VipInfoResponse.ListDTOX dto) {
        // The benefits of the chosen level replace list before the adapter is refreshed.
        list = dto.list;

        // setArrow reads mIndex, so every caller updates mIndex before calling this.
        setArrow();
        mTvLevelName.setText("VIP" + dto.level);

        mImgVipState.setImageResource(isVip ? R.drawable.icon_vip_logo : R.drawable.icon_unvip_logo);
        // The not-a-member text appears only when the page is not the user's level and the user's
        // level is below it. For example, a level-2 user viewing VIP1 gets isVip false, but 2 < 1
        // is false, so the active text with days left is shown.
        mTvVipInfo.setText(!isVip && mUserLevel < dto.level ? "您当前未开通撩趣会员" : "会员权益生效中" + mUserTime / 24 + "天后到期");
        vipMemberEquityAdapter.setNewData(list);
        vipMemberEquityAdapter.notifyDataSetChanged();
    }

    //设置箭头
    private void setArrow() {
        // maxLevel 1 hides both arrows. With 2 pages, only the right arrow shows on the first page
        // and only the left on the second. With more pages, the first page shows only the right
        // arrow, the last page (mIndex + 1 == maxLevel) only the left, and pages in between show
        // both; for example, maxLevel 3 with mIndex 1 shows both.
        if (maxLevel == 1) {
            mImgLeft.setVisibility(View.GONE);
            mImgRight.setVisibility(View.GONE);
        } else if (maxLevel == 2) {
            if (mIndex == 0) {
                mImgRight.setVisibility(View.VISIBLE);
                mImgLeft.setVisibility(View.GONE);
            } else {
                mImgRight.setVisibility(View.GONE);
                mImgLeft.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIndex == 0) {
                mImgRight.setVisibility(View.VISIBLE);
                mImgLeft.setVisibility(View.GONE);
            } else if (mIndex + 1 == maxLevel) {
                mImgRight.setVisibility(View.GONE);
                mImgLeft.setVisibility(View.VISIBLE);
            } else {
                mImgRight.setVisibility(View.VISIBLE);
                mImgLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public CharSequence getBarTitle() {
        return "会员中心";
    }
}
