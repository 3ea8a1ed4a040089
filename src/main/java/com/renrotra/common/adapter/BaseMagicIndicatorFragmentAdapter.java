package com.renrotra.common.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseMagicIndicatorFragmentAdapter extends FragmentStatePagerAdapter {
    private List<String> titleList;
    private List<Fragment> list;

    public BaseMagicIndicatorFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
        list = new ArrayList<>();
        titleList = new ArrayList<>();
    }

    public BaseMagicIndicatorFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        list = new ArrayList<>();
        titleList = new ArrayList<>();
    }

    /**
     * The lists are kept, not copied. Changes made later through the getters change the pages and
     * titles directly.
     */
    public BaseMagicIndicatorFragmentAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> list,List<String> titleList) {
        super(fm, behavior);
        this.list = list;
        this.titleList = titleList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public List<String> getTitleList() {
        return titleList;
    }

    public List<Fragment> getFragmentList() {
        return list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must be within the fragment list; getCount is based on that list alone.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives blank titles. Otherwise titleList must be at least as
        // long as the fragment list.
        if (titleList == null || titleList.size() == 0)
            return "";
        return titleList.get(position);
    }

    /**
     * Returning null means the adapter saves no fragment state. After a restore, pages come from
     * getItem again.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
