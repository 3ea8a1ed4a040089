/*
 * Binds each recharge option to a grid cell: the cell background and three text colors switch on
 * the item's isCheckout flag, and the name and price fill two text views. CharChargeDialog sets
 * that flag on its list and then refreshes this adapter, so a cell's look always follows the flag.
 */
package com.renrotra.module_char.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.module_char.R;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;

public class ChargeMasonryAdapter extends BaseQuickAdapter<ChargeMasonryResponse, BaseViewHolder> {
    public ChargeMasonryAdapter() {
        super(R.layout.module_char_dialog_charge_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeMasonryResponse item) {
        helper.setBackgroundRes(R.id.relat_bg, item.isCheckout ? R.drawable.shape_8_9a68ed : R.drawable.stroke_shape_8_e8e8e8)
                .setTextColor(R.id.tv_masonru, item.isCheckout ? Color.WHITE : Color.parseColor("#666666"))
                .setTextColor(R.id.text, item.isCheckout ? Color.WHITE : Color.parseColor("#9A68ED"))
                .setTextColor(R.id.tv_money, !item.isCheckout ? Color.parseColor("#9A68ED") : Color.WHITE)
                .setText(R.id.tv_masonru, item.name)
                // 金额  单位是分 处理成元呈现
                .setText(R.id.tv_money, item.price / 100 + "");
    }
}
