/*
 * Binds each ChargeMasonryResponse to a row of module_mine_dialog_charge_item, showing its name
 * and price divided by 100 and styling the whole row from its isCheckout flag. The adapter keeps
 * no selection of its own, so whatever sets isCheckout must refresh the list for the look to
 * change.
 */
package com.renrotra.module_mine.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrotra.module_mine.R;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;

/*
充钻
 */
public class ChargeMasonryAdapter extends BaseQuickAdapter<ChargeMasonryResponse, BaseViewHolder> {


    public ChargeMasonryAdapter() {
        super(R.layout.module_mine_dialog_charge_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeMasonryResponse item) {
        // A checked row gets the filled background with white text on every label, while an
        // unchecked one gets the stroke background with #666666 name text and #9A68ED price and
        // label text.
        helper.setBackgroundRes(R.id.relat_bg, item.isCheckout ? R.drawable.shape_8_9a68ed : R.drawable.stroke_shape_8_e8e8e8);
        helper.setTextColor(R.id.tv_masonru, item.isCheckout ? 0xffffffff : Color.parseColor("#666666"));
        helper.setTextColor(R.id.text, item.isCheckout ? 0xffffffff : Color.parseColor("#9A68ED"));
        helper.setTextColor(R.id.tv_money, !item.isCheckout ? Color.parseColor("#9A68ED") : 0xffffffff);

        helper.setText(R.id.tv_masonru, item.name);
        helper.setText(R.id.tv_money, item.price / 100 + "");

    }
}
