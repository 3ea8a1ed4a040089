/*
 * Base for pager adapters that caches one item per position in a SparseArrayCompat: build() asks
 * getItem for each position from getCount() - 1 down to 0 and stores it, and get() reads only that
 * cache.
 */
package com.renrotra.common.base;

import androidx.collection.SparseArrayCompat;

/**
 * T   item 类型
 */
public abstract class BasePagerIndicatorAdapter<T> {
    public static final int STATUS_REFRESH = 1;
    public static final int STATUS_UPDATE = 2;

    private SparseArrayCompat<T> mFragments;

    public BasePagerIndicatorAdapter(){
        mFragments = new SparseArrayCompat<>();
    }

    public BasePagerIndicatorAdapter build() {
        for (int i = getCount() - 1; i >= 0; i --) {
            mFragments.put(i, getItem(i));
        }
        return this;
    }

    public T get(int position){
        return getFragments().get(position);
    }

    public abstract T getItem(int position);

    public void show(int status){}

    public void update(int status){}

    /**
     * Returns 0 unless overridden, in which case build() stores nothing and get() returns null for
     * every position.
     */
    public int getCount() {
        return 0;
    }

    public SparseArrayCompat<T> getFragments() {
        return mFragments;
    }

}
