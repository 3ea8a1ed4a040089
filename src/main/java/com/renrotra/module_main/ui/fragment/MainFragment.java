/*
 * Hosts two tabs, a recommended list and a local-city list, in a ViewPager, using the InitResponse
 * passed to newInstance. initView reads the arguments, subscribes to two LiveDataBus channels and
 * inflates the ViewStub before building the pager, because vp_main is looked up only after that
 * inflation. Tab selection keeps checkoutNumber for the screening button and restyles both tab
 * views. The first time a selected tab's text equals the located city name, it asks the city
 * fragment to check location permission. Key 3 screening events are passed to the presenter's
 * dialog, and key 1 location events rename the city tab.
 */
package com.renrotra.module_main.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.renrotra.common.basemvp.fragment.BaseLazyFragment;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.module_main.R;
import com.renrotra.module_main.R2;
import com.renrotra.module_main.contract.MainContract;
import com.renrotra.module_main.present.MainPresent;
import com.renrotra.module_main.ui.adapter.LiveBaseFragmentAdapter;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.main.LocalCityResponse;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseLazyFragment<MainPresent> implements MainContract.MainView {
    //存在的列表
    private List<TabLayout.Tab> mTabList = new ArrayList<>();
    RecommendedFragment recommendedFragment;
    LocalCityFragment localCityFragment;
    ViewPager viewPager;
    @BindView(R2.id.tab_mian)
    TabLayout mTabTitle;
    //按钮
    private TabLayout.Tab tabRecommended;
    private TabLayout.Tab tabLocation;
    /**
     * 0 while the recommended tab is selected and 1 while the city tab is; passed to
     * getCityMessage.
     */
    private int checkoutNumber=0;
    //页面
    private List<Fragment> mFragmentList;
    //标题
    private List<String> mTitleList;
    private LiveBaseFragmentAdapter liveBaseFragmentAdapter;
    private boolean isLoad=false;
    private Handler mHandler=new Handler();
    /**
     * Cleared once the city fragment's permission check has been triggered, so that check runs at
     * most once per instance.
     */
    private boolean isFirset=true;
    @BindView(R2.id.view_stub)
    ViewStub viewStub;
    private InitResponse initResponse;
    private LocalCityResponse.TopDTO topDTO;

    //构造包装实例，传递数据
    public static MainFragment newInstance(InitResponse initResponse){
        MainFragment mainFragment=new MainFragment();
        Bundle bundle=new Bundle();
        // Stored as a Serializable argument; initView reads it back and hands it to
        // RecommendedFragment.
        bundle.putSerializable("initResponse",initResponse);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.module_main_fragment_main;
    }

    @Override
    protected void lazyInit() {
    }

    public MainFragment() {
    }

    @Override
    protected MainPresent createPresenter() {
        return new MainPresent(this,this);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // Requires arguments set by newInstance; with the bare constructor getArguments returns
        // null and this line throws.
        initResponse= (InitResponse) arguments.getSerializable("initResponse");
        LiveDataBus.get().with("MAIN_EVENT_SCREEING", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent baseEvent) {
                // Key 3 carries a TopDTO for the presenter's dialog; key 1 on the same channel is
                // handled by LocalCityFragment.
                if (baseEvent.getKey()==3){
                    topDTO=(LocalCityResponse.TopDTO)baseEvent.getData();
                    mPresent.changeDialog(topDTO);
                }
            }
        });

        LiveDataBus.get().with("LOCAL_USER_INFO", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent baseEvent) {
                if (baseEvent.getKey()==1){
                    // The city name becomes the tab text and is also copied into the custom view's
                    // TextView, which is what the tab displays.
                    tabLocation.setText(HomeScreeningConstant.locationCityName);
                    if (tabLocation.getCustomView()==null){
                        tabLocation.setCustomView(R.layout.module_main_tab_view);
                    }
                    TextView nameTextView = tabLocation.getCustomView().findViewById(R.id.tv_tab_name);
                    nameTextView.setText(tabLocation.getText());
                }
            }
        });

        viewStub.inflate();
        addFragment();
    }

    private void addFragment() {
        viewPager = getView().findViewById(R.id.vp_main);
        //初始化所需的集合
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        //默认添加推荐
        mTitleList.add("推荐");
        mTitleList.add("同城");
        localCityFragment = LocalCityFragment.newInstance();
        recommendedFragment = RecommendedFragment.newInstance(initResponse);

        mFragmentList.add(recommendedFragment);
        mFragmentList.add(localCityFragment);
        initFragment();
    }

    private void initFragment() {
        if (mTitleList.size() > 0) {
            liveBaseFragmentAdapter = new LiveBaseFragmentAdapter(getChildFragmentManager(), mTitleList.size(), mFragmentList, mTitleList);
            viewPager.setAdapter(liveBaseFragmentAdapter);
            mTabTitle.setupWithViewPager(viewPager);
            // Walks the tabs from last to first, giving each one the custom layout; the tab titled
            // with the recommended title becomes tabRecommended, and any other tab becomes
            // tabLocation.
            for (int i = mTitleList.size()-1; i >=0; i--) {
                TabLayout.Tab tab = mTabTitle.getTabAt(i).setText(mTitleList.get(i));
                tab.setCustomView(R.layout.module_main_tab_view);
                if (tab.getText().equals("推荐")){
                    tabRecommended = tab;
                }else {
                    tabLocation = tab;
                }
            }

            // A click on a custom view logs an analytics event and then selects its tab
            // explicitly.
            tabRecommended.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //推荐
                    UmUtils.onEventObject(getActivity(), UmAction.ACTION_MAIN_RECOMMENDER_BUTTON,null);
                    tabRecommended.select();

                }
            });
            tabLocation.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //同行
                    UmUtils.onEventObject(getActivity(), UmAction.ACTION_MAIN_CITY_BUTTON,null);
                    tabLocation.select();
                }
            });

            mTabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs are matched by text, so the city tab still counts as the
                    // non-recommended tab after it is renamed to the city name.
                    if (tab.getText().equals(tabRecommended.getText())){
                        //推荐
                        checkoutNumber=0;
                        setSelectad(tabRecommended, true);
                        setSelectad(tabLocation, false);
                    }else {
                        //同行
                        checkoutNumber=1;
                        setSelectad(tabLocation,true);
                        setSelectad(tabRecommended, false);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // With two titles, tab 0 is selected and both tabs are styled directly here as well as
            // through the listener.
            if (mTitleList.size() == 1) {
                setSelectad(mTabList.get(0), true);
            } else if (mTitleList.size() > 1) {
                mTabTitle.getTabAt(0).select();
                setSelectad(tabRecommended, true);
                setSelectad(tabLocation, false);
            }
        }
    }

    @OnClick(R2.id.img_main_screening)
    public void onViewClicked(View view) {
        if (view.getId()==R.id.img_main_screening){
            // checkoutNumber tells the presenter which tab is active when screening is opened.
            mPresent.getCityMessage(checkoutNumber);
        }
    }

    private void setSelectad(TabLayout.Tab tab, boolean select) {
        // The permission check fires only when the selected tab's text equals
        // HomeScreeningConstant.locationCityName, for example after a LOCAL_USER_INFO event
        // renamed the tab; isFirset then stops any repeats.
        if (select&&isFirset){
            if (tab.getText().equals(HomeScreeningConstant.locationCityName)){
               localCityFragment.CheckoutLocationPermission(true);
                isFirset=false;
            }
        }
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.module_main_tab_view);
        }
        TextView nameTextView = tab.getCustomView().findViewById(R.id.tv_tab_name);
        nameTextView.setText(tab.getText());
        View view = tab.getCustomView().findViewById(R.id.img_tab_icon);
        // INVISIBLE keeps the icon's space, so the tab keeps the same width whether it is selected
        // or not.
        if (select) {
            view.setVisibility(View.VISIBLE);
            nameTextView.setTextAppearance(getContext(),com.renrotra.module_main.R.style.TabLayoutTextSelected);
        } else {
            view.setVisibility(View.INVISIBLE);
            nameTextView.setTextAppearance(getContext(),com.renrotra.module_main.R.style.TabLayoutTextUnSelected);
        }
    }
}
