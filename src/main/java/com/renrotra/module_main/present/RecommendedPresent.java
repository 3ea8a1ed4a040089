/*
 * Fetches the recommended user list page by page and passes it to the view. A caller may seed the
 * list and total page count with setList. getRecmmendeedList then resets or advances mPage by
 * mode, and its observer replaces or extends the shared list before calling showUserList. On error
 * or failure, a load-more request rolls mPage back.
 */
package com.renrotra.module_main.present;

import android.app.Activity;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_main.contract.RecommendedContract;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.main.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class RecommendedPresent extends BaseMvpPresent<RecommendedContract.RecommendedView> {
    /**
     * Zero-based page index of the latest request, shared between getRecmmendeedList and its
     * callbacks.
     */
    private int mPage = 0;
    private List<UserInfoResponse.UsersDTO> usersBeanList;
    public int totalPage;
    public int FIRST = 1, LOAD_MORE = 2, REFRESH = 3;
    private Activity activity;

    public RecommendedPresent(RecommendedContract.RecommendedView mvpView, Activity activity) {
        super(mvpView);
        this.activity = activity;
    }

    public void setList(List<UserInfoResponse.UsersDTO> usersBeanList, int totalPage) {
        this.usersBeanList = usersBeanList;
        this.totalPage = totalPage;
    }

    public void getRecmmendeedList(int mode) {
        // Any mode other than these three leaves mPage unchanged, so the same page is requested
        // again.
        if (mode == REFRESH || mode == FIRST) mPage = 0;
        else if (mode == LOAD_MORE) {
            mPage++;
        }
        DefaultObserver<BaseResponse<UserInfoResponse>> observer = new DefaultObserver<BaseResponse<UserInfoResponse>>(mvpView,
                mode == FIRST || mode == REFRESH, false, activity) {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> response) {
                if (mode == REFRESH || mode == FIRST) {
                    if (usersBeanList == null) usersBeanList = new ArrayList<>();
                    usersBeanList = response.getData().users;
                } else {
                    usersBeanList.addAll(response.getData().users);
                }

                // The last argument compares the page the response reports with mPage plus one: a
                // request for mPage 0 that returns page 1 passes true.
                mvpView.showUserList(false, usersBeanList, response.getData().page == mPage + 1);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Example: after pages 0 and 1, a failed load-more had moved mPage to 2; this puts
                // it back to 1, so the next load-more asks for page 2 again.
                if (mode == LOAD_MORE) mPage--;
                mvpView.showUserList(true, null, true);
            }

            @Override
            public void onFail(BaseResponse<UserInfoResponse> response) {
                super.onFail(response);
                if (mode == LOAD_MORE) mPage--;

                mvpView.showUserList(true, usersBeanList, true);
            }
        };
        ApiUtils.getHomeUserList(activity, mPage, 0, observer);
    }
}
