/*
 * Charge-history list: a SmartRefreshLayout wraps a RecyclerView backed by ChargeHistoryAdapter.
 * Pull-to-refresh asks the presenter for a page with REFRESH, and load-more asks with LOAD_MORE.
 * The presenter answers through showChargeHistory, which ends both spinners, replaces the adapter
 * data and shows an empty view when there are no rows. It also uses isLastPage to switch load-more
 * and a "no more" footer. A network-error retry triggers the same refresh again.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.ChargeHistoryContract;
import com.renrotra.module_mine.present.ChargeHistoryAdapter;
import com.renrotra.module_mine.present.ChargeHistoryPresent;
import com.renrotra.net.http.response.mine.ChargeHistoryResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/module_mine/activity/chargeHistory")
public class ChargeHistoryActivity extends BaseUIActivity<ChargeHistoryPresent> implements ChargeHistoryContract.ChargeHistoryView {


    @BindView(R2.id.activity_focus_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.activity_focus__recycler_user_list)
    RecyclerView recyclerView;
    private ChargeHistoryAdapter chargeHistoryAdapter;
    /**
     * Holds the list from the last successful response; it is null until then, so the first
     * setNewData in initView receives null.
     */
    List<ChargeHistoryResponse.RecordsDTO> list;

    @Override
    public ChargeHistoryPresent ProvidePresent() {
        return new ChargeHistoryPresent(this, this);
    }

    @Override
    public void initView() {


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        chargeHistoryAdapter = new ChargeHistoryAdapter();

        recyclerView.setAdapter(chargeHistoryAdapter);

        chargeHistoryAdapter.bindToRecyclerView(recyclerView);

        // Load-more stays off until a response reports that more pages exist.
        smartRefreshLayout.setEnableLoadMore(false);

        chargeHistoryAdapter.setNewData(list);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresent.getCHargeHistoryList(mPresent.REFRESH);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresent.getCHargeHistoryList(mPresent.LOAD_MORE);
            }
        });

        // autoRefresh fires the refresh listener set above, so the listeners have to be attached
        // before this call starts the first load.
        smartRefreshLayout.autoRefresh();

    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_charge_history;
    }

    @Override
    public CharSequence getBarTitle() {
        return "充值记录";
    }

    @Override
    public void showChargeHistory(boolean error, List<ChargeHistoryResponse.RecordsDTO> list, boolean isLastPage) {
        // Both spinners are finished even on error, so neither is left running; on error the list
        // and footer stay as they were.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (!error) {
            // Each response replaces the whole list through setNewData, even for LOAD_MORE, so
            // earlier rows stay visible only if the presenter's list still contains them.
            this.list = list;
            if (this.list == null || this.list.size() < 1) {
                chargeHistoryAdapter.setEmptyView(R.layout.module_mine_no_charge_history, recyclerView);
            }
            chargeHistoryAdapter.setNewData(this.list);
            if (isLastPage) {
                smartRefreshLayout.setEnableLoadMore(false);
                // The footer-count check keeps repeated last-page responses from stacking several
                // "no more" footers.
                if (chargeHistoryAdapter.getFooterLayoutCount() == 0) {
                    View view = getLayoutInflater().inflate(R.layout.view_no_more, null, false);
                    chargeHistoryAdapter.addFooterView(view);

                }
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
                chargeHistoryAdapter.removeAllFooterView();
            }
        }
    }

    @Override
    public void onNetWorkErrorClick() {
        super.onNetWorkErrorClick();
        smartRefreshLayout.autoRefresh();
    }
}
