/*
 * Pages a list of PhotoFragment instances through FragmentStatePagerAdapter, titling each page
 * with the fragment's getUrl value. To swap content, removeFragment drops the fragments held by
 * the manager, and setList then installs the new lists. setList does not notify, so the caller
 * triggers the refresh. Because getItemPosition always returns POSITION_NONE, each
 * notifyDataSetChanged makes the pager destroy and rebuild every page instead of keeping existing
 * ones.
 */
package com.renrotra.module_mine.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.renrotra.module_mine.ui.fragment.PhotoFragment;

import java.util.List;

public class PhotoBaeFragmentAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitleList;
    private List<PhotoFragment> mFagmentList;
    private FragmentManager fragmentManager;
    FragmentTransaction transaction;

    public PhotoBaeFragmentAdapter(@NonNull FragmentManager fm, int behavior, List<PhotoFragment> fragmentList, List<String> mTitleList) {
        super(fm, behavior);
        this.mFagmentList = fragmentList;
        this.mTitleList = mTitleList;
        this.fragmentManager = fm;
        // removeFragment commits this transaction and then begins the next one, since a
        // transaction can be committed only once.
        transaction = fragmentManager.beginTransaction();
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFagmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFagmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title comes from the fragment's url, not from mTitleList.
        return mFagmentList.get(position).getUrl();
    }

    public void removeFragment() {
        // Every fragment the manager reports is removed, not only this adapter's pages.
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commit();
        transaction = fragmentManager.beginTransaction();
    }

    public void setList(List<String> mTitleList, List<PhotoFragment> mFagmentList) {
        this.mTitleList = mTitleList;
        this.mFagmentList = mFagmentList;
    }

}
