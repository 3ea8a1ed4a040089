/*
 * Presenter that pages a user list of type 3 from getHomeUserList and toggles follow state for a
 * user. FIRST and REFRESH reset the list and request page 0. LOAD_MORE advances mPage before the
 * request and rolls it back on error or fail, so a retry asks for the same page. Results build up
 * in usersBeanList, which the view receives whole each time.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;

import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.module_mine.contract.MyFansContract;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.main.FocusStateResponse;
import com.renrotra.net.http.response.main.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class MyFansPresent extends BaseMvpPresent<MyFansContract.MyFansView> {
    private int mPage = 0;
    /**
     * Public mutable mode codes 1, 2 and 3. A mode that matches none of them leaves mPage
     * unchanged and the result is appended.
     */
    public int FIRST = 1;
    public int LOAD_MORE = 2;
    public int REFRESH = 3;
    public int totalPage;
    private List<UserInfoResponse.UsersDTO> usersBeanList;

    private Activity activity;

    public MyFansPresent(MyFansContract.MyFansView mvpView, Activity activity) {
        super(mvpView);
        this.activity = activity;
    }

    /**
     * Example trace: FIRST sets mPage to 0. Two LOAD_MORE calls raise it to 1 and then 2. If the
     * second one fails, mPage returns to 1.
     */
    public void getFansList(int mode) {
        if (mode == REFRESH || mode == FIRST) {
            mPage = 0;
        } else if (mode == LOAD_MORE) {
            mPage++;
        }
        // The first observer flag is true only for FIRST and REFRESH.
        ApiUtils.getHomeUserList(activity, mPage, 3, new DefaultObserver<BaseResponse<UserInfoResponse>>(mvpView, mode == FIRST || mode == REFRESH, false, activity) {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> resp) {
                if (mode == REFRESH || mode == FIRST) {
                    if (usersBeanList == null) {
                        usersBeanList = new ArrayList<>();
                    }
                    usersBeanList = resp.getData().users;
                } else {
                    // Appending needs an earlier FIRST or REFRESH to have set usersBeanList.
                    usersBeanList.addAll(resp.getData().users);
                }
                ((MyFansContract.MyFansView) mvpView).showUserList(false, usersBeanList, resp.getData().page == mPage + 1);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment made before this request.
                if (mode == LOAD_MORE) {
                    mPage--;
                }
                ((MyFansContract.MyFansView) mvpView).showUserList(true, usersBeanList, true);
            }

            @Override
            public void onFail(BaseResponse<UserInfoResponse> resp) {
                super.onFail(resp);
                if (mode == LOAD_MORE) {
                    mPage--;
                }
                ((MyFansContract.MyFansView) mvpView).showUserList(true, usersBeanList, true);
            }
        });
    }

    /**
     * Sends the user's id and passes the returned focus state to the view.
     */
    public void changeFocusState(UserInfoResponse.UsersDTO usersBean) {
        ApiUtils.changeFocusState(activity, usersBean.id, new DefaultObserver<BaseResponse<FocusStateResponse>>(mvpView, false, false, activity) {
            @Override
            public void onSuccess(BaseResponse<FocusStateResponse> resp) {
                ((MyFansContract.MyFansView) mvpView).showFocusState(resp.getData());
            }
        });
    }


}
