/*
 * Backs a ViewPager with two parallel lists held by reference: position i shows the i-th fragment
 * with the i-th title.
 */
package com.renrotra.module_main.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LiveBaseFragmentAdapter extends FragmentPagerAdapter {
    private List<String> mTitleList;
    private List<Fragment> mFagmentList;

    public LiveBaseFragmentAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> mFagmentList, List<String> mTitleList) {
        super(fm, behavior);
        this.mFagmentList = mFagmentList;
        this.mTitleList = mTitleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFagmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list only. The title list must therefore be at
        // least as long, or getPageTitle throws IndexOutOfBoundsException.
        return mFagmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }
}
