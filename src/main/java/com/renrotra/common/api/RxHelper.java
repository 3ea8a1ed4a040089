/*
 * Builds RxJava transformers, applied with compose, that subscribe on the io scheduler and deliver
 * results on the Android main thread. The Context version binds to a lifecycle only when the
 * context implements LifecycleProvider. The RxFragment version always binds.
 */
package com.renrotra.common.api;

import android.content.Context;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers on the main thread. When the caller is an
 * RxLifecycle activity or fragment, the stream also ends with the matching lifecycle event.
 */
public class RxHelper {

    public static <T> ObservableTransformer<T, T> observableIO2Main(final Context context) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // A plain Context, such as the application, gets no binding, so the stream runs until
            // it completes or the caller disposes it.
            return context instanceof LifecycleProvider
                    ? observable.compose(((LifecycleProvider<?>) context).<T>bindToLifecycle()) : observable;
        };
    }

    /**
     * The binding is the fragment's own, so the stream follows the fragment's lifecycle rather
     * than its activity's.
     */
    public static <T> ObservableTransformer<T, T> observableIO2Main(final RxFragment fragment) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<T>bindToLifecycle());
    }
}
