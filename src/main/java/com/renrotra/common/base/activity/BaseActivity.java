/*
 * Base for the app's activities: creation injects ARouter-routed fields, optionally registers the
 * activity with EventBus and adds it to the app's activity manager, and onDestroy undoes both.
 * Subclasses opt into EventBus by overriding useEventBus, which is read at both registration and
 * unregistration, so it must return the same value each time.
 */
package com.renrotra.common.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.renrotra.common.event.BaseActivityEvent;
import com.renrotra.common.utils.ActivityManagerUtil;
import com.renrotra.custom.widget.swipeback.SwipeBackLayout;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxAppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ARouter fills the activity's injected fields from the launching intent, so subclasses
		// can read them once super.onCreate returns.
		ARouter.getInstance().inject(this);
		if (useEventBus()) {
			EventBus.getDefault().register(this);
		}
		ActivityManagerUtil.getAppManager().addActivity(this);
	}


	/**
	 * Returning true makes onCreate register and onDestroy unregister; a value that changed
	 * between the two calls would leave them unpaired.
	 */
	protected boolean useEventBus() {
		return false;
	}

	/*
	 * 支持滑动返回
	 */
	protected void supportSwipeBackPressed(int edgeFlag) {
		// Color 0 is fully transparent ARGB, so the screen underneath shows through while the page
		// is dragged away by the swipe-back layout.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().getDecorView().setBackgroundDrawable(null);
		SwipeBackLayout mSwipeBackLayout = new SwipeBackLayout(this);
		mSwipeBackLayout.setEdgeTrackingEnabled(edgeFlag);
		mSwipeBackLayout.attachToActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (useEventBus()) {
			EventBus.getDefault().unregister(this);
		}
		ActivityManagerUtil.getAppManager().finishActivity(this);
	}

	@Override
	public void finish() {
		// The soft keyboard is hidden before the activity closes, so it does not stay open over
		// the next screen.
		KeyboardUtils.hideSoftInput(this);
		super.finish();
	}

	/**
	 * Empty main-thread subscriber; subclasses that enable EventBus override it to react to
	 * BaseActivityEvent posts.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public <T> void onEvent(BaseActivityEvent<T> event) {

	}
}
