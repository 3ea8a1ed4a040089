/*
 * Lists the current user's fans in a pull-to-refresh list and lets each row change the follow
 * relation. initView wires up the adapter and listeners, then calls autoRefresh, which starts the
 * presenter's REFRESH load. The presenter answers through showUserList, which replaces list and
 * the adapter data and turns on load-more only while more pages remain. Tapping a row or its
 * follow control stores the position in checkoutId. showFocusState and the LOCAL_USER_INFO bus
 * observer later write the new relation into list at that position and redraw the row. list and
 * checkoutId are shared by all of these callbacks.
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
import com.renrotra.module_mine.contract.MyFansContract;
import com.renrotra.module_mine.present.MyFansPresent;
import com.renrotra.module_mine.ui.adapter.FansListAdapter;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.UserInfoResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/module_mine/activity/myFansList")
public class MyFansActivity extends BaseUIActivity<MyFansPresent> implements MyFansContract.MyFansView{

    @BindView(R2.id.activity_fans_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.activity_fans_recycler_user_list)
    RecyclerView recyclerView;
    private FansListAdapter fansListAdapter;
    /**
     * Holds whatever the last successful showUserList received; it is null until then, which is
     * why the bus observer checks it.
     */
    List<UserInfoResponse.UsersDTO> list;
    /**
     * Position of the last tapped row, read later by the asynchronous callbacks to find the entry
     * they update.
     */
    private int checkoutId;
    @Override
    public MyFansPresent ProvidePresent() {
        return new MyFansPresent(this, this);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fansListAdapter = new FansListAdapter(this);
        recyclerView.setAdapter(fansListAdapter);
        fansListAdapter.bindToRecyclerView(recyclerView);
        // Load-more stays off until a result reports that further pages exist.
        smartRefreshLayout.setEnableLoadMore(false);

        //关注函数重新设立
        LiveDataBus.get().with("LOCAL_USER_INFO", BaseEvent.class)
                .observe(this, new Observer<BaseEvent>() {
                    @Override
                    public void onChanged(BaseEvent baseEvent) {
                        // Events with key 1 carry an Integer relation that is written to the row
                        // at checkoutId, the row last tapped in this list.
                        if (baseEvent.getKey() == 1) {
                            if (list !=null && baseEvent.getData() !=null) {
                                // The cast requires the key-1 payload to be an Integer; any other
                                // type throws ClassCastException here.
                                list.get(checkoutId).relation = (Integer) baseEvent.getData();
                                fansListAdapter.notifyItemChanged(checkoutId);
                            }
                        }
                    }
                });
        // list is only assigned in showUserList, so this normally passes null and the adapter
        // starts empty until the first load arrives.
        fansListAdapter.setNewData(list);
        fansListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose valid flag is false do nothing on tap and leave checkoutId unchanged.
                if (fansListAdapter.getData().get(position).valid) {
                    checkoutId = position;
                    ARouter.getInstance()
                            .build("/module_main/activity/userinfo")
                            .withLong("userId", fansListAdapter.getItem(position).id)
                            .navigation();
                }
            }
        });
        fansListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.linear_focus) {
                    checkoutId = position;
                    // Sends the row's current entry to the presenter; the result comes back
                    // through showFocusState, which uses checkoutId to find the row.
                    mPresent.changeFocusState(list.get(position));
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // REFRESH asks for the first page and LOAD_MORE for the next one; both answers
                // arrive in showUserList.
                mPresent.getFansList(mPresent.REFRESH);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresent.getFansList(mPresent.LOAD_MORE);
            }
        });
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_fans;
    }

    @Override
    public void showUserList(boolean error, List<UserInfoResponse.UsersDTO> list, boolean isLastPage) {
        // Both spinners are stopped before the error check, so a failed load still ends the
        // refresh or load-more animation.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (!error) {
            // The received list replaces the previous one whole, so a LOAD_MORE result must hold
            // every page shown so far for earlier rows to stay visible.
            this.list = list;
            if (this.list == null || this.list.size() < 1) {
                // The empty view is set before setNewData, so an empty or null result shows the
                // no-fans layout.
                fansListAdapter.setEmptyView(R.layout.module_mine_no_fans,recyclerView);
            }
            fansListAdapter.setNewData(this.list);
            if (isLastPage) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else{
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onNetWorkErrorClick() {
        super.onNetWorkErrorClick();
        // Retrying after a network error reloads from the first page through autoRefresh and the
        // refresh listener.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void showFocusState(FocusStateResponse focusStateResponse) {
        // Relation 0 logs the unfollow event and picks the cancel toast and icon, while any other
        // value shows the followed toast; in both cases the row stays in the list and is only
        // redrawn.
        list.get(checkoutId).relation = focusStateResponse.relation;
        if (focusStateResponse.relation==0) {
            UmUtils.onEventObject(this, UmAction.ACTION_MINE_UNFOCUS, null);
        }
        ToastUtil.customToastFocus(this, focusStateResponse.relation==0?"取消关注":"关注成功", 300,
                focusStateResponse.relation==0?R.drawable.icon_focus_state_cancel:R.drawable.icon_focus_state);
        fansListAdapter.notifyItemChanged(checkoutId);
    }

    @Override
    public CharSequence getBarTitle() {
        return "我的粉丝";
    }
}
