/*
 * Base presenter that keeps a view reference and a container for RxJava subscriptions.
 * Subscriptions passed to add go into that container while it exists, and onDestroy disposes them
 * all and drops both references, so any add after it is ignored.
 */
package com.renrotra.common.basemvp.present;

import com.renrotra.common.basemvp.contract.BaseMvpContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseMvpPresent<V> implements BaseMvpContract.IPresent {

    protected V mvpView;

    protected CompositeDisposable mCompositeDisposable;

    public BaseMvpPresent(V mvp) {
        mvpView = mvp;
    }

    public void add(Disposable disposable) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            // Disposing cancels every subscription still running, so none can call back into a
            // view that is gone.
            mCompositeDisposable.dispose();
        }
        mvpView = null;
        mCompositeDisposable = null;
    }

}
