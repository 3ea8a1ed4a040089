/*
 * Groups the callback interfaces that the proxy classes accept as extra listeners for click,
 * long-click and focus-change events.
 */
package com.renrotra.common.utils.hook;

import android.view.View;

public class HookListenerContract {
    public interface OnClickListener {
        void doInListener(View view);
    }

    public interface OnLongClickListener {
        void doInListener(View view);
    }

    public interface OnFocusChangeListener {
        void doInListener(View view, boolean focus);
    }
}
