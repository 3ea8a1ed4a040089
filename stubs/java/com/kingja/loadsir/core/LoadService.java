// Stand-in for LoadSir's LoadService (not served here): puts a frame in the target's place in its parent and shows either the target or one callback's view.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final FrameLayout loadLayout;
    private final View target;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    LoadService(View target, List<Callback> callbackList, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.onReloadListener = onReloadListener;
        for (Callback callback : callbackList) {
            callbacks.put(callback.getClass(), callback);
        }
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, target.getLayoutParams());
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showSuccess() {
        show(target);
    }

    public void showCallback(Class<? extends Callback> callback) {
        show(obtainView(callback));
    }

    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(loadLayout.getContext(), obtainView(callback));
        return this;
    }

    /**
     * An unregistered callback class fails here with a NullPointerException; LoadSir throws an
     * IllegalArgumentException naming it.
     */
    private View obtainView(Class<? extends Callback> callback) {
        View view = callbacks.get(callback).obtainRootView(loadLayout, onReloadListener);
        if (view.getParent() == null) {
            view.setVisibility(View.GONE);
            loadLayout.addView(view);
        }
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
