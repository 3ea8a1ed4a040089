/*
 * Routes an Rx stream's outcome to overridable hooks: an item goes to onSuccess, an HttpLogicError
 * to onLogicError, and any other error is logged and passed to onFail. onComplete is called after
 * each of these.
 */
package com.renrotra.net.http.http;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HttpObserver<T> implements Observer<T> {

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onNext(T response) {
        try {
            // An exception thrown by onSuccess is turned into an onError call, so subclasses see
            // it in onFail (or in onLogicError) instead of it reaching the stream.
            onSuccess(response);
        } catch (Exception e) {
            onError(e);
        }
        onComplete();
    }

    @Override
    public final void onError(Throwable e) {
        if (e instanceof HttpLogicError) {
            onLogicError((HttpLogicError) e);
        } else {
            Log.e(Http.TAG, Log.getStackTraceString(e));
            onFail(e);
        }
        onComplete();
    }

    @Override
    public void onComplete() {

    }

    protected void onSuccess(T response) {

    }

    protected void onLogicError(HttpLogicError logicError) {

    }

    protected void onFail(Throwable throwable) {

    }
}
