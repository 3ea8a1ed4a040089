/*
 * Base presenter that holds a context, a view and a CompositeDisposable. Subclasses pass their
 * RxJava subscriptions to add. onDestroy disposes them all and drops the view reference.
 */
package com.renrotra.common.base.mvp;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseCommonPresenter<V> implements IBaseContract.IPresenter {

    protected Context mContext;
    protected V mContractView;

    /**
     * rxjava 用于订阅事件管理。防止产生内存泄露
     */
    protected CompositeDisposable mCompositeDisposable;


    public BaseCommonPresenter(Context context, V mContractView) {
        this.mContext = context;
        this.mContractView = mContractView;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * rxjava 事件订阅管理
     */
    public void add(Disposable subscription) {
        // After onDestroy the disposable is not added, so it is no longer tracked by this
        // presenter.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.add(subscription);
        }
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();// 保证 activity 结束时取消所有正在执行的订阅
        }
        mContractView = null;
    }
}
