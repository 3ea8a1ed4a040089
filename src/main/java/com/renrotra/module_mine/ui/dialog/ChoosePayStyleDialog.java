/*
 * A bottom dialog picks a payment channel for one pending purchase. The purchase is either a
 * ChargeMasonryResponse or a VipInfoResponse.ProductsDTO, set beforehand through the two setters.
 * Tapping a channel row posts a BaseEvent carrying a channel code and that purchase object to the
 * "PAY_EVENT_BASE" key of LiveDataBus for its observers, then closes the dialog.
 */
package com.renrotra.module_mine.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renrotra.common.base.BaseDialog;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.module_mine.R;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;
import com.renrotra.net.http.response.mine.VipInfoResponse;

public class ChoosePayStyleDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout mLinearWx, mLinearAli;
    private Activity activity;
    private ImageView img_del;
    /**
     * When both purchase fields are set, this one takes precedence in onClick.
     */
    private ChargeMasonryResponse chargeMasonryRespons;
    private VipInfoResponse.ProductsDTO productsDTO;

    public ChoosePayStyleDialog(@NonNull Activity activity) {
        super(activity, R.style.style_default_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_dialog_choose_pay_style);
        setGravity(Gravity.BOTTOM);
        img_del = findViewById(R.id.img_del);
        mLinearWx = findViewById(R.id.linear_wx_pay);
        mLinearAli = findViewById(R.id.linear_ali_pay);
        // All three views route to the same onClick, which tells them apart by view id.
        img_del.setOnClickListener(this::onClick);
        mLinearAli.setOnClickListener(this::onClick);
        mLinearWx.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_del) {
            dismiss();
        } else if (v.getId() == R.id.linear_wx_pay) {
            // Code 2 is posted for the linear_wx_pay row and code 1 for linear_ali_pay. If neither
            // purchase field is set, the tap does nothing and the dialog stays open.
            if (chargeMasonryRespons != null) {
                // Logs an analytics event before posting; the linear_ali_pay branch below posts
                // without logging.
                UmUtils.onEventObject(getActivity(), UmAction.ACTION_MINE_TO_WX_PAY,null);
                // postValue hands the value to the main thread later, so observers run after this
                // handler and dismiss have returned.
                LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(2, chargeMasonryRespons));
                dismiss();
            } else if (productsDTO != null){
                UmUtils.onEventObject(getActivity(), UmAction.ACTION_MINE_TO_ALI_PAY,null);
                LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(2, productsDTO));
                dismiss();
            }
        } else if (v.getId() == R.id.linear_ali_pay) {
            if (chargeMasonryRespons != null) {
                LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(1, chargeMasonryRespons));
                dismiss();
            } else if(productsDTO !=null){
                LiveDataBus.get().with("PAY_EVENT_BASE").postValue(new BaseEvent<>(1, productsDTO));
                dismiss();
            }
        }

    }

    public void setChargeMeasonry(ChargeMasonryResponse chargeMasonryRespons) {
        this.chargeMasonryRespons = chargeMasonryRespons;
    }

    public void setProductsDTO(VipInfoResponse.ProductsDTO productsDTO) {
        this.productsDTO = productsDTO;
    }
}
