/*
 * Wraps a long-click listener: the extra callback runs first, then the original decides whether
 * the long click counts as consumed.
 */
package com.renrotra.common.utils.hook;

import android.view.View;

public class OnLongClickListenerProxy implements View.OnLongClickListener{
    private View.OnLongClickListener object;

    private HookListenerContract.OnLongClickListener mlistener;

    public OnLongClickListenerProxy(View.OnLongClickListener object,HookListenerContract.OnLongClickListener slistener){
        this.object = object;
        this.mlistener = slistener;
    }

    @Override
    public boolean onLongClick(View view) {
        if (mlistener != null) {
            mlistener.doInListener(view);
        }
        if(object!=null){
          return   object.onLongClick(view);
        }
        // With no original listener this returns false, so the long click is reported as not
        // consumed even though the extra callback ran.
        return false;
    }
}
