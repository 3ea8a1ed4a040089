/*
 * Bottom dialog that turns a tap on one of two payment rows into an event on the LiveDataBus
 * channel "PAY_EVENT_BASE", carrying the item to pay for. The item comes from setChargeMeasonry or
 * setProductsDTO, which must be called before the user taps. A recharge option set through
 * setChargeMeasonry wins over a product when both are present. Neither setter clears the other
 * field, so a value stays in place on a reused instance until it is replaced.
 */
package com.renrotra.module_char.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrotra.common.base.BaseDialog;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.module_char.R;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;
import com.renrotra.net.http.response.mine.VipInfoResponse;

public class ChoosePayStyleDialog extends BaseDialog implements View.OnClickListener {

    private Activity activity;

    private ImageView img_del;

    private LinearLayout mLinearAli;

    private LinearLayout mLinearWx;

    private ChargeMasonryResponse chargeMasonryRespons;

    private VipInfoResponse.ProductsDTO productsDTO;
    public ChoosePayStyleDialog(Activity context) {
        super(context, R.style.style_default_dialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_char_dialog_choose_pay_style);
        setGravity(Gravity.BOTTOM);

        img_del = findViewById(R.id.img_del);
        mLinearWx = findViewById(R.id.linear_wx_pay);
        mLinearAli = findViewById(R.id.linear_ali_pay);

        img_del.setOnClickListener(this);
        mLinearAli.setOnClickListener(this);
        mLinearWx.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_del) {
            this.dismiss();
        } else if (v.getId() == R.id.linear_wx_pay) {//微信
            if (chargeMasonryRespons != null) {
                LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(2, chargeMasonryRespons));
                this.dismiss();
            } else if(productsDTO != null){
                LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(2, productsDTO));
                this.dismiss();
            }

        } else if (v.getId() == R.id.linear_ali_pay) {//支付宝
            if (chargeMasonryRespons != null) {
                LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(1, chargeMasonryRespons));
                this.dismiss();
            } else if(productsDTO != null){
                LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(1, productsDTO));
                this.dismiss();
            }
        }
    }

    /**
     * Stores the reference as given; CharChargeDialog calls this right before show on each commit.
     */
    public void setChargeMeasonry(ChargeMasonryResponse measonry) {
        chargeMasonryRespons = measonry;
    }


    public void setProductsDTO(VipInfoResponse.ProductsDTO products){
        productsDTO = products;
    }
}
