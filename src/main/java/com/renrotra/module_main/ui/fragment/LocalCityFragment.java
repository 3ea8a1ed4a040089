/*
 * Shows a pull-to-refresh list of nearby users, loaded page by page through a presenter that also
 * handles location permission and chat access. initView starts a permission check, and the
 * contract callbacks showPermissionState and getLocationSuccess call autoRefresh. The refresh
 * listeners then ask the presenter for users, and the results arrive in showUserList. Two
 * LiveDataBus channels link it to other screens: a screening event forces a refresh and marks the
 * next result for one analytics event, and an unlock event marks matching users in the adapter as
 * unlocked. Opening app settings from the empty view sets a flag, so the permission check runs
 * again in the next onStart.
 */
package com.renrotra.module_main.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.basemvp.fragment.BaseLazyFragment;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.permission.PermissionManger;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.module_main.R;
import com.renrotra.module_main.R2;
import com.renrotra.module_main.contract.LocalCityContract;
import com.renrotra.module_main.present.LocalCityPresent;
import com.renrotra.module_main.ui.adapter.LocalCityUserAdapter;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.main.UserInfoResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalCityFragment extends BaseLazyFragment<LocalCityPresent> implements LocalCityContract.LocalCityView {
    @BindView(R2.id.fragment_local_city_recycler_user_list)
    RecyclerView recyclerView;
    @BindView(R2.id.fragment_local_city_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private LocalCityUserAdapter localCityUserAdapter;
    /**
     * Set when a screening event arrives; showUserList clears it and sends one analytics event
     * with the chosen age range.
     */
    private boolean isScreening=false;
    /**
     * Last list given to showUserList; it is still null when initView first hands it to the
     * adapter.
     */
    List<UserInfoResponse.UsersDTO>  list;
    /**
     * Set to 2 after a successful location and to 1 when the permission state finds a saved city
     * name.
     */
    private int loadMode=1;
    /**
     * True from onEmptyClick opening app settings until the next onStart, which then checks
     * location permission again.
     */
    private boolean isOpenSettings=false;

    @Override
    protected int getContentLayoutID() {
        return R.layout.module_main_fragment_localcity;
    }

    public static LocalCityFragment newInstance() {
        LocalCityFragment fragment = new LocalCityFragment();
        return fragment;
    }

    @Override
    protected void lazyInit() {}

    public LocalCityFragment() {

    }

    @Override
    protected LocalCityPresent createPresenter() {
        return new LocalCityPresent(this,this);
    }

    @Override
    protected void initView() {
        // Starts the permission check with false; MainFragment passes true through
        // CheckoutLocationPermission the first time the city tab is selected.
        mPresent.CheckoutLocationPermission(false);
        LiveDataBus.get().with("MAIN_EVENT_SCREEING", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent baseEvent) {
                // Only key 1 of this shared channel concerns this list; MainFragment handles key 3
                // on the same channel.
                if (baseEvent.getKey()==1){
                    isScreening=true;
                    smartRefreshLayout.autoRefresh();
                }
            }
        });

        LiveDataBus.get().with("OTHER_USER_INFO", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent baseEvent) {
                if (baseEvent.getKey()==1){
                    if (localCityUserAdapter!=null){
                        // For key 1 the data must be a long user id; unlockCharState posts
                        // userBean.id here, so this fragment's own unlocks come back through the
                        // bus too.
                        long userId= (long) baseEvent.getData();
                        for (UserInfoResponse.UsersDTO users : localCityUserAdapter.getData()){
                            if (users.id==userId){
                                users.unlock=true;
                            }
                        }
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        localCityUserAdapter=new LocalCityUserAdapter(getActivity());
        recyclerView.setAdapter(localCityUserAdapter);
                // Binding to the RecyclerView lets setEmptyView later inflate the empty layout
                // into it.
                localCityUserAdapter.bindToRecyclerView(recyclerView);
        localCityUserAdapter.setNewData(list);
        localCityUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.start_to_local_char){
                    Map<String,Object> hashMap=new HashMap<>();
                    // Analytics records the tapped user's unlock flag, mapped to one of two
                    // strings, before the presenter checks chat permission for that item and
                    // position.
                    hashMap.put(getString(R.string.un_action_screening_lock_style),localCityUserAdapter.getItem(position).unlock?getString(R.string.un_action_screening_lock):getString(R.string.un_action_screening_unlock));
                    UmUtils.onEventObject(getActivity(), UmAction.ACTION_MAIN_CITY_CHAR_BUTTON,hashMap);
                    mPresent.checkoutChatPermissions(localCityUserAdapter.getItem(position),position);
                }
            }
        });

        localCityUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看用户资料
                Map<String,Object> hashMap=new HashMap<>();
                hashMap.put(getString(R.string.un_action_to_other_info),getString(R.string.un_action_location));
                UmUtils.onEventObject(getActivity(), UmAction.ACTION_MAIN_USERINFO_BUTTON,hashMap);
                ARouter.getInstance().build("/module_main/activity/userinfo").withLong("userId",localCityUserAdapter.getItem(position).id).navigation();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down and load-more both call getLocalUserList and differ only in the
                // presenter's REFRESH or LOAD_MORE constant.
                mPresent.getLocalUserList(mPresent.REFRESH);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresent.getLocalUserList(mPresent.LOAD_MORE);
            }
        });
    }

    /**
     * Entry point for MainFragment, which calls it with true on the first selection of the city
     * tab.
     */
    public void CheckoutLocationPermission(boolean isRequsetUser) {
       mPresent.CheckoutLocationPermission(isRequsetUser);
    }

    @Override
    public void autoRefresh() {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void unlockCharState(boolean success, UserInfoResponse.UsersDTO userBean, int position) {
        // On success it posts key 1 with the user's id on OTHER_USER_INFO, and the observer in
        // initView sets unlock on every item with that id; failure does nothing here.
        if (success){
            //解锁
            LiveDataBus.get().with("OTHER_USER_INFO").postValue(new BaseEvent(1,userBean.id));
        }
    }

    @Override
    public void getLocationSuccess() {
        autoRefresh();
        loadMode=2;
    }

    @Override
    public void onNetWorkErrorClick() {
        super.onNetWorkErrorClick();
        // Retrying after a network error reloads through the same refresh listener.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void showUserList(boolean refresh, List<UserInfoResponse.UsersDTO> list, boolean isMore) {
        // Both indicators are stopped on every result, so whichever one is spinning ends even when
        // nothing else is updated.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // The list and footer are updated only when refresh is false; with refresh true the method
        // stops after ending the indicators.
        if (!refresh){
            mBaseLoadService.showSuccess();
            //更新UI
            this.list=list;

            // A null or empty result picks between two screens: with a known location it shows the
            // empty layout, and without one it asks the presenter for the no-location view.
            if (this.list == null || this.list.size() < 1) {
                if (HomeScreeningConstant.haveLocation){
                    //假设说有定位,但是服务器返回的数据是小于1，显示空的页面
                    localCityUserAdapter.setEmptyView(R.layout.module_main_local_fragment_empty,recyclerView);
                }else {
                    //假设说没有有定位,从来没结果
                    mPresent.showNoLocationView();
                }
            }
            if (isScreening){
                //友盟筛选事件
                isScreening=false;
                Map<String,Object> hashMap=new HashMap<>();
                // Both bounds are cast to int, so a start of 18 and an end of 30 are logged as
                // "18-30".
                hashMap.put(getString(R.string.un_action_screening_age),(int) HomeScreeningConstant.startAge+"-"+(int) HomeScreeningConstant.endAge);
                UmUtils.onEventObject(getActivity(), UmAction.ACTION_MAIN_CITY_SCREENING_BUTTON,hashMap);
            }
            // setNewData replaces every shown item with this list rather than appending to it.
            localCityUserAdapter.setNewData(this.list);
            // When isMore is true, load-more is turned off and a single "no more" footer is added;
            // the footer-count check stops repeated results from stacking footers, and false turns
            // load-more back on and removes them.
            if (isMore){
                smartRefreshLayout.setEnableLoadMore(false);
                if (localCityUserAdapter.getFooterLayoutCount()==0){
                    View inflate = getLayoutInflater().inflate(R.layout.view_no_more, null, false);
                    localCityUserAdapter.addFooterView(inflate);
                }
            }else {
                smartRefreshLayout.setEnableLoadMore(true);
                localCityUserAdapter.removeAllFooterView();
            }
        }
    }

    @Override
    public void showPermissionState(int openCityType) {
        // Type 0 asks the presenter to locate. Type 1 checks the saved city name: an empty name
        // shows the no-location view, and any other name refreshes with loadMode 1. Other values
        // are ignored.
        if (openCityType==0){
            //首次定位
            mPresent.LocaTion();
        }else if (openCityType==1){
            //通用刷新
            if (TextUtils.isEmpty(UserInfo.getUserBeanInfo().cityName)){
                //首次请求，定位失败
                mPresent.showNoLocationView();
            }else {
                //首次定位成功
                autoRefresh();
                loadMode=1;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only after onEmptyClick opened settings, and the flag is reset so ordinary returns
        // to the screen skip the check.
        if (isOpenSettings){
            mPresent.CheckoutLocationPermission(false);
            isOpenSettings=false;
        }
    }

    @Override
    public void onEmptyClick() {
        super.onEmptyClick();
        // Opens this app's detail settings page, where the user can grant location; the flag makes
        // onStart check the permission again on return.
        PermissionManger.getAppDetailSettingIntent(getContext());
        isOpenSettings=true;
    }
}
