/*
 * Drives the nearby-users screen: it pages the user list from the server, gets a one-time location
 * fix, handles location permission prompts, and gates private chat behind a free-count or diamond
 * unlock. The list flow keeps mPage and usersBeanList across calls, and every result goes back to
 * the view through showUserList. Location results are written to the shared static
 * HomeScreeningConstant fields and announced with a LOCAL_USER_INFO event. Permission outcomes are
 * reported as showPermissionState(0) for granted and 1 for not granted, and a MySpUtils flag
 * remembers when the user was sent to system settings. Chat unlocking stores the tapped item and
 * position, updates UserPrivilegeBean from the unlock response, and then opens the conversation
 * screen.
 */
package com.renrotra.module_main.present;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.permission.PermissionManger;
import com.renrotra.common.permission.PermissionUtils;
import com.renrotra.module_main.R;
import com.renrotra.module_main.contract.LocalCityContract;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.main.OtherUserInfoResponse;
import com.renrotra.net.http.response.main.UnLockChatResponse;
import com.renrotra.net.http.response.main.UserInfoResponse;
import com.renrotra.net.http.utils.MySpUtils;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import io.rong.callkit.ui.activity.service.DeductionService;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalCityPresent extends BaseMvpPresent<LocalCityContract.LocalCityView> {

    /**
     * Host fragment: it supplies the Context for dialogs and location, the Activity for API calls,
     * and startActivity for opening chats.
     */
    private Fragment activity;
    /**
     * Accumulated user list across pages; it is null until the first successful load, and it is
     * passed as-is to the view on errors too.
     */
    private List<UserInfoResponse.UsersDTO> usersBeanList;
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest request;
    /**
     * Zero-based page index of the last request; it is rolled back after a failed load-more so
     * that the same page is requested again.
     */
    private int mPage = 0;
    public int totalPage;

    /**
     * Request modes for getLocalUserList: FIRST and REFRESH restart at page 0, and LOAD_MORE asks
     * for the next page.
     */
    public int FIRST = 1;
    public int LOAD_MORE = 2;
    public int REFRESH = 3;
    /**
     * Permission prompt; it is built once and not rebuilt while this field is non-null.
     */
    private CommitBaseDialog commitBaseDialog;
    /**
     * Unlock-chat prompt; it is rebuilt on every tap on a locked user, replacing the previous
     * reference.
     */
    private CommitBaseDialog commitBaseDialogChar;

    public LocalCityPresent(LocalCityContract.LocalCityView mvpView, Fragment activity) {
        super(mvpView);
        this.activity = activity;
    }

    /**
     * Loads one page of nearby users. The page index is set before the request, so a LOAD_MORE
     * after page 1 requests page 2; a mode other than the three constants reuses the current page.
     */
    public void getLocalUserList(int mode) {
        if (mode == REFRESH || mode == FIRST) {
            mPage = 0;
        } else if (mode == LOAD_MORE) {
            mPage++;
        }

        // The observer captures mode, so each callback knows whether to replace or append the list
        // and whether a page number must be rolled back.
        DefaultObserver observer = new DefaultObserver<BaseResponse<UserInfoResponse>>
                (mvpView, mode == FIRST || mode == REFRESH, false, activity.getContext()) {
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> o) {
                if (mode == REFRESH || mode == FIRST) {
                    if (usersBeanList == null) {
                        usersBeanList = new ArrayList<>();
                    }
                    // A first or refreshed load replaces the list with the server's users,
                    // dropping any earlier pages.
                    usersBeanList = o.getData().users;

                } else {
                    if (usersBeanList == null) {
                        usersBeanList = new ArrayList<>();
                    }
                    // Load-more appends to the pages already held.
                    usersBeanList.addAll(o.getData().users);
                }
                // The last flag is true when the returned page equals the requested index plus
                // one: requesting mPage 0 and getting page 1 gives true, while getting page 0
                // gives false.
                mvpView.showUserList(false, usersBeanList,
                        o.getData().page == mPage + 1);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoing the increment keeps mPage on the last page that loaded: if loading page
                // 3 fails, mPage returns to 2 and the next load-more asks for page 3 again.
                if (mode == LOAD_MORE) {
                    mPage--;
                }
                mvpView.showUserList(true, usersBeanList, false);
            }

            @Override
            public void onFail(BaseResponse<UserInfoResponse> bean) {
                super.onFail(bean);
                if (mode == LOAD_MORE) {
                    mPage--;
                }
                // Unlike onError, a failed server response reports the last flag as true.
                mvpView.showUserList(true, usersBeanList, true);
            }
        };

        ApiUtils.getHomeUserList(
                activity.getActivity(),
                mPage,
                1,
                observer
        );
    }

    /**
     * Starts a location request whose listener stays registered until a usable fix arrives or
     * haveLocation is already set. It must run before addListener, which reuses request and
     * mLocationManager.
     */
    public void LocaTion() {
        request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        request.setAllowGPS(true);
        request.setIndoorLocationMode(true);

        mLocationManager = TencentLocationManager.getInstance(activity.getContext());
        mLocationManager.requestLocationUpdates(request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // Once haveLocation is set, whether by this listener or any other that writes the
                // shared flag, later fixes are ignored and the listener is removed.
                if (HomeScreeningConstant.haveLocation) {
                    mLocationManager.removeUpdates(this);
                    return;
                }
                // A fix counts only with reason OK, error code 0, a non-null location and a
                // non-empty city; anything else leaves the listener registered to wait for the
                // next update.
                if (reason.equals("OK") && error == 0 && location != null && !TextUtils.isEmpty(location.getCity())) {
                    // If the view is gone, the fix is discarded and the listener stays registered.
                    if (mvpView == null) {
                        return;
                    }
                    mvpView.showSuccess();
                    // The shared static fields are written and haveLocation is set before the
                    // event is posted, so observers of LOCAL_USER_INFO read the new city and
                    // coordinates.
                    HomeScreeningConstant.locationCityName = location.getCity();
                    HomeScreeningConstant.longitude = location.getLongitude();
                    HomeScreeningConstant.latitude = location.getLatitude();
                    HomeScreeningConstant.haveLocation = true;
                    Log.e("tencentLocation", reason + "====" + error +
                            location.getCity());
                    LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent(1));
                    // The listener removes itself before calling back the view, so one fix yields
                    // one getLocationSuccess.
                    mLocationManager.removeUpdates(this);
                    mvpView.getLocationSuccess();
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        });
    }

    /**
     * Reuses the request and manager created by LocaTion, so both are null unless LocaTion ran
     * first. It switches the shared request to repeat, and its listener is not removed here.
     */
    private void addListener() {
        request.setRequestLevel(3);
        // The interval is 5 × 60 × 1000 = 300000 milliseconds, one update every five minutes.
        request.setInterval(5 * 60 * 1000L);
        request.setAllowGPS(true);
        request.setIndoorLocationMode(true);
        mLocationManager.requestLocationUpdates(request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // Unlike LocaTion's listener, this one does not set haveLocation, so matching
                // updates keep being written and uploaded.
                if (!HomeScreeningConstant.haveLocation && reason.equals("OK") && error == 0 && location != null
                        && TextUtils.isEmpty(location.getCity())) {
                    HomeScreeningConstant.locationCityName = location.getCity();
                    HomeScreeningConstant.longitude = location.getLongitude();

                    HomeScreeningConstant.latitude = location.getLatitude();
                    Log.e("tencentLocation", reason + "+++" + error + location.getCity());
                    LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent(1));
                    upLocationInfo();
                }

            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {

            }
        });
    }

    /**
     * Sends the location to the server; the success callback does nothing, and errors are left to
     * DefaultObserver.
     */
    private void upLocationInfo() {
        ApiUtils.upLocation(activity, new DefaultObserver<BaseResponse>(false, activity.getContext()) {
            @Override
            public void onSuccess(BaseResponse o) {

            }
        });
    }

    /**
     * Reports the permission state to the view. With permission granted, it reports 0. Without
     * permission, nothing happens unless is is true. In that case, if the user was earlier sent to
     * system settings (flag YES), it reports 1 without prompting; otherwise it shows the
     * permission dialog.
     */
    public void CheckoutLocationPermission(boolean is) {
        if (!PermissionUtils.checkLocationPermissions(activity.getContext())) {
            if (is) {
                // The flag defaults to NO and is set to YES only in openPermission's
                // forward-to-settings callback.
                String sp = MySpUtils.getString("sp_location_is_can", "NO");
                if (sp.equals("YES")) {
                    // Clearing haveLocation marks the shared location as unavailable for other
                    // readers.
                    HomeScreeningConstant.haveLocation = false;
                    mvpView.showPermissionState(1);
                } else {
                    showPermissionDialog();
                }
            }
        } else {
            mvpView.showPermissionState(0);
        }
    }

    /**
     * Builds and shows the prompt only while commitBaseDialog is null, so a second call on the
     * same presenter shows nothing.
     */
    private void showPermissionDialog() {
        if (commitBaseDialog == null) {
            commitBaseDialog = CommitBaseDialog.Builder(activity.getContext())
                    .setMessage("开启定位后能精准看到附近的人哦")
                    .setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirm closes the prompt and starts the system permission request;
                            // cancel, below, is treated like a denial and reports state 1.
                            commitBaseDialog.dismiss();
                            openPermission();
                        }
                    })
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View view) {
                            HomeScreeningConstant.haveLocation = false;
                            mvpView.showPermissionState(1);
                            commitBaseDialog.dismiss();
                        }
                    })
                    .build();
            commitBaseDialog.shown();
        }

    }

    /**
     * Requests location permission through PermissionManger. Each callback reports through
     * showPermissionState: only a full grant gives 0, and every other path clears haveLocation and
     * gives 1.
     */
    private void openPermission() {
        PermissionManger.checkoutLocationPermission(activity,
                new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        HomeScreeningConstant.haveLocation = false;
                        mvpView.showPermissionState(1);
                    }
                }, new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // Remembering YES makes later CheckoutLocationPermission(true) calls
                        // report 1 directly instead of showing the prompt.
                        MySpUtils.putString("sp_location_is_can", "YES");
                        HomeScreeningConstant.haveLocation = false;
                        mvpView.showPermissionState(1);
                    }
                }, new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // allGranted must be true, so a partial grant counts as denied.
                        if (allGranted) {
                            mvpView.showPermissionState(0);
                        } else {
                            HomeScreeningConstant.haveLocation = false;
                            mvpView.showPermissionState(1);
                        }
                    }
                });
    }

    /**
     * Replaces the list with the no-location empty layout, whose texts tell the user how to turn
     * location on.
     */
    public void showNoLocationView() {
        mvpView.showEmptyLayout(R.drawable.icon_no_location_bg,
                "开启定位后才能看到附近的人哦",
                "设置-应用管理-撩趣-权限-定位",
                "去开启定位");

    }

    /**
     * Last item and position passed to checkoutChatPermissions. unlockChat's callback reads
     * position from here, so it reflects the most recent call at the time the response arrives.
     */
    private UserInfoResponse.UsersDTO item;
    private int position;

    /**
     * Opens chat at once for an unlocked user. Otherwise it offers a free unlock when chatCount is
     * above 0, or a 10-diamond paid unlock when the count is 0 or less.
     */
    public void checkoutChatPermissions(UserInfoResponse.UsersDTO item, int position) {
        this.item = item;
        this.position = position;
        if (!item.unlock) {
            int chatCount = UserPrivilegeBean.get_UserPrivilegeBean().chatCount;
            if (chatCount <= 0) {
                // The balance is read once here and fixed in the dialog. With a balance of 8, the
                // button offers recharging and confirm opens the wallet; with 12, confirm calls
                // unlockChat.
                int balance = UserPrivilegeBean.get_UserPrivilegeBean().balance;
                commitBaseDialogChar = CommitBaseDialog.Builder(activity.getContext())
                        .setImg(true, com.renrotra.common.R.drawable.icon_chat_lock_permissions_bg)
                        .setMessage("是否使用10钻石解锁与TA的私聊")
                        .setMessage1(true, "（账号钻石余额：" + balance + "钻石）")
                        .setOnConfirmClickListener(balance >= 10 ? "立即付费" : "立即充值", new CommitBaseDialog.onConfirmClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (balance >= 10) {
                                    unlockChat(item);
                                } else {
                                    ARouter.getInstance().build("/module_mine/activity/wallet").navigation();
                                }
                                commitBaseDialogChar.dismiss();
                            }
                        })
                        .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                            @Override
                            public void onClick(View view) {
                                commitBaseDialogChar.dismiss();
                            }
                        })
                        .build();
                commitBaseDialogChar.show();

            } else {
                // Free path: the dialog shows chatCount, and confirm goes through the same
                // unlockChat call as the paid path, whose response replaces the local counts.
                commitBaseDialogChar = CommitBaseDialog.Builder(activity.getContext())
                        .setImg(true, com.renrotra.common.R.drawable.icon_chat_permissions_bg)
                        .setMessage("是否使用一次机会解锁与TA的私聊")
                        .setMessage1(true, "（你今天还有" + chatCount + "次机会）")
                        .setOnConfirmClickListener("确定使用", new CommitBaseDialog.onConfirmClickListener() {
                            @Override
                            public void onClick(View view) {
                                unlockChat(item);
                                commitBaseDialogChar.dismiss();
                            }
                        })
                        .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                            @Override
                            public void onClick(View view) {
                                commitBaseDialogChar.dismiss();
                            }
                        })
                        .build();
                commitBaseDialogChar.show();

            }
        } else {
            goToChar(item);
        }
    }

    /**
     * Asks the server to unlock chat with item.id. On success it stores the returned chatCount,
     * balance and vipExpire, posts BaseEvent(3) on LOCAL_USER_INFO, and marks the item unlocked so
     * later taps skip the dialog. It then tells the view and opens the conversation. No failure
     * handler is overridden here.
     */
    private void unlockChat(UserInfoResponse.UsersDTO item) {
        ApiUtils.unlockchat(activity.getActivity(), item.id, new DefaultObserver<BaseResponse<UnLockChatResponse>>(mvpView, false, false, activity.getContext()) {
            @Override
            public void onSuccess(BaseResponse<UnLockChatResponse> o) {
                UserPrivilegeBean.setOtherInfo(o.getData().chatCount, o.getData().balance, o.getData().vipExpire);
                LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent(3));
                item.unlock = true;
                mvpView.unlockCharState(true, item, position);
                goToChar(item);
            }
        });
    }

    /**
     * Opens a private conversation with the user. Only the voice and video fields are copied into
     * the OtherUserInfoResponse stored on DeductionService. The user's id, nick and head are
     * refreshed in the RongYunUtils cache before an implicit intent carrying ConversationType
     * private and the id as targetId is started from the fragment.
     */
    private void goToChar(UserInfoResponse.UsersDTO item) {
        OtherUserInfoResponse otherUserInfoResponse = new OtherUserInfoResponse();
        otherUserInfoResponse.voice = item.voice;
        otherUserInfoResponse.video = item.video;
        DeductionService.setOtherUserInfoResponse(otherUserInfoResponse);
        UserInfo userInfo =
                new UserInfo(item.id + "", item.nick, Uri.parse(item.head));
        RongYunUtils.refreshUserInfoCache(userInfo);
        Intent intent = new Intent("io.rong.intent.action.voip.MyConversationActivity");
        intent.putExtra("ConversationType", "private");
        intent.putExtra("targetId", userInfo.getUserId());
        activity.startActivity(intent);
    }

}
