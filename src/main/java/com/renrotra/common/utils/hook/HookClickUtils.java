/*
 * Wraps the click listeners already attached to the views of an activity's window with
 * OnClickListenerProxy objects. It reaches them by reflection, through View's non-public
 * getListenerInfo method and the mOnClickListener field of View$ListenerInfo. startHook collects
 * the view tree under the decor view depth-first, then hooks each view and tags each proxy with
 * the activity's simple class name. Only listeners present when startHook runs are wrapped.
 * Reflection lookup failures are logged or printed and leave that view unchanged.
 */
package com.renrotra.common.utils.hook;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.renrotra.net.http.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HookClickUtils {

    private ListenerManager mListenerManager;

    /**
     * Lazy holder: INSTANCE is created on the first access to SingleHolder, that is, the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    private static class SingleHolder {
        public static final HookClickUtils INSTANCE = new HookClickUtils();
    }

    public static HookClickUtils getInstance() {
        return SingleHolder.INSTANCE;
    }

    private HookClickUtils() {
    }

    /**
     * Replaces the view's click listener with a proxy that wraps it. Returns without change when
     * the view is null, when it has no click listener (the proxy would have nothing to forward
     * to), or when the listener is already a proxy.
     */
    private void hook(View view,String name) throws IllegalAccessException, InvocationTargetException {
        if (view == null) {
            return;
        }
        try {
            Class localClass = Class.forName("android.view.View");
            //获取ListenerInfo
            if (localClass == null) {
                return;
            }
            Method localMethod = localClass.getDeclaredMethod("getListenerInfo");
            localMethod.setAccessible(true);
            // Called on the view itself to get its ListenerInfo holder, the object whose
            // mOnClickListener field is read and replaced below.
            Object localObject2 = localMethod.invoke(view);

            Class objectClass = Class.forName("android.view.View$ListenerInfo");
            Field localField = objectClass.getDeclaredField("mOnClickListener");
            localField.setAccessible(true);
            View.OnClickListener localObject5 = (View.OnClickListener) localField.get(localObject2);
            if (localObject5 == null) {
                return;
            }
            // Guard against double wrapping, so that running startHook again on the same views
            // does not stack one proxy inside another.
            if (localObject5 instanceof OnClickListenerProxy) {
                return;
            }
            //使用代理模式来获取点击事件，然后在代理方法中处理
            localField.set(localObject2, new OnClickListenerProxy(localObject5, name));
        } catch (NoSuchMethodException e) {
          // Only this failure is logged under the hookClick tag; class and field lookup failures
          // are just printed.
          LogUtils.e("hookClick","NoSuchMethodException="+e.getMessage());
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same replacement as hook, but with nested try blocks so field and class lookup
     * failures are also logged. The view must not be null: invoking an instance method with a null
     * receiver throws NullPointerException, and nothing here catches it.
     */
    private void hookView(View view, String activityName) throws IllegalAccessException, InvocationTargetException {
        try {
            Class localClass = Class.forName("android.view.View");
            //获取ListenerInfo
            if (localClass == null) {
                return;
            }
            Method localMethod = localClass.getDeclaredMethod("getListenerInfo");
            localMethod.setAccessible(true);
            Object localObject = localMethod.invoke(view);
            try {
                Class<?> aClass = Class.forName("android.view.View$ListenerInfo");
                try {
                    Field mOnClickListener = aClass.getDeclaredField("mOnClickListener");
                    mOnClickListener.setAccessible(true);
                    View.OnClickListener onClickListener = (View.OnClickListener) mOnClickListener.get(localObject);
                    if (onClickListener != null) {
                        if (onClickListener instanceof OnClickListenerProxy) {
                            return;
                        }
                        //使用代理模式来获取点击事件，然后在代理方法中处理
                        mOnClickListener.set(localObject, new OnClickListenerProxy(onClickListener,activityName));
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    LogUtils.e("hookClick","NoSuchFieldException="+e.getMessage());
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                LogUtils.e("hookClick","ClassNotFoundException="+e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            LogUtils.e("hookClick","NoSuchMethodException="+e.getMessage());
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Call this after the activity's layout is set and its click listeners are attached, because
     * only listeners present now are wrapped. The decor view is not in the list, so its own
     * listener is left as is. Exceptions from hook are caught per view, so one failing view does
     * not stop the rest.
     */
    public void startHook(Activity activity){
        String activityName = activity.getClass().getSimpleName();
        List<View> allViews = getAllChildViews(activity);
        for (View view : allViews) {

            if (view != null) {
                try {
                    hook(view,activityName);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
     }
    /**
     * Unlike hook and hookView, wraps unconditionally: a null listener becomes a proxy with
     * nothing to forward to, and an existing proxy is wrapped again.
     */
    private void hookSingleView(View view, String activityName) {
        try {
            Class<?> aClass = Class.forName("android.view.View");
            Method method = aClass.getDeclaredMethod("getListenerInfo");
            method.setAccessible(true);
            Object o = method.invoke(view);
            Class<?> aClass1 = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListener = aClass1.getDeclaredField("mOnClickListener");
            mOnClickListener.setAccessible(true);
            View.OnClickListener onClickListener = (View.OnClickListener) mOnClickListener.get(o);
            mOnClickListener.set(o, new OnClickListenerProxy(onClickListener,activityName));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the window's decor view, so the result covers the whole window hierarchy rather
     * than only the content layout, but leaves out the decor view itself.
     */
    public List<View> getAllChildViews(Activity activity) {
        View view = activity.getWindow().getDecorView();
        return getAllChildViews(view);
    }

    /**
     * Pre-order depth-first: each child is added before its own descendants. For a root with
     * children A (which holds A1) and B, the list is A, A1, B. A non-ViewGroup or an empty group
     * yields an empty list, and recursion depth equals tree depth.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }
}
