/*
 * Recharge picker shown from the bottom, with a three-column grid of recharge options, the current
 * balance, and a commit button that hands the chosen option to a ChoosePayStyleDialog. The caller
 * supplies the options with setList and the balance with setMasonry before show. onShow clears any
 * earlier checkmark, reloads the grid and starts an analytics page timer that onDismiss ends. Item
 * taps keep exactly one option checked and remember it in chargeMasonryResponse, which commit
 * requires to be non-null.
 */
package com.renrotra.module_mine.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.base.BaseDialog;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.ui.adapter.ChargeMasonryAdapter;
import com.renrotra.net.http.response.mine.ChargeMasonryResponse;

import java.util.List;

/**
 * 充值弹窗
 */

public class ChargeDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    private RecyclerView recyclerView;
    private TextView tvMasonryNumber;
    private ImageView img_del;
    private ShapeTextView tvCharge;
    private ChargeMasonryAdapter chargeMasonryAdapter;
    /**
     * The currently selected option. It is null until an item is tapped and is reset to null on
     * every show.
     */
    private ChargeMasonryResponse chargeMasonryResponse;
    private Activity mContext;
    private Integer masonry;
    private List<ChargeMasonryResponse> list;
    /**
     * Created on the first commit and reused later, so the same payment dialog instance receives
     * each new selection.
     */
    private ChoosePayStyleDialog chargeMasonryDialog;

    public ChargeDialog(@NonNull Activity context) {
        super(context, R.style.style_default_dialog);
        this.mContext = context;

    }

    public List<ChargeMasonryResponse> getList() {
        return list;
    }

    public void setList(List<ChargeMasonryResponse> list) {
        this.list = list;
    }

    public void setMasonry(int masonry) {
        this.masonry = masonry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_dialog_charge);
        setGravity(Gravity.BOTTOM);

        recyclerView = findViewById(R.id.recycler_masonry_product_list);
        img_del = findViewById(R.id.img_del);
        tvMasonryNumber = findViewById(R.id.tv_masonry);//钻石数量
        tvCharge = findViewById(R.id.tv_commit);//充值

        img_del.setOnClickListener(this);
        tvCharge.setOnClickListener(this);
        setOnShowListener(this);
        setOnDismissListener(this);
        initAdapter();
    }

    private void initAdapter() {
        chargeMasonryAdapter = new ChargeMasonryAdapter();

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(chargeMasonryAdapter);
        chargeMasonryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every option before marking the tapped one, which gives single selection.
                // For example, tapping position 2 after position 0 leaves only index 2 checked.
                // The whole adapter is refreshed because two rows change.
                for (ChargeMasonryResponse chargeMasonryResponse : list) {
                    chargeMasonryResponse.isCheckout = false;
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
            dismiss();
        } else if (v.getId() == R.id.tv_commit) {
            if (chargeMasonryResponse != null) {
                if (chargeMasonryDialog == null) {
                    chargeMasonryDialog = new ChoosePayStyleDialog(mContext);
                }
                // This dialog is dismissed before the payment dialog opens, which also ends the
                // analytics timer in onDismiss.
                dismiss();
                chargeMasonryDialog.setChargeMeasonry(chargeMasonryResponse);
                chargeMasonryDialog.show();
            } else {
                ToastUtil.customToastAll(mContext, "请选择充值金额", 200);
            }
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Selection state lives on the shared list items, so it is wiped here and each opening
        // starts with nothing chosen. Without this, commit could go ahead with a choice from an
        // earlier showing.
        for (ChargeMasonryResponse chargeMasonryResponse : list) {
            chargeMasonryResponse.isCheckout = false;
        }
        this.chargeMasonryResponse = null;
        chargeMasonryAdapter.setNewData(list);
        tvMasonryNumber.setText(masonry + "");
        // Paired with onPageEnd in onDismiss to measure how long the recharge dialog stays open.
        UmUtils.onPageStart(UmAction.ACTION_STAY_RECHARGE_TIME);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        UmUtils.onPageEnd(UmAction.ACTION_STAY_RECHARGE_TIME);
    }
}
