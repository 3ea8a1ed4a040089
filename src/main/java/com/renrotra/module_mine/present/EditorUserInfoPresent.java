/*
 * Runs the profile-editing screen. It collects the user's avatar, nickname, city, birthday,
 * height, weight, job, relationship status, preferred partners and bio, then sends the values that
 * differ from the stored profile to the server. Each picker dialog is built lazily on first use
 * and reused after that. Its option list (city, job, feelings, partner) is fetched once and
 * cached. Each dialog reports back through a listener field that updates the presenter's current
 * choice and the view. setUserInfo must run before any dialog or before editorUserInfo, because
 * they all read userInfo as the baseline. A successful save writes the server's copy back into the
 * stored user bean, refreshes the chat user cache and finishes the activity.
 */
package com.renrotra.module_mine.present;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.renrotra.common.R;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.permission.PermissionManger;
import com.renrotra.common.permission.PermissionUtils;
import com.renrotra.common.picselector.GlideEngine;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_mine.contract.EditorUserInfoContract;
import com.renrotra.module_mine.ui.dialog.ChooseCityDialog;
import com.renrotra.module_mine.ui.dialog.ChooseDateDialog;
import com.renrotra.module_mine.ui.dialog.ChooseFeelingsDialog;
import com.renrotra.module_mine.ui.dialog.ChooseHeardDialog;
import com.renrotra.module_mine.ui.dialog.ChooseHeightDialog;
import com.renrotra.module_mine.ui.dialog.ChooseJobDialog;
import com.renrotra.module_mine.ui.dialog.ChooseObjectDialog;
import com.renrotra.module_mine.ui.dialog.ChooseWeightDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.base.ChooseCityResponse;
import com.renrotra.net.http.response.base.FeelingsResponse;
import com.renrotra.net.http.response.base.JobConfigResponse;
import com.renrotra.net.http.response.base.ObjectResponse;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.response.mine.EditorUserResponse;
import com.renrotra.net.http.utils.MySpUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds each pending choice in a field that outlives its dialog, so reopening a dialog or saving
 * reads the latest pick rather than the stored profile.
 */
public class EditorUserInfoPresent extends BaseMvpPresent<EditorUserInfoContract.EditorUserInfoView> {
    /**
     * Serves as the Context for every dialog, API call, toast and permission request, and is
     * finished after a successful save.
     */
    private FragmentActivity rxActivity;
    /**
     * Baseline profile set by setUserInfo; dialogs preselect from it and editorUserInfo compares
     * against it to decide which values changed.
     */
    private InitResponse.userBean userInfo;
    public static final int PERMISSION_READ = 101;

    /**
     * Settings-redirect dialog, built once on first need and reused on later denials.
     */
    private CommitBaseDialog commitBaseDialog;
    /**
     * Built once; its confirm button starts the runtime permission request in openAlbumPermission.
     */
    private CommitBaseDialog openGetPermissionDialog;//打开相册权限对话框

    /**
     * The view is passed to the base presenter as mvpView, which every observer and listener below
     * uses to push results back to the screen.
     */
    public EditorUserInfoPresent(EditorUserInfoContract.EditorUserInfoView mvpView, FragmentActivity context) {
        super(mvpView);
        this.rxActivity = context;
    }

    /**
     * 获取读取权限
     */
    public void checkStoragePermission() {
        if (!PermissionUtils.checkReadPermissions(rxActivity)) {
            // The flag picks which dialog to show. Its default "NO" leads to the in-app
            // explanation and the runtime request. "YES" is written only when a request reaches
            // the forward-to-settings callback, and after that the user is sent straight to the
            // app's system settings page.
            if (MySpUtils.getString("sp_read_is_can", "NO").equals("NO")) {
                openGetPermissionDialog();
            } else {
                showGetReadDialog();
            }
        } else {
            //选择照片
            PictureSelector.create(rxActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .previewImage(true)//是否可预览图片
                    .minimumCompressSize(200)//小于多少kb的图片不压缩
                    .selectionMode(PictureConfig.SINGLE)//单选
                    .isCamera(false)//不显示拍照按钮
                    .previewImage(true)//预览图片
                    .imageFormat(".png")//拍照保存图片格式后缀
                    .enableCrop(false)//是否裁剪
                    .compress(true)//是否压缩
                    .rotateEnabled(false) //裁剪是否可旋转图片
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Prompts the user to grant storage manually in system settings. It is used once the runtime
     * request has fallen through to the settings path.
     */
    private void showGetReadDialog() {
        if (commitBaseDialog == null) {
            commitBaseDialog = CommitBaseDialog.Builder(rxActivity)
                    .setMessage("请前往系统设置，点击应用权限并打开存储权限")
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View v) {
                            commitBaseDialog.dismiss();
                        }
                    })
                    .setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View v) {
                            commitBaseDialog.dismiss();
                            // Nothing here re-checks the permission on return, so the gallery
                            // opens only when checkStoragePermission is called again.
                            PermissionManger.getAppDetailSettingIntent(rxActivity);
                        }
                    }).build();
        }
        commitBaseDialog.show();
    }

    /**
     * Shows the explanation before the first runtime request; confirming dismisses it and asks the
     * system for the permission.
     */
    private void openGetPermissionDialog() {
        if (openGetPermissionDialog == null) {
            openGetPermissionDialog = CommitBaseDialog.Builder(rxActivity)
                    .setMessage("使用手机图片，及保存文件至手机，请先同意存储权限。")
                    .setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View v) {
                            openGetPermissionDialog.dismiss();
                            openAlbumPermission();
                        }
                    })
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View v) {
                            openGetPermissionDialog.dismiss();
                        }
                    })
                    .build();
        }
        openGetPermissionDialog.show();
    }

    /**
     * The explain callback is intentionally empty, so no rationale prompt is shown between
     * requests; only the forward-to-settings and result callbacks have effects.
     */
    private void openAlbumPermission() {
        PermissionManger.checkoutReadPermission(rxActivity, new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {

            }
        }, new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                // Recording this switches later calls of checkStoragePermission to the settings
                // dialog instead of repeating the runtime request.
                MySpUtils.putString("sp_read_is_can", "YES");
            }
        }, new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    // Re-entering the check now passes the permission test and opens the
                    // single-image gallery picker.
                    checkStoragePermission();
                }
            }
        });
    }

    //修改信息
    public void changeInfo(Map<String, Object> params) {
        // Sends the prepared map; on success the stored profile, chat cache and screen are
        // updated, while a failed request leaves the activity open with the edits intact.
        ApiUtils.changeUserInfo(params, rxActivity, new DefaultObserver<BaseResponse<EditorUserResponse>>(mvpView, false, true, rxActivity) {
            @Override
            public void onSuccess(BaseResponse<EditorUserResponse> response) {
                // Copies the returned fields one by one onto the stored bean instead of replacing
                // it, so fields the response does not carry keep their stored values.
                InitResponse.userBean info = UserInfo.getUserBeanInfo();
                EditorUserResponse data = response.getData();
                info.head = data.head;
                info.brief = data.brief;
                info.defaultHead = data.defaultHead;
                info.emotion = data.emotion;
                info.city = data.city;
                info.birth = data.birth;
                info.cityName = data.cityName;
                info.provinceName = data.provinceName;
                info.province = data.province;
                info.age = data.age;
                info.expectation = data.expectation;
                info.occupation = data.occupation;
                info.weight = data.weight;
                info.height = data.height;
                info.constellation = data.constellation;
                info.nick = data.nick;
                // Persists the merged bean so that later reads of UserInfo see the new profile.
                UserInfo.putUserBeanInfo(info);
                //--更新会话头像
                String headStr = data.head;
                // The chat avatar falls back to the default head when no custom head is set; for
                // example, an empty head with defaultHead "d.png" gives Uri "d.png".
                if (TextUtils.isEmpty(headStr)) {
                    headStr = data.defaultHead;
                }
                // The numeric user id is turned into a string because the chat user id is a
                // string.
                io.rong.imlib.model.UserInfo newUser = new io.rong.imlib.model.UserInfo(data.id + "", data.nick, Uri.parse(headStr));
                RongIM.getInstance().refreshUserInfoCache(newUser);
                ToastUtil.customToastAll(rxActivity, "修改成功", 200);
                UmUtils.onEventObject(rxActivity, UmAction.ACTION_MINE_EDITOR_INFO, null);
                // Closes the edit screen only after the save has succeeded and all caches are
                // updated.
                rxActivity.finish();
            }
        });
    }

    /**
     * 把EditText变成可编辑状态
     */
    public void showSoftInputWindow(EditText editText, Activity activity) {
        // Restores focusability before requesting focus, so a field that was made non-focusable
        // can receive the keyboard input that is toggled next.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Moves the cursor to the end of existing text; for "Tom" the selection becomes 3.
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * Built on first open and reused, so later opens keep the dialog's own state.
     */
    private ChooseCityDialog chooseCityDialog;
    /**
     * Null until the first successful fetch; a failed request leaves it null, so the next call
     * fetches again.
     */
    private List<ChooseCityResponse> mCityList;

    public void showCityDialog() {
        if (mCityList == null) {
            ApiUtils.getChooseCityList(rxActivity, new DefaultObserver<BaseResponse<List<ChooseCityResponse>>>(mvpView, false, false, rxActivity) {
                @Override
                public void onSuccess(BaseResponse<List<ChooseCityResponse>> response) {
                    mCityList = response.getData();
                    showChooseCityDialog();
                }
            });
        } else {
            showChooseCityDialog();
        }
    }


    /**
     * Province and city positions within mCityList, used to reopen the dialog at the last
     * selection; they start at 0.
     */
    private int mChooseProvinceIndex;
    private int mChooseCityIndex;
    /**
     * Region id sent as "city". It is seeded from userInfo.city in setUserInfo; editorUserInfo
     * treats -1 as no city chosen.
     */
    private int mCityCode;//最终的id

    /**
     * Preselection from the stored profile happens only while the dialog is first being built;
     * after that the indices come from the listener.
     */
    private void showChooseCityDialog() {
        if (chooseCityDialog == null) {
            chooseCityDialog = new ChooseCityDialog(rxActivity, mCityList);
            chooseCityDialog.setGetCityMsg(getCityMsg);
            // Only positive stored ids are matched; -1, 0 or negative ids leave both indices at 0.
            if (userInfo.province != -1 && userInfo.city != -1) {
                if (userInfo.province > 0 && userInfo.city > 0) {
                    //匹配所处城市
                    ChooseCityResponse chooseCityResponse = null;
                    // Linear search by province id; for example, id 5 at list position 2 gives
                    // mChooseProvinceIndex 2.
                    for (int i = 0; i < mCityList.size(); i++) {
                        if (mCityList.get(i).id == userInfo.province) {
                            mChooseProvinceIndex = i;
                            chooseCityResponse = mCityList.get(i);
                            break;
                        }
                    }
                    List<ChooseCityResponse.CitiesDTO> cities = chooseCityResponse.cities;
                    // This loop has no break, so if several cities share the id, the last one sets
                    // the index.
                    for (int j = 0; j < cities.size(); j++) {
                        if (cities.get(j).id == userInfo.city) {
                            mChooseCityIndex = j;
                        }
                    }
                }
            }
        }
        // Applied on every open, so the wheel shows the latest confirmed province and city.
        chooseCityDialog.setCityMsg(mChooseProvinceIndex, mChooseCityIndex);
        chooseCityDialog.show();
    }

    /**
     * Stores the picked indices for the next open and the city id for the save; the names go
     * straight to the view.
     */
    private ChooseCityDialog.GetCityMsg getCityMsg = new ChooseCityDialog.GetCityMsg() {
        @Override
        public void showCityMsg(String province, String city, int provinceIndex, int cityIndex, int cityId) {
            mChooseProvinceIndex = provinceIndex;
            mChooseCityIndex = cityIndex;
            mCityCode = cityId;
            mvpView.showCity(province, city);
        }
    };


    //生日
    private int mYear;
    /**
     * Birthday parts, with mYear declared above. Each stays 0 until set from the stored birth,
     * from setBirth or from the dialog; editorUserInfo treats any 0 as no birthday.
     */
    private int mMonth;
    private int mDay;
    private ChooseDateDialog chooseDateDialog;

    public void showBirthdayDialog() {
        if (chooseDateDialog == null) {
            chooseDateDialog = new ChooseDateDialog(rxActivity);
            chooseDateDialog.setGetBirthday(getBirthday);
            if (!TextUtils.isEmpty(userInfo.birth)) {
                // Splits a dash-separated date; for example "1995-07-03" gives 1995, 7 and 3,
                // because parseInt drops leading zeros.
                String[] birth = userInfo.birth.split("-");
                mYear = Integer.parseInt(birth[0]);
                mMonth = Integer.parseInt(birth[1]);
                mDay = Integer.parseInt(birth[2]);
            }
        }
        // Pushes the current date on every open so the picker shows the latest choice.
        chooseDateDialog.setBirthday(mYear, mMonth, mDay);
        chooseDateDialog.show();
    }

    /**
     * Keeps the picked date for editorUserInfo, which rebuilds it as year-month-day.
     */
    private ChooseDateDialog.GetBirthday getBirthday = new ChooseDateDialog.GetBirthday() {
        @Override
        public void showBirthday(int year, int month, int day) {
            mvpView.showBirthday(year, month, day);
            mYear = year;
            mMonth = month;
            mDay = day;
        }
    };


    //身高
    private ChooseHeightDialog chooseHeightDialog;
    /**
     * 0 means no height; it is loaded from the profile only when the dialog is first built, and
     * editorUserInfo skips it while 0.
     */
    private int mHeight = 0;

    public void showHeightDialog() {
        if (chooseHeightDialog == null) {
            chooseHeightDialog = new ChooseHeightDialog(rxActivity);
            chooseHeightDialog.setGetHeightDate(getHeightDate);
            mHeight = userInfo.height;
        }
        chooseHeightDialog.show();
        // Sets the value after show on each open, so a reopened dialog scrolls to the last
        // confirmed height.
        chooseHeightDialog.setHeight(mHeight);
    }


    /**
     * The display string goes to the view; the int is kept for comparison with userInfo.height.
     */
    private ChooseHeightDialog.GetHeightDate getHeightDate = new ChooseHeightDialog.GetHeightDate() {
        @Override
        public void showHeightDate(String heightStr, int height) {
            mHeight = height;
            mvpView.showHeight(heightStr);
        }
    };

    //体重
    private ChooseWeightDialog chooseWeightDialog;
    /**
     * 0 means no weight, following the same rules as mHeight.
     */
    private int mWeight = 0;

    public void showWeightDialog() {
        if (chooseWeightDialog == null) {
            chooseWeightDialog = new ChooseWeightDialog(rxActivity);
            chooseWeightDialog.setGetWeightDate(getWeightDate);
            mWeight = userInfo.weight;
        }
        chooseWeightDialog.show();
        // The weight dialog's setter is named setHeight, but it receives the weight value here.
        chooseWeightDialog.setHeight(mWeight);
    }


    /**
     * Keeps the picked weight for editorUserInfo and shows its label.
     */
    private ChooseWeightDialog.GetWeightDate getWeightDate = new ChooseWeightDialog.GetWeightDate() {
        @Override
        public void showWeightDate(String weightStr, int weight) {
            mWeight = weight;
            mvpView.showWeight(weightStr);
        }
    };

    //工作
    private JobConfigResponse mJobConfigResponse;
    private List<JobConfigResponse> mJobList;
    private ChooseJobDialog chooseJobDialog;
    /**
     * Last gender passed in. The job dialog reads it only when first constructed, and the partner
     * filter reads it only on the first fetch.
     */
    private int gender;


    /**
     * Stores the gender, then fetches and caches the job list before opening, or opens at once if
     * the list is cached.
     */
    public void showJobDialog(int gender) {
        this.gender = gender;
        if (mJobList == null) {
            ApiUtils.getJobConfigDate(rxActivity, new DefaultObserver<BaseResponse<List<JobConfigResponse>>>(mvpView, false) {
                @Override
                public void onSuccess(BaseResponse<List<JobConfigResponse>> response) {
                    mJobList = response.getData();
                    showJobDialog();
                }
            });
        } else {
            showJobDialog();
        }
    }

    private void showJobDialog() {
        if (chooseJobDialog == null) {
            chooseJobDialog = new ChooseJobDialog(rxActivity, gender, mJobList);
            chooseJobDialog.setGetJobDate(getJobDate);
            // The profile stores the job name, so the preselection matches by name; the dialog and
            // the save request use the id.
            if (!TextUtils.isEmpty(userInfo.occupation)) {
                for (JobConfigResponse jobConfigResponse : mJobList) {
                    if (jobConfigResponse.name.equals(userInfo.occupation)) {
                        mJobConfigResponse = jobConfigResponse;
                        break;
                    }
                }
            }
        }
        chooseJobDialog.show();
        // Passes -1 when no job is chosen or matched.
        chooseJobDialog.setJob(mJobConfigResponse == null ? -1 : mJobConfigResponse.id);
    }

    /**
     * Replaces the current job choice; editorUserInfo later compares its name with the stored
     * occupation.
     */
    private ChooseJobDialog.GetJobDate getJobDate = new ChooseJobDialog.GetJobDate() {
        @Override
        public void showJobDate(JobConfigResponse jobConfigResponse) {
            mJobConfigResponse = jobConfigResponse;
            mvpView.showJob(mJobConfigResponse);
        }
    };


    //情感
    private FeelingsResponse mFeelingsResponse;
    /**
     * Cached relationship-status options; null until the first successful fetch.
     */
    private List<FeelingsResponse> mFeelingsList;
    private ChooseFeelingsDialog chooseFeelingsDialog;
    /**
     * Replaces the current status choice and shows it.
     */
    private ChooseFeelingsDialog.GetFeelingsDate feelingsDate = new ChooseFeelingsDialog.GetFeelingsDate() {
        @Override
        public void showFeelingsDate(FeelingsResponse feelingsResponse) {
            mFeelingsResponse = feelingsResponse;
            mvpView.showFeelings(mFeelingsResponse);
        }
    };


    /**
     * Fetches and caches the options once, then opens the dialog.
     */
    public void showFeelingsDialog() {
        if (mFeelingsList == null) {
            ApiUtils.getFeelingsConfigDate(rxActivity, new DefaultObserver<BaseResponse<List<FeelingsResponse>>>(mvpView, false) {
                @Override
                public void onSuccess(BaseResponse<List<FeelingsResponse>> response) {
                    mFeelingsList = response.getData();
                    showFeelingDialog();
                }
            });
        } else {
            showFeelingDialog();
        }
    }

    private void showFeelingDialog() {
        if (chooseFeelingsDialog == null) {
            chooseFeelingsDialog = new ChooseFeelingsDialog(rxActivity, mFeelingsList);
            chooseFeelingsDialog.setGetFeelingsDate(feelingsDate);
            // Preselection by name, as with the job dialog, is done only on first construction.
            if (!TextUtils.isEmpty(userInfo.emotion)) {
                for (FeelingsResponse feelingsResponse : mFeelingsList) {
                    if (feelingsResponse.name.equals(userInfo.emotion)) {
                        mFeelingsResponse = feelingsResponse;
                        break;
                    }
                }
            }
        }
        chooseFeelingsDialog.show();
        // Passes -1 when no status is chosen or matched.
        chooseFeelingsDialog.setFeelings(mFeelingsResponse == null ? -1 : mFeelingsResponse.id);
    }


    //对象
    private List<ObjectResponse> mObjectList;
    /**
     * Filtered partner options whose isChoose flags hold the selection; the dialog listener
     * replaces the whole list.
     */
    private List<ObjectResponse> mChooseObjectList;
    private ChooseObjectDialog chooseObjectDialog;

    /**
     * The fetch and filter run only while mObjectList is null, so later calls with another gender
     * reuse the first filtered list.
     */
    public void showObjectDialog(int gender) {
        this.gender = gender;
        if (mObjectList == null) {
            ApiUtils.getObjectConfigDate(rxActivity, new DefaultObserver<BaseResponse<List<ObjectResponse>>>(mvpView, false, false, rxActivity) {
                @Override
                public void onSuccess(BaseResponse<List<ObjectResponse>> response) {
                    mObjectList = response.getData();
                    // Keeps entries whose gender is the opposite one, plus entries marked 2. With
                    // gender 1 and entries of gender 0, 1 and 2, the first and third are kept; any
                    // gender other than 1 wants 1 or 2.
                    int myGender = gender == 1 ? 0 : 1;
                    mChooseObjectList = new ArrayList<>();
                    for (int i = 0; i < mObjectList.size(); i++) {
                        ObjectResponse data = mObjectList.get(i);
                        if (data.gender == myGender || data.gender == 2) {
                            mChooseObjectList.add(data);
                        }
                    }
                    showObjectsDialog();
                }
            });
        } else {
            showObjectsDialog();
        }
    }

    private void showObjectsDialog() {
        if (chooseObjectDialog == null) {
            // Marks entries whose names appear in the stored expectation list; this is done once,
            // before the dialog is built.
            if (userInfo.expectation != null) {
                for (ObjectResponse data : mChooseObjectList) {
                    for (String expectation : userInfo.expectation) {
                        if (expectation.equals(data.name)) {
                            data.isChoose = true;
                            break;
                        }
                    }
                }

            }
            chooseObjectDialog = new ChooseObjectDialog(rxActivity, mChooseObjectList);
            chooseObjectDialog.setGetObjectDate(getObjectDate);
        }
        // Hands over the current list on every open, so the dialog starts from the flags left by
        // the last confirm.
        chooseObjectDialog.ChooseList(mChooseObjectList);
        chooseObjectDialog.show();
    }

    /**
     * The returned list replaces the filtered one, so its flags become the source for the save
     * request.
     */
    private ChooseObjectDialog.GetObjectDate getObjectDate = new ChooseObjectDialog.GetObjectDate() {
        @Override
        public void showObjectDate(List<ObjectResponse> chooseList) {
            mChooseObjectList = chooseList;
            mvpView.showObject(mChooseObjectList);
        }
    };


    /**
     * Reused across saves and cleared at the start of each attempt, so keys from an earlier
     * attempt never leak into a new request.
     */
    private Map<String, Object> params;//修改头像和头像简介等参数
    /**
     * Checks the fields in order: avatar, nickname, city, birthday, then job. The first failure
     * shows a toast and returns without a request. Fields that pass add a key only when they
     * differ from userInfo.
     */
    public void editorUserInfo(List<LocalMedia> selectList, String brief, String nickName) {
        if (params != null) {
            params.clear();
        } else {
            params = new HashMap<>();
        }
        //是否修改过值了
        boolean isHasChange = false;
        //自定义选中头像
        if (selectList != null && selectList.size() != 0) {
            isHasChange = true;
            //优先使用压缩图
            params.put("head", TextUtils.isEmpty(selectList.get(0).getCompressPath()) ? selectList.get(0).getRealPath() : selectList.get(0).getCompressPath());
        } else {
            // With no new image picked, an avatar must already exist in the profile.
            if (TextUtils.isEmpty(userInfo.head)) {
                ToastUtil.customToastFocus(rxActivity.getApplicationContext(), "请上传您的头像", 300, R.drawable.icon_toast_head);
                return;
            }
        }
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.customToastFocus(rxActivity.getApplicationContext(), "请填写您的昵称", 300, R.drawable.icon_toast_nick);
            return;
        }


        // Sent only when it differs from the stored nickname.
        if (!nickName.equals(userInfo.nick)) {
            isHasChange = true;
            params.put("nick", nickName);
        }

        // -1 means no city has been chosen or stored.
        if (mCityCode == -1) {
            ToastUtil.customToastFocus(rxActivity.getApplicationContext(), "请选择所在城市", 300, R.drawable.icon_toast_local);
            return;
        } else {
            if (mCityCode != userInfo.city) {
                isHasChange = true;
                params.put("city", mCityCode);
            }
        }
        // All three parts must be non-zero; for example 2000, 1 and 5 give "2000-1-5", which is
        // then compared with the stored string.
        if (mYear != 0 && mMonth != 0 && mDay != 0) {
            String birth = mYear + "-" + mMonth + "-" + mDay;
            if (!birth.equals(userInfo.birth)) {
                isHasChange = true;
                params.put("birth", birth);
            }
            // A height of 0 is never sent, so an unset height is not submitted.
            if (mHeight != 0) {
                if (mHeight != userInfo.height) {
                    isHasChange = true;
                    params.put("height", mHeight);
                }
            }
            if (mWeight != 0) {
                if (mWeight != userInfo.weight) {
                    isHasChange = true;
                    params.put("weight", mWeight);
                }
            }
            // A job is required: either one was picked now or the profile already has one.
            if (mJobConfigResponse == null) {
                if (TextUtils.isEmpty(userInfo.occupation)) {
                    ToastUtil.customToastFocus(rxActivity.getApplicationContext(), "请选择您的职业", 300, R.drawable.icon_toast_job);
                    return;
                }
            } else {
                // Compares by name but sends the id.
                if (!mJobConfigResponse.name.equals(userInfo.occupation)) {
                    isHasChange = true;
                    params.put("occupation", mJobConfigResponse.id);
                }
            }
            // Relationship status is optional and is sent only when it was picked and differs by
            // name.
            if (mFeelingsResponse != null) {
                if (!mFeelingsResponse.name.equals(userInfo.emotion)) {
                    isHasChange = true;
                    params.put("emotion", mFeelingsResponse.id);
                }
            }
            // Collects the ids of flagged entries and sends them whenever at least one is flagged,
            // even if they equal the stored list; with no flags nothing is sent.
            if (mChooseObjectList != null) {
                List<Integer> objectList = new ArrayList<>();
                for (ObjectResponse data : mChooseObjectList) {
                    if (data.isChoose) objectList.add(data.id);
                }
                if (objectList.size() > 0) {
                    isHasChange = true;
                    params.put("expectation", objectList);
                }

            }
            // An empty bio is never sent, so the stored bio is kept rather than cleared.
            if (!TextUtils.isEmpty(brief)) {
                if (!brief.equals(userInfo.brief)) {
                    isHasChange = true;
                    params.put("brief", brief);
                }
            }
            // Each put above also sets the flag, so a request is made exactly when the map is not
            // empty.
            if (isHasChange) {
                changeInfo(params);
            } else {
                ToastUtil.customToastAll(rxActivity, "你未修改任何信息哦", 200);
            }
        } else {
            // A missing birthday shows both the custom toast and the picture library's toast.
            ToastUtil.customToastFocus(rxActivity.getApplicationContext(), "请选择生日", 300, R.drawable.icon_toast_birth);
            ToastUtils.s(rxActivity, "请选择生日");
        }
    }


    /**
     * Must run before any dialog or save, since those read userInfo; it also seeds mCityCode so an
     * unchanged city passes validation.
     */
    public void setUserInfo(InitResponse.userBean info) {
        this.userInfo = info;
        this.mCityCode = info.city;
    }

    private ChooseHeardDialog chooseHeardDialog;

    /**
     * Opens the avatar source dialog, which is built once; choosing the album leads into the
     * permission check.
     */
    public void openPhotoAlbum() {
        if (chooseHeardDialog == null) {
            chooseHeardDialog = new ChooseHeardDialog(rxActivity);
            chooseHeardDialog.setOpenPhotoAlbum(openPhotoAlbum);
        }
        chooseHeardDialog.show();
    }


    /**
     * Sends the album choice through the storage-permission flow before the gallery opens.
     */
    private ChooseHeardDialog.OpenPhotoAlbum openPhotoAlbum = new ChooseHeardDialog.OpenPhotoAlbum() {
        @Override
        public void openPhotoAlbum() {
            checkStoragePermission();
        }
    };

    /**
     * Presets the birthday parts from a dash-separated date such as "1990-12-1"; the birthday
     * dialog overwrites them from userInfo.birth when it is first built and that value is
     * non-empty.
     */
    public void setBirth(String birth) {
        String[] str = birth.split("-");
        mYear = Integer.parseInt(str[0]);
        mMonth = Integer.parseInt(str[1]);
        mDay = Integer.parseInt(str[2]);
    }
}
