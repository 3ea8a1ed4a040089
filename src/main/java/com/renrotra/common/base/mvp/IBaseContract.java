/*
 * Declares the base presenter, model and view contracts: presenter flags plus an onDestroy cleanup
 * hook, and view methods for an error toast and layout states.
 */
package com.renrotra.common.base.mvp;

/**
 * desc 基本接口
 *
 */

public class IBaseContract {

    public interface IPresenter{

        //用于表示是否从本地获取数据
        int WRITE_CACHE = 0x0000001;
        /**
         * Each flag is a hex value with a single bit set (1, 16, 256), so flags can be combined
         * with | and tested with &.
         */
        int READ_CACHE = 0x0000010;
        int SHOW_LOADING = 0x0000100;

        // destroy 的时候用于清理资源
        void onDestroy();
    }

    public interface IModel {
    }

    public interface IView {

        //toast 出错误
        void showErrorToast(Throwable throwable);

        //显示正常内容
        void showContentLayout();
        //显示空布局
        void showEmptyDataLayout();
        //显示空布局
        void showEmptyDataLayout(String noDataTips);
        //网络错误布局
        void showNetErrorLayout();
        //显示正在加载
        void showLoadingLayout();
    }
}
