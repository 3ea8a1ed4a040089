package com.renrotra.common.base.mvp;

import com.renrotra.common.base.LoadMore;

/**
 * desc 封装了常用的上拉加载，下拉刷新 View 逻辑
 */

public class BaseCommonContract {

    public interface Model extends IBaseContract.IModel {
    }

    /**
     * D is the page data type; both callbacks deliver the data together with a LoadMore value
     * telling the view whether another page can be requested.
     */
    public interface View<D> extends IBaseContract.IView {

        /**
         * 刷新数据完毕
         *
         * @param data       数据
         * @param isLoadMore 是否需要加载更多
         */
        void onRefreshComplete(D data, LoadMore isLoadMore);

        /**
         * 加载更多数据完毕
         *
         * @param data       加载更多的数据
         * @param isLoadMore 是否需要加载更多
         */
        void onLoadMoreComplete(D data, LoadMore isLoadMore);
    }

    public interface Presenter extends IBaseContract.IPresenter {

        /**
         * 刷新数据
         */
        void onRefreshData(int cache);

        /**
         * 请求加载更多数据
         */
        void onLoadMoreData();
    }
}
