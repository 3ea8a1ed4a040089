/*
 * Lets the user pick a city from grouped lists passed in through the intent, with a side index of
 * group keys. Each tap on an index entry calls moveToPosition, which scrolls the city list so that
 * group sits at the top. It uses a custom smooth scroller, plus a scroll listener for targets
 * below the visible range. Page stay time is recorded between onResume and onPause, and a bus
 * event with key 3 closes the screen.
 */
package com.renrotra.module_main.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.module_main.R;
import com.renrotra.module_main.R2;
import com.renrotra.module_main.contract.ChooseCityContract;
import com.renrotra.module_main.present.ChooseCityPresent;
import com.renrotra.module_main.ui.adapter.CityListAdapter;
import com.renrotra.module_main.ui.adapter.LetterAdapter;
import com.renrotra.net.http.response.main.LocalCityResponse;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_main/activity/chooseCity")
public class ChooseCityActivity extends BaseUIActivity<ChooseCityPresent> implements ChooseCityContract.ChooseCityView {
    @BindView(R2.id.recycler_city_list)
    RecyclerView mRecyclerCityView;
    @BindView(R2.id.recycler_letter)
    RecyclerView mRecyclerLetterView;
    private LinearLayoutManager linearLayoutManager;
    private CityListAdapter cityListAdapter;
    private LetterAdapter letterAdapter;
    private List<String> letterList;
    private LocalCityResponse response;

    @Override
    public ChooseCityPresent ProvidePresent() {
        return new ChooseCityPresent(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmUtils.onPageStart(UmAction.ACTION_STAY_CHOOSE_CITY_TIME);
    }
    @Override
    public void onPause() {
        super.onPause();
        UmUtils.onPageEnd(UmAction.ACTION_STAY_CHOOSE_CITY_TIME);
    }


    @Override
    public void initView() {
        // The launching intent must carry a LocalCityResponse with a non-null list, as it is read
        // without checks below.
        this.response=(LocalCityResponse) getIntent().getSerializableExtra("LocalCityResponse");
        linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(recyclerView.getContext()) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // Scroll time per pixel, in milliseconds, shrinks as screen
                                // density grows; at 480 dpi each pixel takes about 0.002 ms.
                                return 1f / displayMetrics.densityDpi;
                            }

                            @Override
                            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                                // Always the distance that brings the target's start to the list's
                                // start, ignoring snapPreference, so the chosen group lands at the
                                // top.
                                return (boxStart - viewStart);
                            }
                        };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };

        mRecyclerCityView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step for targets below the last visible item. The first smooth scroll
                // only brings such a target on screen. Once the scroll state changes,
                // moveToPosition runs again, now finds the item visible, and scrolls it to the
                // top.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    moveToPosition(mToPosition);
                }
            }
        });


        mRecyclerCityView.setLayoutManager(linearLayoutManager);
        mRecyclerLetterView.setLayoutManager(new LinearLayoutManager(this));
        cityListAdapter = new CityListAdapter(this);
        letterAdapter = new LetterAdapter();
        mRecyclerCityView.setAdapter(cityListAdapter);
        mRecyclerLetterView.setAdapter(letterAdapter);

        cityListAdapter.setNewData(response.list);
        letterList=new ArrayList<>();
        // One key per group, in list order, so a letter's adapter position is also the position of
        // its group in the city list.
        for (LocalCityResponse.ListDTO cityDTO : response.list) {
            letterList.add(cityDTO.key);
        }
        letterAdapter.setNewData(letterList);
        letterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                moveToPosition(position);
            }
        });
        // Observing with this activity as lifecycle owner ties the subscription to the activity's
        // lifecycle; only events with key 3 close the screen.
        LiveDataBus.get().with("MAIN_EVENT_SCREEING", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent event) {
                if(event.getKey() == 3){
                    finish();
                }
            }
        });

    }

    //目标项是否在最后一个可见项之后
    private boolean mShouldScroll;
    //记录目标项位置
    private int mToPosition;

    /**
     * 滑动到指定位置
     */
    public void moveToPosition(int position) {
        //先获取第一项和最后一项的Position
        int firstItem = mRecyclerCityView.getChildLayoutPosition(mRecyclerCityView.getChildAt(0));
        // Both positions come from the children currently laid out, so they bound the visible
        // range.
        int lastItem = mRecyclerCityView.getChildLayoutPosition(mRecyclerCityView.getChildAt(mRecyclerCityView.getChildCount() - 1));
        //然后区分情况
        if (position < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerCityView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            // Example: with items 5 to 12 visible and position 8, movePosition is 3, and the list
            // scrolls by the top offset of its fourth child, bringing item 8 to the top.
            if (movePosition >= 0 && movePosition < mRecyclerCityView.getChildCount()) {
                int top = mRecyclerCityView.getChildAt(movePosition).getTop();
                mRecyclerCityView.smoothScrollBy(0, top);
            }
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerCityView.smoothScrollToPosition(position);
            //这里这个变量是用在RecyclerView滚动监听里面的
            mToPosition = position;
            // Set after the scroll starts, so the listener picks it up on the following state
            // change and clears it before the second move.
            mShouldScroll = true;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_main_activity_choose_city;
    }

    @Override
    public CharSequence getBarTitle() {
        return "选择城市";
    }
}
