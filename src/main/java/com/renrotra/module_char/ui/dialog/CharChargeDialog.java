/*
 * Bottom dialog that lets the user pick one recharge option from a three-column grid and then
 * hands that choice to a payment-method dialog. The caller supplies the options through setList
 * before the dialog is shown, because onShow and the item-click handler both walk that list. Each
 * time the dialog appears, onShow clears every isCheckout flag and the remembered choice, then
 * gives the list to the adapter. A tap marks exactly one item, and the commit button passes the
 * marked item to a ChoosePayStyleDialog that is created once and reused.
 */
package com.renrotra.module_char.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.base.BaseDialog;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_char.R;
import com.renrotra.module_char.ui.adapter.ChargeMasonryAdapter;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;

import java.util.List;

/**
 * 充值
 */
public class CharChargeDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnShowListener {


    private Activity context;

    private RecyclerView recyclerView;

    private ImageView img_del;

    private ChargeMasonryAdapter chargeMasonryAdapter;

    /**
     * The option currently marked; it is null until a tap and is reset to null on every show, and
     * the commit button checks it.
     */
    private ChargeMasonryResponse chargeMasonryResponse;

    private ShapeTextView tvCharge;

    private Integer masonry;

    private List<ChargeMasonryResponse> list;

    /**
     * Created on the first successful commit and kept, so later commits reuse the same payment
     * dialog and only replace its charge item.
     */
    private ChoosePayStyleDialog chargeMasonryDialog;

    public List<ChargeMasonryResponse> getList() {
        return list;
    }

    public void setList(List<ChargeMasonryResponse> list) {
        this.list = list;
    }

    public CharChargeDialog(Activity context) {
        super(context, R.style.style_default_dialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_char_dialog_charge);
        setGravity(Gravity.BOTTOM);

        recyclerView = findViewById(R.id.recycler_masonry_product_list);
        img_del = findViewById(R.id.img_del);
        tvCharge = findViewById(R.id.tv_commit);
        img_del.setOnClickListener(this);
        tvCharge.setOnClickListener(this);

        // onCreate runs once, but onShow fires on every show, so registering here makes the
        // selection reset repeat each time the dialog opens.
        setOnShowListener(this);

        initAdapter();

    }


    private void initAdapter() {
        chargeMasonryAdapter = new ChargeMasonryAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(chargeMasonryAdapter);
        chargeMasonryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps at most one option marked; position indexes the
                // same list that onShow passed to setNewData.
                for (ChargeMasonryResponse response : list) {
                    response.isCheckout = false;
                }

                list.get(position).isCheckout = true;
                chargeMasonryResponse = list.get(position);
                chargeMasonryAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.img_del) {

            this.dismiss();

        } else if (v.getId() == R.id.tv_commit) {

            if (chargeMasonryResponse != null) {
                if (chargeMasonryDialog == null) {
                    chargeMasonryDialog = new ChoosePayStyleDialog(context);
                }
                // This dialog is dismissed before the payment dialog is shown, so the two are
                // never open on top of each other.
                this.dismiss();
                chargeMasonryDialog.setChargeMeasonry(chargeMasonryResponse);
                chargeMasonryDialog.show();
            } else {
                // With nothing marked the dialog stays open and only shows a toast asking for an
                // amount.
                ToastUtil.customToastAll(context, "请选择充值金额", 200);
            }
        }
    }


    @Override
    public void onShow(DialogInterface dialogInterface) {

        for (ChargeMasonryResponse response : list) {
            response.isCheckout = false;
        }

        chargeMasonryResponse = null;
        chargeMasonryAdapter.setNewData(list);
    }
}
