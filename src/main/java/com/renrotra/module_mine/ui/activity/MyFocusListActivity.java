/*
 * Lists the users the current user follows, with the same load, refresh and paging flow as the
 * fans list, but a row leaves the list once its relation becomes 0. showFocusState handles the
 * follow control on a row and removes that row at checkoutId when the relation is 0. The
 * LOCAL_USER_INFO observer handles changes reported for the row last opened. It keeps that entry
 * in usersDTO, so it can remove the row on relation 0 and put the same object back at its old
 * position if the relation changes again. onResume and onPause make page start and end calls that
 * time the stay on this screen.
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
import com.renrotra.module_mine.contract.MyFocusListContract;
import com.renrotra.module_mine.present.MyFocusListPresent;
import com.renrotra.module_mine.ui.adapter.FocusListAdapter;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.UserInfoResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/module_mine/activity/myFocusList")
public class MyFocusListActivity extends BaseUIActivity<MyFocusListPresent> implements MyFocusListContract.MyFocusListView {

    @BindView(R2.id.activity_focus_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.activity_focus__recycler_user_list)
    RecyclerView recyclerView;
    private FocusListAdapter mFocusListAdapter;
    /**
     * Last list from showUserList; it stays null until the first successful load, which the bus
     * observer checks for.
     */
    List<UserInfoResponse.UsersDTO> list;
    /**
     * Position of the last tapped row or follow control, used by showFocusState and the bus
     * observer to find the entry.
     */
    private int checkoutId;
    /**
     * Entry captured by the first bus event after a row is opened, kept so it can still be
     * reinserted after removal; cleared when another row is opened.
     */
    private UserInfoResponse.UsersDTO usersDTO;

    @Override
    public MyFocusListPresent ProvidePresent() {
        return new MyFocusListPresent(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmUtils.onPageStart(UmAction.ACTION_STAY_MINE_FOCUS_LIST_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmUtils.onPageEnd(UmAction.ACTION_STAY_MINE_FOCUS_LIST_TIME);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFocusListAdapter = new FocusListAdapter(this);
        recyclerView.setAdapter(mFocusListAdapter);
        mFocusListAdapter.bindToRecyclerView(recyclerView);
        smartRefreshLayout.setEnableLoadMore(false);
        //关注函数重新设立
        LiveDataBus.get().with("LOCAL_USER_INFO", BaseEvent.class)
                .observe(this, new Observer<BaseEvent>() {
                    @Override
                    public void onChanged(BaseEvent baseEvent) {
                        if (baseEvent.getKey() == 1) {
                            if (list !=null && baseEvent.getData() !=null) {
                                // Captures the entry before any removal, because
                                // list.get(checkoutId) would return the next row once this one is
                                // gone. For example, open row 2 and the relation turns to 0: row 2
                                // is removed; if the relation then turns nonzero, the same object
                                // returns at position 2.
                                if (usersDTO == null) {
                                    usersDTO = list.get(checkoutId);
                                }
                                usersDTO.relation = (Integer) baseEvent.getData();
                                if (usersDTO.relation==0) {
                                    // Relation 0 removes the row at checkoutId. Any other value
                                    // puts a removed row back at that position.
                                    mFocusListAdapter.remove(checkoutId);
                                } else if (!mFocusListAdapter.getData().contains(usersDTO)) {
                                    mFocusListAdapter.addData(checkoutId,usersDTO);
                                    // Redraws the reinserted row so its follow control shows the
                                    // new relation.
                                    mFocusListAdapter.notifyItemChanged(checkoutId);
                                }
                            }
                        }
                    }
                });
        mFocusListAdapter.setNewData(list);
        mFocusListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.linear_focus) {
                    checkoutId = position;
                    // The result comes back through showFocusState, which may remove the row at
                    // checkoutId.
                    mPresent.changeFocusState(list.get(position));
                }
            }
        });
        mFocusListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose valid flag is false do not open a profile and keep the previous
                // checkoutId and usersDTO.
                if (mFocusListAdapter.getData().get(position).valid) {
                    // Reset so the next key-1 event captures the row being opened now, not one
                    // held from an earlier visit.
                    usersDTO = null;
                    checkoutId = position;
                    ARouter.getInstance()
                            .build("/module_main/activity/userinfo")
                            .withLong("userId", mFocusListAdapter.getItem(position).id)
                            .navigation();
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresent.getFocusList(mPresent.REFRESH);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresent.getFocusList(mPresent.LOAD_MORE);
            }
        });
        // autoRefresh fires the refresh listener above, so the first page loads as soon as the
        // view is set up.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_focus_list;
    }

    @Override
    public void showUserList(boolean error, List<UserInfoResponse.UsersDTO> list, boolean isLastPage) {
        // Spinners stop on every result, including errors, before the list is touched.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (!error) {
            // The new list replaces the old one whole, so a LOAD_MORE answer must carry all pages
            // shown so far.
            this.list = list;
            if (this.list == null || this.list.size() < 1) {
                // The no-focus layout is set before setNewData, so an empty or null result shows
                // it right away.
                mFocusListAdapter.setEmptyView(R.layout.module_mine_no_focus,recyclerView);
            }
            mFocusListAdapter.setNewData(this.list);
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
        // A retry after a network error goes back through autoRefresh, so loading restarts from
        // the first page.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void showFocusState(FocusStateResponse focusStateResponse) {
        // The relation is stored on the entry before any removal, so the toast and the removal
        // both see the server's value.
        list.get(checkoutId).relation = focusStateResponse.relation;
        String focusState = focusStateResponse.relation==0?"取消关注":"关注成功";
        if (focusStateResponse.relation==0) {
            UmUtils.onEventObject(this, UmAction.ACTION_MINE_UNFOCUS, null);
        }
        ToastUtil.customToastFocus(this, focusState, 300,
                focusStateResponse.relation==0?R.drawable.icon_focus_state_cancel:R.drawable.icon_focus_state);
        if (focusStateResponse.relation==0) {
            // Relation 0 drops the row right away, e.g. unfollowing row 3 shifts the rows after it
            // up by one.
            mFocusListAdapter.remove(checkoutId);
        }
        // Sets the no-focus layout again when list has nothing left, e.g. after unfollowing the
        // only followed user.
        if (list == null || list.size() < 1) {
            mFocusListAdapter.setEmptyView(R.layout.module_mine_no_focus,recyclerView);
        }
    }


    @Override
    public CharSequence getBarTitle() {
        return "我的关注";
    }
}
