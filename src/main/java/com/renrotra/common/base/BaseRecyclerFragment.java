/*
 * Base fragment that lists data in a RecyclerView inside a SmartRefreshLayout and pages it through
 * a presenter. createContentView finds and wires the views, then onActivityCreated creates the
 * adapter and hooks up load-more, so the adapter only exists after the views do. A pull or a
 * load-more request goes to the presenter, which answers through onRefreshComplete or
 * onLoadMoreComplete; these replace or append the adapter's data and pass a LoadMore value to
 * canLoadMore. Subclasses supply the adapter and may override the layout manager, decoration,
 * header, footer and scroll hooks.
 */
package com.renrotra.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.R;
import com.renrotra.common.base.fragment.BaseContainerFragment;
import com.renrotra.common.base.mvp.BaseCommonContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseRecyclerFragment<P extends BaseCommonContract.Presenter, A extends BaseQuickAdapter, D> extends BaseContainerFragment<P> implements BaseCommonContract.View<List<D>> {
    protected SmartRefreshLayout mRefreshLayout;
    protected A mAdapter;
    protected RecyclerView mRecyclerView;
    protected ViewGroup mContainerLayout;
    protected ViewGroup mHeaderLayout;
    protected ViewGroup mFooterLayout;
    private boolean mCanLoadMore;

    public BaseRecyclerFragment() {
        mCanLoadMore = false;
    }

    @Override
    protected View onCreateContentViewLazy(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot true, inflate returns the container itself, so the lookups in
        // createContentView search the container.
        View view = inflater.inflate(R.layout.fragment_base_recycler, container, true);
        createContentView(inflater, view);
        return view;
    }

    protected void createContentView(LayoutInflater inflater, View view) {
        mContainerLayout = view.findViewById(R.id.layout_container);
        mRefreshLayout = view.findViewById(R.id.layout_base_refresh);
        mHeaderLayout = view.findViewById(R.id.layout_base_header);
        mFooterLayout = view.findViewById(R.id.layout_base_footer);
        mRecyclerView = view.findViewById(R.id.rv_base_recycler);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Whatever manager is returned here decides the scroll listener's branch and the result of
        // getSpanCount.
        mRecyclerView.setLayoutManager(generateLayoutManager(mContext));
        mRecyclerView.addItemDecoration(generateSpaceDecoration(mContext));
        mRecyclerView.addOnScrollListener(new OnRecyclerViewScrollListener());
        mRefreshLayout.setOnRefreshListener(new OnPullRefreshListener());
        mRefreshLayout.setHeaderHeight(60f);
        // The returned views are ignored, so an override must add its header or footer to the
        // given parent itself.
        onCreateHeaderView(inflater, mHeaderLayout);
        onCreateFooterView(inflater, mFooterLayout);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the content view exists; getRecyclerView() would be null before
        // createContentView.
        mAdapter = generateAdapter(mContext);
        getRecyclerView().setAdapter(mAdapter);
        getAdapter().setOnLoadMoreListener(new OnLoadMoreListener(), getRecyclerView());
    }

    protected void onRefreshData() {
        // Offline, the spinner is stopped and a NETWORK error is shown without asking the
        // presenter for anything.
        if (!NetworkUtils.isConnected()){
            onRefreshComplete();
            showErrorToast(ErrorException.builder(ErrorException.Error.NETWORK));
            return;
        }
        getPresenter().onRefreshData(0);
    }

    @Override
    protected void onReloadData() {
        // Passes 256 instead of the 0 used for a pull refresh, and skips the connectivity check;
        // the presenter decides what each value means.
        getPresenter().onRefreshData(256);
    }

    public void onLoadMoreData() {
        getPresenter().onLoadMoreData();
    }

    @Override
    public void onRefreshComplete(List<D> list, LoadMore loadMore) {
        // Stops the refresh spinner first, then replaces the whole list rather than appending.
        onRefreshComplete();
        getAdapter().setNewData(list);
        canLoadMore(loadMore);
    }

    @Override
    public void onLoadMoreComplete(List<D> list, LoadMore loadMore){
        // Appends to the current list; no refresh spinner runs here, so none is finished.
        getAdapter().addData(list);
        canLoadMore(loadMore);
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected void setEnableRefresh(boolean enableRefresh) {
        mRefreshLayout.setEnableRefresh(enableRefresh);
    }

    protected void onRefreshComplete() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Maps the presenter's LoadMore onto the adapter's load-more footer: COMPLETE and FAILED keep
     * paging possible, NOMORE and DISABLE end it, DISABLE passing true to loadMoreEnd.
     * LOCALCOMPLETE has no case, so the flag and adapter are left as they were.
     */
    protected void canLoadMore(LoadMore loadMore) {
        switch (loadMore) {
            case COMPLETE:
                mCanLoadMore = true;
                getAdapter().loadMoreComplete();
                break;
            case NOMORE:
                mCanLoadMore = false;
                getAdapter().loadMoreEnd();
                break;
            case DISABLE:
                mCanLoadMore = false;
                getAdapter().loadMoreEnd(true);
                break;
            case FAILED:
                mCanLoadMore = true;
                getAdapter().loadMoreFail();
                break;
        }
    }

    protected A getAdapter() {
        return mAdapter;
    }

    protected RecyclerView.LayoutManager generateLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    protected RecyclerView.ItemDecoration generateSpaceDecoration(Context context) {
        return new BaseDefaultItemDecoration(context);
    }

    protected abstract A generateAdapter(Context context);

    public View onCreateHeaderView(LayoutInflater inflater, ViewGroup parent){
        return null;
    }

    public View onCreateFooterView(LayoutInflater inflater, ViewGroup parent){
        return null;
    }

    protected void onScrollStateChangedEvent(int newState) {
    }

    protected void onScrolledEvent(int position) {
    }

    /**
     * A grid with 3 spans returns 3; a linear or staggered manager returns 1, since
     * StaggeredGridLayoutManager is not a GridLayoutManager.
     */
    protected int getSpanCount() {
        RecyclerView.LayoutManager manager = getRecyclerView().getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    private class OnLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            onLoadMoreData();
        }
    }

    private class OnPullRefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            onRefreshData();
        }
    }

    private class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
            if (getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Counts the children attached to the RecyclerView, which can include partly
                // visible rows.
                int visibleItemCount = recyclerView.getChildCount();
                onScrolledEvent(firstVisibleItem);
                // Example: 20 items, first visible 15 and 5 children give 20 <= 20, so the last
                // item is in view and the flag is cleared until canLoadMore sets it again.
                if (mCanLoadMore && totalItemCount <= (firstVisibleItem + visibleItemCount)) {
                    mCanLoadMore = false;
                }
            } else if (getRecyclerView().getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // Staggered layouts have no single first-visible position, so hooks receive -1.
                onScrolledEvent(-1);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Forwards every scroll-state change to the subclass hook.
            onScrollStateChangedEvent(newState);
        }
    }
}
