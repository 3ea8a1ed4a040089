/*
 * Pager adapter backed by two parallel lists, fragments and titles, which addFragment and addTitle
 * fill in matching order. update casts pages to IBaseState to ask them to refresh. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged rebuilds every page and removals and clears take
 * effect.
 */
package com.renrotra.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentIndicatorAdapter<T extends com.renrotra.common.base.IBaseState> extends FragmentStatePagerAdapter {
    public static final int STATUS_REFRESH = 0x01;
    public static final int STATUS_UPDATE = 0x02;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    //通知指定页面刷新
    public void update(int position) {
        // Every added fragment must implement IBaseState, or the cast in getFragment throws.
        getFragment(position).update();
    }

    public void update() {
        for (int i = 0; i <= getCount() - 1; i++) {
            update(i);
        }
    }

    public BaseFragmentIndicatorAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        mFragmentList.add(fragment);
    }

    public void addTitle(String title) {
        mTitleList.add(title);
    }

    public IBaseState getFragment(int i) {
        return (IBaseState) mFragmentList.get(i);
    }

    /**
     * Returns the live list, so changes made through it affect the adapter directly.
     */
    public List<Fragment> getFragments(){
        return mFragmentList;
    }

    public String getTitle(int i) {
        return mTitleList.get(i);
    }

    public List<String> getTitles(){
        return mTitleList;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles every page gets an empty string; otherwise there must be at least as many
        // titles as fragments, or a missing index throws.
        if (mTitleList == null || mTitleList.size() == 0) return "";
        return mTitleList.get(position);
    }

    @Override
    public int getItemPosition(Object object){
        return FragmentStatePagerAdapter.POSITION_NONE;
    }

    /**
     * 移除页面
     *
     * @param index
     */
    public void remove(int index) {
        // Each list is bounds-checked on its own, so a shorter title list simply keeps fewer
        // entries; call notifyDataSetChanged afterwards to refresh the pager.
        if (mFragmentList !=null && index >= 0 && index < mFragmentList.size())
            mFragmentList.remove(index);
        if (mTitleList !=null && index >= 0 && index < mTitleList.size())
            mTitleList.remove(index);
    }

    /**
     * 清空链表
     */
    public void clear() {
        if (mFragmentList != null) mFragmentList.clear();
        if (mTitleList != null) mTitleList.clear();
    }


}
