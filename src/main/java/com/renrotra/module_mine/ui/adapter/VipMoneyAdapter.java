/*
 * Renders the VIP purchase options as selectable cards that follow each product's isCheckout flag,
 * showing its name, its price divided by 100 and its desc. Selection is set by the caller, who
 * must refresh the list afterwards.
 */
package com.renrotra.module_mine.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.module_mine.R;
import com.renrotra.net.http.response.mine.VipInfoResponse;

/*
vip等级
 */
public class VipMoneyAdapter extends BaseQuickAdapter<VipInfoResponse.ProductsDTO, BaseViewHolder> {

    public VipMoneyAdapter() {
        super(R.layout.module_mine_activity_vip_level_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfoResponse.ProductsDTO item) {
        // A selected card gets the filled background and white text on all four labels. An
        // unselected one gets the stroke background, #666666 day text, #9A68ED price and label
        // text, and #999999 description text.
        helper.setBackgroundRes(R.id.relat_bg, item.isCheckout ? R.drawable.shape_8_9a68ed : R.drawable.stroke_shape_8_e8e8e8);
        helper.setTextColor(R.id.tv_vip_day, item.isCheckout ? 0xffffffff : Color.parseColor("#666666"));
        helper.setTextColor(R.id.tv_vip_money, item.isCheckout ? 0xffffffff : Color.parseColor("#9A68ED"));
        helper.setTextColor(R.id.tv_preferential, item.isCheckout ? 0xffffffff : Color.parseColor("#999999"));
        helper.setTextColor(R.id.text, !item.isCheckout ? Color.parseColor("#9A68ED") : 0xffffffff);

        helper.setText(R.id.tv_vip_day, item.name);
        helper.setText(R.id.tv_vip_money, item.price / 100 + "");
        helper.setText(R.id.tv_preferential, item.desc);
    }
}
