/*
 * Pages through the user's charge history and keeps the accumulated records for the view.
 * getCHargeHistoryList picks a page from the mode, requests it, and then either replaces or
 * extends the list. It then calls showChargeHistory with an error flag, the list, and a flag
 * derived from the returned page. On error or failure a load-more step is undone, so the same page
 * is requested again next time.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_mine.contract.ChargeHistoryContract;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.mine.ChargeHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public class ChargeHistoryPresent extends BaseMvpPresent<ChargeHistoryContract.ChargeHistoryView> {
    private Activity activity;
    /**
     * Zero-based page index sent with each request.
     */
    private int mPage=0;
    private List<ChargeHistoryResponse.RecordsDTO> list;

    public int totalPage;

    /**
     * Mode codes passed to getCHargeHistoryList by the view.
     */
    public int FIRST=1;

    public int LOAD_MORE=2;

    public int REFRESH=3;

    public ChargeHistoryPresent(ChargeHistoryContract.ChargeHistoryView mvpView, Activity activity) {
        super(mvpView);
        this.activity=activity;
    }

    public void getCHargeHistoryList(int mode){
        // FIRST and REFRESH restart at page 0, and LOAD_MORE advances one page; any other mode
        // reuses the current page.
        if(mode==REFRESH||mode==FIRST) mPage=0;
        else if(mode==LOAD_MORE) mPage++;
        // Only FIRST and REFRESH pass true as DefaultObserver's second argument.
        ApiUtils.getChargeHistory(activity,mPage, new DefaultObserver<BaseResponse<ChargeHistoryResponse>>(mvpView,mode==FIRST||mode==REFRESH,false,activity){
            @Override
            public void onSuccess(BaseResponse<ChargeHistoryResponse> response) {
                if(mode==REFRESH||mode==FIRST) {
                    if(list==null) list=new ArrayList<>();
                    list=response.getData().records;
                }else {
                    // Appending needs a list already set by an earlier FIRST or REFRESH load.
                    list.addAll(response.getData().records);
                }
                // The last flag is true when the server's page equals mPage+1; for example,
                // requesting page 0 and receiving page 1 gives true.
                mvpView.showChargeHistory(false,list,response.getData().page==mPage+1);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolling back mPage after a failed load-more means the next LOAD_MORE asks for
                // the same page again; the view still gets the records loaded so far.
                if(mode==LOAD_MORE) mPage--;
                mvpView.showChargeHistory(true,list,true);
            }

            @Override
            public void onFail(BaseResponse<ChargeHistoryResponse> response) {
                super.onFail(response);
                if(mode==LOAD_MORE) mPage--;
                mvpView.showChargeHistory(true,list,true);
            }
        });
    }
}
