/*
 * Stands in for a view's click listener. It forwards each click to the listener it replaced and
 * logs under the hookClick tag when the clicked view is null. HookClickUtils builds it through the
 * activity-name constructor.
 */
package com.renrotra.common.utils.hook;

import android.view.View;

import com.renrotra.net.http.utils.LogUtils;

public class OnClickListenerProxy implements View.OnClickListener {

    private final static String TAG = "hookClick";
    private View.OnClickListener mOriginalListener;
    private HookListenerContract.OnClickListener mlistener;
    private String activity;

    public OnClickListenerProxy(View.OnClickListener mOriginalListener, String activity) {
        this.mOriginalListener = mOriginalListener;
        this.activity = activity;
    }

    public OnClickListenerProxy(View.OnClickListener original, HookListenerContract.OnClickListener listener) {
        this.mOriginalListener = original;
        this.mlistener = listener;
    }

    @Override
    public void onClick(View v) {
        // The original can be null, for example when hookSingleView wraps a view that had no click
        // listener; in that case nothing is forwarded.
        if (mOriginalListener != null) {
            mOriginalListener.onClick(v);
        }

        if (v==null){
            LogUtils.e(TAG,"v==null");
        }
    }

}
