/*
 * Presenter for the "mine" screen: it lets the user pick photos from the gallery only once storage
 * read permission is held, uploads the chosen photos, loads extra user info, shows a call dialog
 * and reports app upgrades through Bugly's Beta. The photo path runs checkStoragePermission, then
 * a permission dialog or the settings dialog, then openAlbumPermission, and back into
 * checkStoragePermission once access is granted. The stored preference "sp_read_is_can" decides
 * which dialog a later denial shows. checkoutUpMsg must run before showCheckoutUpInfo, because the
 * latter reads the upgradeInfo and isUp it stores.
 */
package com.renrotra.module_mine.present;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.permission.PermissionManger;
import com.renrotra.common.permission.PermissionUtils;
import com.renrotra.common.picselector.GlideEngine;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_mine.contract.MineContract;
import com.renrotra.module_mine.ui.dialog.CallPhoneDialog;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.login.InitResponse;
import com.renrotra.net.http.response.mine.UserOtherInfo;
import com.renrotra.net.http.utils.MySpUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.util.List;

public class MinePresent extends BaseMvpPresent<MineContract.MineView> {
    /**
     * Both dialogs are built on first use and then reused on later calls.
     */
    private CommitBaseDialog commitBaseDialog, openGetPermissionDialog;
    private UpgradeInfo upgradeInfo;
    /**
     * True only when the last successful checkoutUpMsg found a newer version code than the
     * installed one.
     */
    private boolean isUp = false;
    /**
     * Photos already held, saved here so the asynchronous permission result can reopen the picker
     * with the same limit.
     */
    private int mPhotoSize;

    private CallPhoneDialog callPhoneDialog;

    private Fragment activity;

    public MinePresent(MineContract.MineView mvpView, Fragment activity) {
        super(mvpView);
        this.activity = activity;
    }

    /**
     * With permission held, this opens a multi-select image picker, whose result arrives under
     * CHOOSE_REQUEST. Up to 9 minus photoSize images can be chosen; for example, photoSize 3
     * allows 6. Without permission, the stored flag chooses the dialog. "NO", which is also the
     * default when nothing is stored, asks in-app. Any other value sends the user to system
     * settings.
     */
    public void checkStoragePermission(int photoSize) {
        mPhotoSize = photoSize;
        if (!PermissionUtils.checkReadPermissions(activity.getContext())) {
            if (MySpUtils.getString("sp_read_is_can", "NO").equals("NO")) {
                openGetPermissionDialog();
            } else {
                showGetReadDialog();
            }
        } else {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9 - photoSize)
                    .previewImage(true)
                    .minimumCompressSize(200)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .imageFormat(".png")
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(false)
                    .previewImage(true)
                    .enableCrop(false)
                    .compress(true)
                    .rotateEnabled(false)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Empty explain callback: no rationale is shown. When the library forwards to settings, the
     * flag becomes "YES", so later denials go to showGetReadDialog. When every permission is
     * granted, checkStoragePermission reruns with the saved mPhotoSize, passes the check and opens
     * the gallery.
     */
    private void openAlbumPermission() {
        PermissionManger.checkoutReadPermission(activity,
                new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {

                    }
                }, new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        MySpUtils.putString("sp_read_is_can", "YES");
                    }
                },
                new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            checkStoragePermission(mPhotoSize);
                        }
                    }
                });
    }

    /**
     * The listeners read the field, which is already assigned when a button can be tapped. Confirm
     * dismisses the dialog before requesting permission.
     */
    private void openGetPermissionDialog() {
        if (openGetPermissionDialog == null) {
            openGetPermissionDialog = CommitBaseDialog.Builder(activity.getContext())
                    .setMessage("使用手机图片，及保存文件至手机，请先同意存储权限。")
                    .setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            openGetPermissionDialog.dismiss();
                            openAlbumPermission();
                        }
                    })
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View view) {
                            openGetPermissionDialog.dismiss();
                        }
                    })
                    .build();
        }
        openGetPermissionDialog.show();
    }

    /**
     * Confirm opens the app's system detail settings through PermissionManger. The user's return
     * is not observed here, so the picker must be reopened by a new call.
     */
    private void showGetReadDialog() {
        if (commitBaseDialog == null) {
            commitBaseDialog = CommitBaseDialog.Builder(activity.getContext())
                    .setMessage("请前往系统设置，点击应用权限并打开存储权限")
                    .setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                        @Override
                        public void onClick(View view) {
                            commitBaseDialog.dismiss();
                        }
                    }).setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                        @Override
                        public void onClick(View view) {
                            commitBaseDialog.dismiss();
                            PermissionManger.getAppDetailSettingIntent(activity.getContext());
                        }
                    }).build();
        }
        commitBaseDialog.show();
    }

    public void upPhotoImages(List<LocalMedia> selectList) {
        // The observer receives the loading text shown during upload. On success, a toast appears
        // and the returned album entries go to the view's upPhotoState.
        ApiUtils.upPhotoImages(selectList, new DefaultObserver<BaseResponse<List<InitResponse.userBean.albumBean>>>(mvpView, true, true, activity.getContext(), "上传中...") {
            @Override
            public void onSuccess(BaseResponse<List<InitResponse.userBean.albumBean>> resp) {
                ToastUtil.customToastAll(activity.getContext(), "上传成功", 200);
                ((MineContract.MineView) mvpView).upPhotoState(resp.getData());
            }
        }, activity.getActivity());
    }

    public void getUserOtherInfo() {
        // No message text is passed, and both observer flags are false, unlike the upload call.
        // The view gets the response data directly.
        ApiUtils.getUserOtherInfo(activity.getActivity(), new DefaultObserver<BaseResponse<UserOtherInfo>>(mvpView, false, false, activity.getContext()) {
            @Override
            public void onSuccess(BaseResponse<UserOtherInfo> resp) {
                ((MineContract.MineView) mvpView).showOtherInfo(resp.getData());
            }
        });
    }

    public void showCallPhoneDialog() {
        // Created once with the host activity and shown again on every later call.
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(activity.getActivity());
        }
        callPhoneDialog.show();
    }

    public void checkoutUpMsg() {
        // If Beta has no upgrade info, isUp keeps its previous value and the view is not told. For
        // example, a reported versionCode of 12 against installed 11 gives true, and 11 against 11
        // gives false.
        upgradeInfo = Beta.getUpgradeInfo();
        //如果有新版本isUp是true，更新相应的文字提示
        if (upgradeInfo != null) {
            isUp = upgradeInfo.versionCode > AppUtils.getAppVersionCode();
            mvpView.showUpMsg(isUp);
        }
    }

    public void showCheckoutUpInfo() {
        // Without a prior checkoutUpMsg that found a newer version, this only shows the
        // already-latest toast.
        if ((upgradeInfo != null && isUp)) {
            Beta.checkUpgrade();
        } else {
            ToastUtil.customToastAll(activity.getContext(), "已经是最新版本了", 200);
        }
    }
}
