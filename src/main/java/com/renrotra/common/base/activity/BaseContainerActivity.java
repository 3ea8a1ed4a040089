/*
 * Shared screen frame for activities: a title bar, a content container and a
 * loading/empty/network-error overlay, all taken from one base layout. onCreate runs init, which
 * sets the status bar, inflates the base layout, then initDefaultView finds and styles the views
 * before handing the content container to the subclass's onCreateView. Subclasses fill that
 * container and switch between content and overlay with the show* methods. The presenter comes
 * lazily from providePresenter. onDestroy tears down the presenter, any ButterKnife binding and
 * subclass state.
 */
package com.renrotra.common.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renrotra.common.R;
import com.renrotra.common.base.ErrorException;
import com.renrotra.common.base.IBaseState;
import com.renrotra.common.base.LoadingOrEmptyLayout;
import com.renrotra.common.base.mvp.IBaseContract;
import com.renrotra.common.event.BaseActivityEvent;
import com.renrotra.common.utils.ActivityManagerUtil;
import com.renrotra.common.utils.TransparentBarUtil;
import com.renrotra.custom.widget.TitleBarLayout;

public abstract class BaseContainerActivity<P extends IBaseContract.IPresenter> extends BaseActivity
		implements IBaseContract.IView, IBaseState, LoadingOrEmptyLayout.OnReloadClickListener {

	protected ViewGroup mRootContainer;
	protected LinearLayout mTitleLayout;
	protected TitleBarLayout mTitleBarLayout;
	protected View mViewDivide;
	protected ViewGroup mContentContainer;
	protected LoadingOrEmptyLayout mLoadingOrEmptyLayout;

	/**
	 * Not assigned in this class; a subclass that binds views stores its binder here, and
	 * onDestroy unbinds it and clears the field.
	 */
	protected Unbinder mUnbinder;

	/**
	 * Stays null when providePresenter is not overridden; onDestroy checks for null before
	 * destroying it.
	 */
	private P mPresenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}


	public void init() {
		// A statusBarColor of 0 means "not set" and becomes the transparent color resource. Any
		// other value is passed in the same slot as that resource ID, so overrides should return a
		// color resource ID.
		TransparentBarUtil.setStatusBar(this, isStatusBarEnabled(), statusBarTextDark(), statusBarColor() == 0 ? R.color.transparent : statusBarColor());
		// Must come before initDefaultView, whose findViewById lookups all target IDs in this base
		// layout.
		setContentView(R.layout.activity_base_container);

		initDefaultView();

		// getPresenter is lazy. If a subclass already called it inside onCreateView, this returns
		// that same instance instead of building a second one.
		mPresenter = getPresenter();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Called once from initDefaultView during onCreate, after the title bar defaults are set;
	 * implementations inflate their views into contentLayout.
	 */
	protected abstract void onCreateView(LayoutInflater inflater, ViewGroup contentLayout);

	protected void initDefaultView() {
		mRootContainer = findViewById(R.id.layout_base_root);
		mContentContainer = findViewById(R.id.layout_base_content);
		mTitleLayout = findViewById(R.id.layout_base_title);
		mTitleBarLayout = findViewById(R.id.title_bar);
		mViewDivide = findViewById(R.id.v_title_bottom_divide);
		mLoadingOrEmptyLayout = findViewById(R.id.layout_base_loading_empty);

		// The title stays hidden until a setTitleBarText call shows it. The overlay starts hidden
		// so the content is what appears first.
		mTitleLayout.setVisibility(View.GONE);
		mLoadingOrEmptyLayout.setVisibility(View.GONE);

		mLoadingOrEmptyLayout.setOnReloadClickListener(this);
		mTitleBarLayout.setTitleSize(18);
		mTitleBarLayout.setImmersive(true);
		mTitleBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
		mTitleBarLayout.setTitleColor(getResources().getColor(R.color.color_text1));
		mTitleBarLayout.setLeftImageResource(R.drawable.icon_black_back);

		mTitleBarLayout.setLeftClickFinish();

		onCreateView(LayoutInflater.from(this), mContentContainer);
	}


	protected void setTitleBarText(int stringId) {
		setTitleBarText(getString(stringId));
	}

	protected void setTitleBarText(String str) {
		setTitleBarText(str, false);
	}

	protected void setTitleBarText(CharSequence str) {
		setTitleBarText(str, false);
	}

	/**
	 * A null or empty title becomes "", but the title area is still made visible, so it shows an
	 * empty bar. The shorter overloads pass false, so they hide the divider.
	 */
	protected void setTitleBarText(CharSequence str, boolean showDivide) {
		if (TextUtils.isEmpty(str)) {
			str = "";
		}
		mTitleBarLayout.setTitle(str);
		mTitleLayout.setVisibility(View.VISIBLE);
		mViewDivide.setVisibility(showDivide ? View.VISIBLE : View.GONE);
	}

	protected void setTitleLeftResource(int resourceId) {
		mTitleBarLayout.setLeftImageResource(resourceId);
	}

	protected void setTitleBackgroundColor(int color) {
		// The argument is a color resource ID, not an ARGB value, because it is resolved through
		// getResources(); setTitleTextColor works the same way.
		mTitleBarLayout.setBackgroundColor(getResources().getColor(color));
	}

	protected void setTitleBackgroundDrawable(int drawableId) {
		mTitleBarLayout.setBackground(getResources().getDrawable(drawableId));
	}

	protected void setTitleTextColor(int color) {
		mTitleBarLayout.setTitleColor(getResources().getColor(color));
	}

	protected void addTitleAction(TitleBarLayout.Action action) {
		mTitleBarLayout.addAction(action);
	}

	protected void setTitleAlpha(float alpha) {
	}

	/**
	 * Each state method toggles the content container and the overlay in opposite directions, so
	 * only one of them is visible; showContentLayout is the only one that shows content again.
	 */
	@Override
	public void showLoadingLayout() {
		mContentContainer.setVisibility(View.GONE);
		mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
		mLoadingOrEmptyLayout.showLoadingLayout();
	}

	@Override
	public void showNetErrorLayout() {
		mContentContainer.setVisibility(View.GONE);
		mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
		mLoadingOrEmptyLayout.showNetErrorLayout();
	}

	@Override
	public void showEmptyDataLayout() {
		showEmptyDataLayout(getString(R.string.error_empty_data));
	}

	@Override
	public void showEmptyDataLayout(String emptyMessage) {
		mContentContainer.setVisibility(View.GONE);
		mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
		mLoadingOrEmptyLayout.showEmptyDataLayout(emptyMessage);
	}

	@Override
	public void showContentLayout() {
		mContentContainer.setVisibility(View.VISIBLE);
		mLoadingOrEmptyLayout.setVisibility(View.GONE);
		mLoadingOrEmptyLayout.showContentLayout();
	}

	@Override
	public void update() {

	}

	@Override
	public void reset() {

	}

	public void setBackgroundColor(int color) {
		mContentContainer.setBackgroundColor(color);
	}

	/**
	 * The height is in pixels and replaces whatever height the base layout gave the overlay.
	 */
	public void setStateViewHeight(int height) {
		ViewGroup.LayoutParams layoutParams = mLoadingOrEmptyLayout.getLayoutParams();
		layoutParams.height = height;
		mLoadingOrEmptyLayout.setLayoutParams(layoutParams);
	}

	public void replaceEmptyDataLayout(int emptyDataLayoutId) {
		// The view is inflated with no parent, so the root layout parameters in its XML are not
		// applied; it is placed with top gravity.
		replaceEmptyDataLayout(LayoutInflater.from(this).inflate(emptyDataLayoutId, null), Gravity.TOP);
	}

	public void replaceEmptyDataLayout(View emptyDataView, int gravity) {
		mLoadingOrEmptyLayout.replaceEmptyDataLayout(emptyDataView, gravity);
	}

	/**
	 * Only ErrorException produces a toast. CUSTOM shows the exception's own message, and NETWORK
	 * and SYSTEM show fixed strings. Other throwables and other error kinds are silently dropped.
	 */
	@Override
	public void showErrorToast(Throwable throwable) {
		if (throwable instanceof ErrorException) {
			ErrorException error = (ErrorException) throwable;
			switch (error.error) {
				case CUSTOM:
					ToastUtils.showShort(error.message);
					break;
				case NETWORK:
					ToastUtils.showShort(R.string.error_network_connect);
					break;
				case SYSTEM:
					ToastUtils.showShort(R.string.error_system);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onReload() {
		onReloadData();
	}

	protected void onReloadData() {

	}

	public boolean statusBarTextDark() {
		return true;
	}

	public boolean isStatusBarEnabled() {
		return true;
	}

	public int statusBarColor() {
		return 0;
	}

	/**
	 * Default is no presenter; override it to supply one.
	 */
	protected P providePresenter(Context context) {
		return null;
	}

	/**
	 * The first call builds and caches the presenter, and later calls return the cached one. If
	 * the provider returns null, every call asks it again.
	 */
	protected P getPresenter() {
		if (mPresenter == null) {
			mPresenter = providePresenter(this);
		}
		return mPresenter;
	}

	@Override
	public <T> void onEvent(BaseActivityEvent<T> event) {
		super.onEvent(event);
	}

	@Override
	protected void onDestroy() {
		// Runs after super.onDestroy, so EventBus unregistration and removal from the activity
		// manager have already happened. reset() comes last, after the presenter and binding are
		// released.
		super.onDestroy();
		if (mPresenter != null) {
			mPresenter.onDestroy();
		}
		if (mUnbinder != null) {
			mUnbinder.unbind();
			mUnbinder = null;
		}
		reset();
	}

	protected void finishAllActivity() {
		ActivityManagerUtil.getAppManager().finishAllActivity();
	}

	protected void showFragment(Fragment fragment) {
		FragmentUtils.show(fragment);
	}

	protected void hideFragment(Fragment fragment) {
		FragmentUtils.hide(fragment);
	}

	protected void replaceFragment(int containerViewId, Fragment fragment) {
		// Uses the activity's support fragment manager; the fragment base class uses its child
		// manager instead.
		FragmentUtils.replace(getSupportFragmentManager(), fragment, containerViewId);
	}

	protected void addFragment(int containerViewId, Fragment fragment) {
		FragmentUtils.add(getSupportFragmentManager(), fragment, containerViewId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected boolean isRecoveryProcess() {
		return true;
	}
}
