/*
 * Base model that keeps its context as an RxAppCompatActivity; the constructor throws
 * ClassCastException for any other context.
 */
package com.renrotra.common.base.mvp;

import android.content.Context;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class BaseCommonModel implements BaseCommonContract.Model {

    protected RxAppCompatActivity mContext;

    public BaseCommonModel(Context context) {
        mContext = (RxAppCompatActivity) context;
    }
}
