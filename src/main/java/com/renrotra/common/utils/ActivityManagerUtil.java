/*
 * Keeps a process-wide stack of activities so code can finish one of them or all of them. Nothing
 * here watches the lifecycle, so activities must be pushed with addActivity and removed through
 * finishActivity. It also offers a helper that adds a tagged fragment to a container.
 */
package com.renrotra.common.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class ActivityManagerUtil {

    private static final ActivityManagerUtil instance = new ActivityManagerUtil();
    /**
     * Holds strong references, so an activity stays reachable until one of the finish methods
     * removes it.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManagerUtil() {
    }

    public static ActivityManagerUtil getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈并结束（已在结束中的不再 finish）
     */
    public void finishActivity(Activity activity) {
        // Null is ignored. An activity that was never pushed is still finished.
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // finish only requests the close and leaves the stack unchanged during the loop; the whole
        // stack is cleared in one step afterwards.
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public static void addFragmentToActivityWithTag(FragmentManager fragmentManager, Fragment fragment, int frameId, String tag) {
        // commitAllowingStateLoss lets the add go through even after state is saved. The add is
        // lost if the activity is then recreated.
        fragmentManager.beginTransaction().add(frameId, fragment, tag).commitAllowingStateLoss();
    }
}
