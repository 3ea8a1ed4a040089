// Stand-in for LoadSir's Callback (not served here): one state view of a LoadService, inflated from onCreateView's layout.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {
    private View rootView;

    protected abstract int onCreateView();

    /**
     * Return true to consume a click on the state view; otherwise the OnReloadListener gets it.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * The state view, inflated again when the callback is used under another parent.
     */
    public View obtainRootView(ViewGroup parent, OnReloadListener listener) {
        if (rootView == null || rootView.getParent() != null && rootView.getParent() != parent) {
            final Context context = parent.getContext();
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(v -> {
                if (!onReloadEvent(context, v) && listener != null) {
                    listener.onReload(v);
                }
            });
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
