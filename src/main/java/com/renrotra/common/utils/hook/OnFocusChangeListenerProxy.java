/*
 * Wraps a focus-change listener so that an extra callback runs on every focus change, then the
 * original runs; either one may be null and is then skipped.
 */
package com.renrotra.common.utils.hook;

import android.view.View;

public class OnFocusChangeListenerProxy implements View.OnFocusChangeListener {
    private View.OnFocusChangeListener object;
    private HookListenerContract.OnFocusChangeListener mlistener;

    public OnFocusChangeListenerProxy(View.OnFocusChangeListener object, HookListenerContract.OnFocusChangeListener listener) {
        this.object = object;
        this.mlistener = listener;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The extra callback runs first, so it sees each change before the original listener
        // reacts to it.
        if (mlistener != null) {
            mlistener.doInListener(view, b);
        }
        if (object != null) {
            object.onFocusChange(view, b);
        }
    }
}
