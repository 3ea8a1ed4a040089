/*
 * Shows a two-column staggered grid of recommended users with pull-to-refresh and load-more. The
 * first page comes from the InitResponse passed through newInstance. setList copies it into
 * UsersDTO items, which go to both the adapter and the presenter. Later pages come back from the
 * presenter through showUserList, which replaces the adapter data and turns load-more on or off by
 * the last-page flag. A screening event on the LiveDataBus sets isScreening and starts a refresh,
 * and the next successful result logs the screening choices to analytics. Tapping a user logs an
 * event and opens the user info route by id.
 */
package com.renrotra.module_main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.basemvp.fragment.BaseLazyFragment;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.module_main.R;
import com.renrotra.module_main.R2;
import com.renrotra.module_main.contract.RecommendedContract;
import com.renrotra.module_main.present.RecommendedPresent;
import com.renrotra.module_main.ui.adapter.RecommendedUserListAdapter;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.main.UserInfoResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 推荐fragment
 */
public class RecommendedFragment extends BaseLazyFragment<RecommendedPresent> implements RecommendedContract.RecommendedView {

    @BindView(R2.id.fragment_recommended_recycler_user_list)
    RecyclerView recyclerView;
    @BindView(R2.id.fragment_recommended_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private RecommendedUserListAdapter recommendedUserListAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Items currently shown; each successful showUserList replaces this list wholesale.
     */
    List<UserInfoResponse.UsersDTO> list;
    private boolean isLoad = false;
    //是否是筛选
    private boolean isScreening = false;
    private InitResponse initResponse;

    /**
     * Stores the response as a Serializable argument under "initResponse", the key initView reads
     * back, so the fragment must be created through this method.
     */
    public static RecommendedFragment newInstance(InitResponse initResponse) {
        RecommendedFragment recommendedFragment = new RecommendedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("initResponse", initResponse);
        recommendedFragment.setArguments(bundle);
        return recommendedFragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.module_main_fragment_recommended;
    }

    @Override
    protected RecommendedPresent createPresenter() {
        return new RecommendedPresent(this,getActivity());
    }

    @Override
    protected void initView() {
        // The observer is bound to this fragment's lifecycle, so LiveData stops delivering once it
        // is destroyed; events whose key is not 2 are ignored here.
        LiveDataBus.get().with("MAIN_EVENT_SCREEING", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent baseEvent) {
                //处理推荐页面事件
                if (baseEvent.getKey() == 2){
                    isScreening = true;
                    // autoRefresh fires the OnRefreshListener below, so the REFRESH request runs
                    // and showUserList later sees isScreening set.
                    smartRefreshLayout.autoRefresh();
                }
            }
        });
        //获取传入过来的数据
        initResponse = (InitResponse) getArguments().getSerializable("initResponse");
        // Each item width is half the app screen width minus 8, so a 1080-wide screen gives 532;
        // the full screen height is passed as well.
        recommendedUserListAdapter = new RecommendedUserListAdapter(getActivity(),ScreenUtils.getAppScreenWidth() / 2 - 8, ScreenUtils.getAppScreenHeight());
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);

        //关闭瀑布流间隙处理
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(recommendedUserListAdapter);
        recommendedUserListAdapter.openLoadAnimation(3);
        recommendedUserListAdapter.bindToRecyclerView(recyclerView);

        //初次加载数据传入
        setList();
        // Load-more starts disabled only when the initial page number is 1, so page 1 disables it
        // and page 2 enables it; showUserList later resets it from the last-page flag.
        smartRefreshLayout.setEnableLoadMore(initResponse.page != 1);
        if (list == null || list.size() <= 0){
            recommendedUserListAdapter.setEmptyView(R.layout.module_main_recommended_fragment_empty,recyclerView);
        }else {
            recommendedUserListAdapter.setNewData(list);
        }
        // Runs after setList so the presenter receives the converted list and starting page rather
        // than null.
        mPresent.setList(list,initResponse.page);
        //滚动状态变化时重新分配瀑布流span
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With gap handling turned off the layout manager does not rebalance columns on
                // its own, so span assignments are invalidated on every scroll state change to let
                // items be reassigned.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        //刷新用户列表
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh asks the presenter for REFRESH mode; the result and the closing
                // of the indicator come back through showUserList.
                mPresent.getRecmmendeedList(mPresent.REFRESH);
            }
        });
        //加载更多用户列表
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more uses LOAD_MORE mode; showUserList closes this indicator too.
                mPresent.getRecmmendeedList(mPresent.LOAD_MORE);

            }
        });

        //用户列表点击事件
        recommendedUserListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //注册数据统计事件
                Map<String, Object> map = new HashMap<>();
                // The analytics map records the recommended list as the source of the profile
                // visit.
                map.put(getString(com.renrotra.common.R.string.un_action_to_other_info),getString(com.renrotra.common.R.string.un_action_recommended));
                UmUtils.onEventObject(getActivity(), UmAction.ACTION_MAIN_USERINFO_BUTTON,map);
                // The tapped item's id is passed as the long extra "userId" to the user info
                // route.
                ARouter.getInstance().build("/module_main/activity/userinfo").withLong("userId", recommendedUserListAdapter.getItem(position).id).navigation();
            }
        });

    }

    /**
     * 初次加载数据传入转换
     */
    private void setList(){
        // Builds a fresh list on each call, copying 14 fields from every initial user into a
        // UsersDTO in the same order, so the first page uses the same item type as later network
        // pages.
        list = new ArrayList<>();
        for (InitResponse.usersBean users : initResponse.users) {
            UserInfoResponse.UsersDTO usersDTO = new UserInfoResponse.UsersDTO();
            usersDTO.age = users.age;
            usersDTO.brief = users.brief;
            usersDTO.cityName = users.cityName;
            usersDTO.id = users.id;
            usersDTO.head = users.head;
            usersDTO.constellation = users.constellation;
            usersDTO.occupation = users.occupation;
            usersDTO.nick = users.nick;
            usersDTO.provinceName = users.provinceName;
            usersDTO.headWidth = users.headWidth;
            usersDTO.headHeight = users.headHeight;
            usersDTO.verified = users.verified;
            usersDTO.vipExpire = users.vipExpire;
            usersDTO.unlock = users.unlock;
            list.add(usersDTO);
        }
    }

    @Override
    protected void lazyInit() {
    }

    /**
     * 显示数据
     * @param isError
     * @param list
     * @param isLastPage
     */
    @Override
    public void showUserList(boolean isError, List<UserInfoResponse.UsersDTO> list,boolean isLastPage) {
        // Both indicators are closed before the error check, so a failed request still stops the
        // spinner; on error the list and adapter are left unchanged.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore(0);
        //没有出错 显示数据
        if (!isError){
            // The incoming list replaces the current one rather than being appended to it.
            this.list = list;
            if (this.list == null || this.list.size() < 1){
                recommendedUserListAdapter.setEmptyView(R.layout.module_main_recommended_fragment_empty,recyclerView);
            }

            // setNewData replaces the adapter contents; with a null or empty list the empty view
            // set just above is shown.
            recommendedUserListAdapter.setNewData(this.list);
            //注册数据统计事件 筛选提交
            if (isScreening){
                // Cleared before logging so the screening event is sent once; if the request
                // fails, the flag stays set until the next successful result.
                isScreening = false;
                Map<String,Object> map = new HashMap<>();
                map.put(getString(com.renrotra.common.R.string.un_action_screening_city),HomeScreeningConstant.cityName);
                // Ages are cast to int before joining, so 18.5 and 30.0 give "18-30".
                map.put(getString(com.renrotra.common.R.string.un_action_screening_age),(int)HomeScreeningConstant.startAge + "-" + (int)HomeScreeningConstant.endAge);
                map.put(getString(com.renrotra.common.R.string.un_action_screening_ignore_chat),getString(HomeScreeningConstant.recommendedIgnoreChat ? com.renrotra.common.R.string.un_action_yes : com.renrotra.common.R.string.un_action_no));
                UmUtils.onEventObject(getActivity(), UmAction.ACTION_MAIN_RECOMMENDER_SCREENING_BUTTON,map);
            }

            //是否是最后一页
            if (isLastPage){
                smartRefreshLayout.setEnableLoadMore(false);
                // The footer is added only when none exists, so repeated last-page results never
                // stack a second one.
                if(recommendedUserListAdapter.getFooterLayoutCount() == 0){
                    View footerView = getLayoutInflater().inflate(R.layout.view_no_more, null, false);
                    recommendedUserListAdapter.addFooterView(footerView);
                }
            }else {
                smartRefreshLayout.setEnableLoadMore(true);
                // Leaving the last page removes every footer, including the no-more view.
                recommendedUserListAdapter.removeAllFooterView();
            }
        }

    }

    @Override
    public void onNetWorkErrorClick() {
        super.onNetWorkErrorClick();
        // Retrying after a network error reloads the list with the presenter's FIRST mode.
        mPresent.getRecmmendeedList(mPresent.FIRST);
    }
}
