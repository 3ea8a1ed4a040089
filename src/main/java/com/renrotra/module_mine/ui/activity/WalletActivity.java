/*
 * Shows the coin balance cached in UserPrivilegeBean and offers a recharge dialog plus links to
 * the benefits and charge-history screens. Pay events arrive on the shared PAY_EVENT_BASE bus. A
 * ChargeMasonryResponse payload with key 2 or 1 starts payment, and other payloads with keys 3 and
 * 6 query the order state. showOtherInfo receives that state, saves it, shows the new balance and
 * notifies LOCAL_USER_INFO observers. onResume and onPause bracket page-time tracking through
 * UmUtils.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.shape.ShapeRelativeLayout;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.contract.WalletContract;
import com.renrotra.module_mine.present.WalletPresent;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;
import com.renrotra.net.http.response.payResponse.OrderStateResponse;

@Route(path = "/module_mine/activity/wallet")
public class WalletActivity extends BaseUIActivity<WalletPresent> implements WalletContract.WalletView {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    /**
     * A local copy of the balance, shown in mTvMoney and passed to the recharge dialog.
     */
    private int balance;
    /**
     * isShow is false while another screen opened from here is in front. Pay events arriving then
     * are ignored and left to that screen. onResume turns handling back on.
     */
    private boolean isShow = true;
    @BindView(R.id.ralat_look_interests)
    ShapeRelativeLayout shapeRelativeLayout;

    @Override
    public WalletPresent ProvidePresent() {
        return new WalletPresent(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the front re-enables pay-event handling; page-time tracking starts here
        // and ends in onPause.
        isShow = true;
        UmUtils.onPageStart(UmAction.ACTION_STAY_WALLET_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmUtils.onPageEnd(UmAction.ACTION_STAY_WALLET_TIME);
    }

    @Override
    public void initView() {

        LiveDataBus.get().with("PAY_EVENT_BASE", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent baseEvent) {
                if (!isShow) {
                    return;
                }
                // A payload that is not a ChargeMasonryResponse, such as a membership product,
                // falls to the else branch. There keys 1 and 2 match nothing, so it is ignored.
                if (baseEvent.getData() instanceof ChargeMasonryResponse) {
                    if (baseEvent.getKey() == 2) {
                        mPresent.getWxPayInfo((ChargeMasonryResponse) baseEvent.getData());
                    } else if (baseEvent.getKey() == 1) {
                        mPresent.getAliPayInfo((ChargeMasonryResponse) baseEvent.getData());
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
        // The benefits entry is hidden when gender is 1 and shown for any other value.
        shapeRelativeLayout.setVisibility(UserInfo.getUserBeanInfo().gender == 1 ? View.GONE : View.VISIBLE);
        UserPrivilegeBean privilegeBean = UserPrivilegeBean.get_UserPrivilegeBean();
        // The balance comes from the cached privilege bean, not from a network call.
        balance = privilegeBean.balance;
        mTvMoney.setText(balance + "");
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_wallet;
    }

    @OnClick({R.id.tv_charge, R.id.ralat_look_interests, R.id.tv_look_charge_history})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tv_charge) {
            UmUtils.onEventObject(getActivity(), UmAction.ACTION_MINE_TO_RECHARGE_NOW, null);
            // The current balance is given to the dialog; this branch leaves isShow true.
            mPresent.showChargeDialog(balance);
        } else if (v.getId() == R.id.ralat_look_interests) {
            // Cleared before navigating, so pay events posted while the benefits screen is open
            // are skipped here.
            isShow = false;
            ARouter.getInstance().build("/module_mine/activity/membersEquity").navigation();
        } else if (v.getId() == R.id.tv_look_charge_history) {
            UmUtils.onEventObject(getActivity(), UmAction.ACTION_MINE_TO_RECHARGE_HISTORY, null);
            isShow = false;

            ARouter.getInstance().build("/module_mine/activity/chargeHistory").navigation();
        }
    }

    @Override
    public void showOtherInfo(OrderStateResponse response) {
        // The shared privilege data is updated before the balance field, then event 3 goes to
        // LOCAL_USER_INFO, the same signal VipLevelActivity posts after paying.
        UserPrivilegeBean.setOtherInfo(response);
        balance = response.balance;
        mTvMoney.setText(balance + "");
        LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent(3));
    }

    @Override
    public CharSequence getBarTitle() {
        return "钱包";
    }
}
