/*
 * Groups the view and presenter interfaces of the MVP base: the view side switches page states and
 * takes click callbacks, and the presenter side only needs a teardown hook.
 */
package com.renrotra.common.basemvp.contract;

public class BaseMvpContract {

    /**
     * BaseFragment implements these by switching its LoadSir states.
     */
    public interface IVIew {
        void showErrorLayout();
        void showSuccess();
        void showLoadingLayout();
        void showContentLayout();
        void showNetErrorLayout();
        void showEmptyLayout();
        void showEmptyLayout(String emptyTip);
        void showEmptyLayout(int emptyImgID, String emptyTip);
        void showEmptyLayout(int emptyImgID, String emptyTip, String emptyOther, String btn);
        void showLoadingDialog();
        void onNetWorkErrorClick();
        void onEmptyClick();
        void onReloadClick();
    }


    /**
     * BaseFragment calls onDestroy from its own onDestroy.
     */
    public interface IPresent {
        void onDestroy();
    }



}
