/*
 * Fragment base that defers loading until the page is really on screen. onResume,
 * setUserVisibleHint and onHiddenChanged all funnel into one check that runs lazyInit once. It
 * also turns off the divider and clears the back icon and title by default.
 */
package com.renrotra.common.basemvp.fragment;

import com.renrotra.common.basemvp.present.BaseMvpPresent;

/**
 * 懒加载 Fragment：视图创建后调用 initView；首次对用户可见时调用一次 lazyInit。
 * 默认不显示标题栏。
 */
public abstract class BaseLazyFragment<P extends BaseMvpPresent> extends BaseFragment<P> {

    /**
     * Set before lazyInit runs and never reset, so lazyInit fires at most once per fragment
     * instance, even if it throws or the view is rebuilt.
     */
    private boolean isLazyInitDone;

    /**
     * 首次可见时的初始化，只执行一次
     */
    protected abstract void lazyInit();

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyInit();
    }

    private void tryLazyInit() {
        // setUserVisibleHint can arrive before the fragment is resumed, and onResume repeats the
        // check, so whichever event comes last triggers it. Example: a second ViewPager tab is
        // resumed with hint false, so it waits until setUserVisibleHint(true) is called.
        if (!isLazyInitDone && isResumed() && !isHidden() && getUserVisibleHint()) {
            isLazyInitDone = true;
            lazyInit();
        }
    }

    @Override
    public boolean enableTitle() {
        return false;
    }

    @Override
    public int getBackImgRes() {
        return 0;
    }

    @Override
    public CharSequence getBarTitle() {
        return "";
    }

    @Override
    public boolean enableDivideLine() {
        return false;
    }
}
