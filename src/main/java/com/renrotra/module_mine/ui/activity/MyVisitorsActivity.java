/*
 * Shows a pull-to-refresh list of visitor users and lets each row either toggle a follow relation
 * or open that user's profile. initView wires up the adapter and listeners and then calls
 * autoRefresh, which reaches the presenter through the refresh listener. The presenter answers
 * through showUserList, which replaces the held rows and decides whether paging stays enabled. A
 * tap on the follow control or on a row stores the row index in checkoutId. Later results, from
 * showFocusState or from a LOCAL_USER_INFO bus event, write the new relation into that same row
 * and redraw only that row.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.MyVisitorsContract;
import com.renrotra.module_mine.present.MyVisitorsPresent;
import com.renrotra.module_mine.ui.adapter.VisitorsAdapter;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.UserInfoResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的访客
 */
@Route(path = "/module_mine/activity/myVisitorsList")
public class MyVisitorsActivity extends BaseUIActivity<MyVisitorsPresent> implements MyVisitorsContract.MyVisitorsView {


    @BindView(R2.id.activity_visitors_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Holds the rows last delivered by showUserList; it stays null until the first successful
     * load, which is why the bus observer checks it before writing.
     */
    List<UserInfoResponse.UsersDTO> list;

    @BindView(R2.id.activity_visitors_list)
    RecyclerView recyclerView;

    private VisitorsAdapter visitorsAdapter;


    /**
     * Supplies the presenter that the base activity keeps as mPresent; the activity is passed both
     * as context and as the view that receives the callbacks.
     */
    @Override
    public MyVisitorsPresent ProvidePresent() {
        return new MyVisitorsPresent(this, this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics timer for time spent on this page; onPause ends it under the same
        // key, so each visible period is measured once.
        UmUtils.onPageStart(UmAction.ACTION_STAY_VISITORS_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmUtils.onPageEnd(UmAction.ACTION_STAY_VISITORS_TIME);
    }

    @Override
    public void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        visitorsAdapter = new VisitorsAdapter(this);
        recyclerView.setAdapter(visitorsAdapter);
        visitorsAdapter.bindToRecyclerView(recyclerView);
        // Load-more starts off and is switched on only when showUserList reports that more pages
        // exist.
        smartRefreshLayout.setEnableLoadMore(false);
        LiveDataBus.get().with("LOCAL_USER_INFO", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent event) {
                // Only key 1 counts as a relation change; the data is cast to Integer and stored
                // on the row last recorded in checkoutId.
                if (event.getKey() == 1) {
                    if (list != null && event.getData() != null) {
                        list.get(checkoutId).relation = (Integer) event.getData();
                        visitorsAdapter.notifyItemChanged(checkoutId);
                    }
                }
            }
        });

        // The list is normally still null here; the real rows arrive later through showUserList.
        visitorsAdapter.setNewData(list);

        visitorsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the follow control reacts; clicks on other child views are ignored.
                if (view.getId() == R.id.linear_focus) {
                    checkoutId = position;
                    mPresent.changeFocusState(list.get(position));
                }
            }
        });
        visitorsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose valid flag is false open nothing and leave checkoutId unchanged.
                if (visitorsAdapter.getData().get(position).valid) {
                    // Recording the position lets a later LOCAL_USER_INFO event update this row.
                    checkoutId = position;
                    ARouter.getInstance()
                            .build("/module_main/activity/userinfo")
                            .withLong("userId", visitorsAdapter.getItem(position).id)
                            .navigation();
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresent.getFocusList(mPresent.REFRESH);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresent.getFocusList(mPresent.LOAD_MORE);
            }
        });
        // Shows the refresh header and fires onRefresh, which sends the first request.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void showUserList(boolean isError, List<UserInfoResponse.UsersDTO> list, boolean isLastPager) {
        // Both spinners are stopped first, so the layout stops loading even when isError is true
        // and nothing else changes.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (!isError) {
            // The delivered rows replace the previous ones instead of being appended, for refresh
            // and load-more alike.
            this.list = list;
            // A null or empty result installs the no-visitors layout as the adapter's empty view
            // before the data is set.
            if (this.list == null || this.list.size() < 1) {
                visitorsAdapter.setEmptyView(R.layout.module_mine_no_visitors, recyclerView);
            }
            visitorsAdapter.setNewData(this.list);
            // When isLastPager is false, for example a first page with more behind it, load-more
            // is turned on; when it is true, further paging is hidden.
            if (isLastPager) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }


    @Override
    public void onNetWorkErrorClick() {
        super.onNetWorkErrorClick();
        // Once the base class has handled the network-error tap, a fresh refresh reloads the list.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_my_visitors;
    }

    //记录点击位置
    private int checkoutId;


    /**
     * Applies the presenter's follow result to the clicked row. A relation of 0 shows the cancel
     * text and icon, and any other value shows the followed text and icon.
     */
    @Override
    public void showFocusState(FocusStateResponse response) {
        list.get(checkoutId).relation = response.relation;
        ToastUtil.customToastFocus(this, response.relation == 0 ? "取消关注" : "关注成功", 300, response.relation == 0 ? R.drawable.icon_focus_state_cancel : R.drawable.icon_focus_state);
        visitorsAdapter.notifyItemChanged(checkoutId);
    }

    @Override
    public CharSequence getBarTitle() {
        return "我的访客";
    }
}
