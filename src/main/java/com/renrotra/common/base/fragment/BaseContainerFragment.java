/*
 * Fragment counterpart of the container activity, with lazy loading: the subclass's
 * onCreateContentViewLazy is deferred until the fragment is visible to the user, as signalled
 * through setUserVisibleHint. isInit records whether content was built. isStart pairs the start
 * and stop hooks. isVisibleToUserState keeps a hint that arrived before the view existed. The
 * *Lazy lifecycle hooks fire only while content exists. onDestroyView releases the presenter and
 * resets these flags, so a recreated view is built lazily again.
 */
package com.renrotra.common.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.renrotra.common.event.BaseFragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseContainerFragment<P extends IBaseContract.IPresenter> extends Fragment
		implements IBaseContract.IView, IBaseState, LoadingOrEmptyLayout.OnReloadClickListener {
	protected Context mContext;

	protected ViewGroup mRootContainer;
	protected ViewGroup mContentContainer;
	protected LoadingOrEmptyLayout mLoadingOrEmptyLayout;
	protected Unbinder mUnbinder;
	private P mPresenter;

	protected LayoutInflater mInflater;
	/**
	 * Makes onFragmentStartLazy and onFragmentStopLazy alternate across onStart and onStop.
	 */
	private boolean isStart = false;
	protected boolean isInit = false;
	/**
	 * Stays -1 until setUserVisibleHint is first called, then holds 0 for hidden or 1 for visible,
	 * so onCreateView can use a hint that arrived earlier.
	 */
	protected int isVisibleToUserState = -1;
	private static final int VISIBLE_STATE_NOTSET = -1;
	private static final int VISIBLE_STATE_GONE = 0;
	protected static final int VISIBLE_STATE_VISIABLE = 1;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (useEventBus()) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInflater = inflater;
		// Set here, so getPresenter and replaceEmptyDataLayout require onCreateView to have run
		// first.
		mContext = mInflater.getContext();
		// attachToRoot is false because the framework attaches the returned view itself.
		View mRootView = inflater.inflate(R.layout.fragment_base_container, container, false);
		mRootContainer = mRootView.findViewById(R.id.layout_base_root);
		mContentContainer = mRootView.findViewById(R.id.layout_base_content);
		mLoadingOrEmptyLayout = mRootView.findViewById(R.id.layout_base_loading_empty);
		mLoadingOrEmptyLayout.setOnReloadClickListener(this);
		mLoadingOrEmptyLayout.setVisibility(View.GONE);
		onCreateView(savedInstanceState);
		return mRootView;
	}

	private void onCreateView(Bundle savedInstanceState) {
		boolean isVisibleToUser;
		// Example: a pager calls setUserVisibleHint(false) before the view exists, so the state is
		// 0 and content is deferred. With no hint call at all, getUserVisibleHint's default
		// decides.
		if (isVisibleToUserState == VISIBLE_STATE_NOTSET) {
			isVisibleToUser = getUserVisibleHint();
		} else {
			isVisibleToUser = isVisibleToUserState == VISIBLE_STATE_VISIABLE;
		}
		// In lazy mode, content is built only when visible and not yet built. With lazy loading
		// off, it is built at once. The returned View is discarded, so implementations must add
		// their views to the container themselves.
		if (isLazyLoad()) {
			if (isVisibleToUser && !isInit) {
				isInit = true;
				onCreateContentViewLazy(mInflater, mContentContainer);
			}
		} else {
			isInit = true;
			onCreateContentViewLazy(mInflater, mContentContainer);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisibleToUserState = isVisibleToUser ? VISIBLE_STATE_VISIABLE : VISIBLE_STATE_GONE;
		// mContentContainer is null before onCreateView and after onDestroyView, so a hint then
		// only records state. When content is built here, onResumeLazy is called directly, because
		// an earlier onResume skipped it while isInit was false.
		if (isVisibleToUser && !isInit && mContentContainer != null) {
			isInit = true;
			onCreateContentViewLazy(mInflater, mContentContainer);
			onResumeLazy();
		}
		// isStart is not checked here, so two visible hints in a row fire onFragmentStartLazy
		// twice.
		if (isInit && mContentContainer != null) {
			if (isVisibleToUser) {
				isStart = true;
				onFragmentStartLazy();
			} else {
				isStart = false;
				onFragmentStopLazy();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Example: when the app goes to the background while this page is visible, onStop fires
		// the stop hook and clears isStart; coming back, onStart fires the start hook again.
		if (isInit && !isStart && getUserVisibleHint()) {
			isStart = true;
			onFragmentStartLazy();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (isInit && isStart && getUserVisibleHint()) {
			isStart = false;
			onFragmentStopLazy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume and pause hooks depend only on content existing, not on the visibility hint.
		if (isInit) {
			onResumeLazy();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (isInit) {
			onPauseLazy();
		}
	}

	protected boolean isLazyLoad() {
		return true;
	}

	protected abstract P providePresenter(Context context);

	protected abstract View onCreateContentViewLazy(LayoutInflater inflater, ViewGroup container);

	@Override
	public void showLoadingLayout() {
		// The isAdded checks ignore state changes requested while the fragment is not attached,
		// for example from a late presenter callback.
		if (isAdded()) {
			mContentContainer.setVisibility(View.GONE);
			mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
			mLoadingOrEmptyLayout.showLoadingLayout();
		}
	}

	@Override
	public void showNetErrorLayout() {
		if (isAdded()) {
			mContentContainer.setVisibility(View.GONE);
			mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
			mLoadingOrEmptyLayout.showNetErrorLayout();
		}
	}

	@Override
	public void showEmptyDataLayout() {
		showEmptyDataLayout(getString(R.string.error_empty_data));
	}

	@Override
	public void showEmptyDataLayout(String emptyMessage) {
		if (isAdded()) {
			mContentContainer.setVisibility(View.GONE);
			mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
			mLoadingOrEmptyLayout.showEmptyDataLayout(emptyMessage);
		}
	}

	@Override
	public void showContentLayout() {
		if (isAdded()) {
			mContentContainer.setVisibility(View.VISIBLE);
			mLoadingOrEmptyLayout.setVisibility(View.GONE);
			mLoadingOrEmptyLayout.showContentLayout();
		}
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

	public void setStateViewHeight(int height) {
		ViewGroup.LayoutParams layoutParams = mLoadingOrEmptyLayout.getLayoutParams();
		layoutParams.height = height;
		mLoadingOrEmptyLayout.setLayoutParams(layoutParams);
	}

	public void replaceEmptyDataLayout(int emptyDataLayoutId) {
		// Uses mContext, so it only works once onCreateView has run.
		replaceEmptyDataLayout(LayoutInflater.from(mContext).inflate(emptyDataLayoutId, null), Gravity.TOP);
	}

	public void replaceEmptyDataLayout(View emptyDataView, int gravity) {
		mLoadingOrEmptyLayout.replaceEmptyDataLayout(emptyDataView, gravity);
	}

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

	/**
	 * The presenter is built from mContext. onDestroyView clears it, so the next view gets a fresh
	 * presenter.
	 */
	protected P getPresenter() {
		if (mPresenter == null) {
			mPresenter = providePresenter(mContext);
		}
		return mPresenter;
	}

	protected void onReloadData() {

	}

	@Override
	public void onReload() {
		onReloadData();
	}

	protected boolean useEventBus() {
		return false;
	}

	@Override
	public void onDestroy() {
		// Registration spans onCreate to onDestroy, so it survives view recreation, unlike the
		// presenter.
		super.onDestroy();
		if (useEventBus()) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Listens for BaseFragmentEvent, a separate type from the activity's BaseActivityEvent.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public <T> void onEvent(BaseFragmentEvent<T> event) {

	}

	@Override
	public void onDestroyView() {
		// Order: the presenter and binding are released first, then onDestroyViewLazy runs only if
		// content was built, then reset. Clearing isInit and mContentContainer last keeps later
		// hint changes away from the dead views until onCreateView runs again.
		super.onDestroyView();
		if (mPresenter != null) {
			mPresenter.onDestroy();
			mPresenter = null;
		}
		if (mUnbinder != null) {
			mUnbinder.unbind();
			mUnbinder = null;
		}
		if (isInit) {
			onDestroyViewLazy();
		}
		reset();
		isInit = false;
		mContentContainer = null;
	}

	protected void onFragmentStopLazy() {

	}

	protected void onFragmentStartLazy() {

	}

	protected void onDestroyViewLazy() {

	}

	protected void onResumeLazy() {

	}

	protected void onPauseLazy() {

	}

	protected void showFragment(Fragment fragment) {
		FragmentUtils.show(fragment);
	}

	protected void hideFragment(Fragment fragment) {
		FragmentUtils.hide(fragment);
	}

	protected void replaceFragment(int containerViewId, Fragment fragment) {
		// Uses the child fragment manager, so these fragments are nested inside this one.
		FragmentUtils.replace(getChildFragmentManager(), fragment, containerViewId);
	}

	protected void addFragment(int containerViewId, Fragment fragment) {
		FragmentUtils.add(getChildFragmentManager(), fragment, containerViewId);
	}

	public boolean isInit() {
		return isInit;
	}
}
