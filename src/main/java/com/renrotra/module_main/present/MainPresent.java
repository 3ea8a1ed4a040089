/*
 * Backs the main screen's filter dialog and location. The city list is fetched once through
 * getCityMessage and cached in localCityResponse. The bottom filter dialog is built from that list
 * on its first show, then reused with the latest checkoutNumber each time, and its choose-city
 * callback passes the cached list to the city screen. getLocation writes the first usable fix into
 * the shared HomeScreeningConstant fields and posts a LOCAL_USER_INFO event. addListener refreshes
 * those fields every five minutes once a fix exists.
 */
package com.renrotra.module_main.present;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.permission.PermissionUtils;
import com.renrotra.module_main.contract.MainContract;
import com.renrotra.module_main.ui.dialog.BottomChooseScreeingDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.main.LocalCityResponse;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class MainPresent extends BaseMvpPresent<MainContract.MainView> {

    /**
     * Host fragment; it supplies the Context and Activity and is passed to the API calls.
     */
    private RxFragment rxFragment;
    private BottomChooseScreeingDialog bottomChooseScreeingDialog;
    /**
     * Cached city list; it is null until the first getCityMessage response, after which no further
     * request is made.
     */
    private LocalCityResponse localCityResponse;
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest request;
    private int checkoutNumber;
    public MainPresent(MainContract.MainView mvpView, RxFragment rxFragment) {
        super(mvpView);
        this.rxFragment = rxFragment;
    }
    /**
     * localCityResponse must be loaded before the first call, because the dialog is built from its
     * top field; getCityMessage ensures this. The dialog is created once and afterwards only
     * updated with checkoutNumber before each show.
     */
    public void showChooseScreeingDialog() {
        if (bottomChooseScreeingDialog == null) {
            bottomChooseScreeingDialog = new BottomChooseScreeingDialog(rxFragment.getActivity(),
                    localCityResponse.top);
            bottomChooseScreeingDialog.setStartChooseCity(startChooseCity);
        }
        bottomChooseScreeingDialog.setCheckoutNumber(checkoutNumber);
        bottomChooseScreeingDialog.show();
    }

    /**
     * Callback handed to the dialog; it opens the city screen with the cached list as a
     * serializable extra.
     */
    private BottomChooseScreeingDialog.startChooseCity startChooseCity =
            new BottomChooseScreeingDialog.startChooseCity() {
                @Override
                public void startChooseCity() {
                    ARouter.getInstance().build("/module_main/activity/chooseCity")
                            .withSerializable("LocalCityResponse", localCityResponse)
                            .navigation();
                }
            };

    /**
     * Stores checkoutNumber for the dialog, then shows the dialog at once if the city list is
     * cached, or after the request succeeds; on failure, nothing is shown from here.
     */
    public void getCityMessage(int checkoutNumber) {
        this.checkoutNumber = checkoutNumber;
        if (localCityResponse == null) {
            ApiUtils.getHomeCityList(rxFragment, new DefaultObserver<BaseResponse<LocalCityResponse>>(mvpView, false, false, rxFragment.getActivity()) {
                @Override
                public void onSuccess(BaseResponse<LocalCityResponse> o) {
                    localCityResponse = o.getData();
                    showChooseScreeingDialog();
                }

            });
        } else {
            showChooseScreeingDialog();
        }
    }

    /**
     * Valid only after showChooseScreeingDialog has created the dialog; it updates the top
     * selection only while the dialog is visible.
     */
    public void changeDialog(LocalCityResponse.TopDTO bean) {
        if (bottomChooseScreeingDialog.isShowing()) {
            bottomChooseScreeingDialog.setChangeTop(bean);
        }
    }

    public boolean checkoutPermissions() {
        return PermissionUtils.checkLocationPermissions(rxFragment.getContext());
    }

    /**
     * One-shot fix: every update is logged, the first usable one is written to the shared fields
     * and announced, and the listener removes itself once haveLocation is true, including when
     * another listener set it.
     */
    public void getLocation() {
        request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        request.setAllowGPS(true);
        request.setIndoorLocationMode(true);

        mLocationManager = TencentLocationManager.getInstance(rxFragment.getContext());
        mLocationManager.requestLocationUpdates(request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                Log.e("tencentLocation", reason + "====" + error +
                        (location == null || TextUtils.isEmpty(location.getCity()) ? "城市为空" : location.getCity()));
                // A usable fix means no location yet, reason OK, error 0, a non-null location and
                // a non-empty city.
                if (!HomeScreeningConstant.haveLocation && reason.equals("OK") && error == 0 && location != null && !TextUtils.isEmpty(location.getCity())) {
                    HomeScreeningConstant.locationCityName = location.getCity();
                    HomeScreeningConstant.longitude = location.getLongitude();
                    HomeScreeningConstant.latitude = location.getLatitude();
                    HomeScreeningConstant.haveLocation = true;
                    Log.e("tencentLocation", reason + "====" + error +
                            location.getCity());
                    LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent(1));
                    mLocationManager.removeUpdates(this);
                } else if (HomeScreeningConstant.haveLocation) {
                    mLocationManager.removeUpdates(this);
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                Log.e("tencentLocation", name + "====" + status + "--------" + desc);
            }
        });
    }

    /**
     * Periodic listener, with updates 300000 ms (five minutes) apart, that acts only once
     * haveLocation is already true. It refreshes the city and coordinates and posts the event, but
     * it is not removed here.
     */
    private void addListener() {
        request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        request.setInterval(5 * 60 * 1000L);
        request.setAllowGPS(true);
        request.setIndoorLocationMode(true);
        mLocationManager = TencentLocationManager.getInstance(rxFragment.getContext());
        mLocationManager.requestLocationUpdates(request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                if (HomeScreeningConstant.haveLocation && reason.equals("OK") && error == 0 && location != null && !TextUtils.isEmpty(location.getCity())) {
                    HomeScreeningConstant.locationCityName = location.getCity();
                    HomeScreeningConstant.longitude = location.getLongitude();
                    HomeScreeningConstant.latitude = location.getLatitude();
                    LiveDataBus.get().with("LOCAL_USER_INFO").postValue(new BaseEvent(1));
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {

            }
        });
    }


    /**
     * Uploads the location; the success callback is empty.
     */
    private void upLocationInfo() {
        ApiUtils.upLocation(rxFragment, new DefaultObserver<BaseResponse>(false, rxFragment.getContext()) {
            @Override
            public void onSuccess(BaseResponse o) {

            }
        });
    }
}
