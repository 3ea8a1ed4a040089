/*
 * Drives the identity-verification screen for its view. It checks the entered name, ID number and
 * photo against the last verification record fetched by getIdCheckoutInfo, and runs a
 * liveness-detection session over a camera preview with a looping scan animation. It also walks
 * the user through camera and storage permission prompts before detection or gallery picking. The
 * record held in identifyResponse is shared by checkoutNameAndId and getPhoto, so both act on
 * whatever the latest fetch stored. startCheckout must run before closeCheckout or any detector
 * callback, because it creates the detector, the animation and the image reference those use.
 */
package com.renrotra.module_mine.present;

import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.renrotra.common.api.ApiUtils;
import com.renrotra.common.api.DefaultObserver;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.dialog.CommitBaseDialog;
import com.renrotra.common.permission.PermissionManger;
import com.renrotra.common.permission.PermissionUtils;
import com.renrotra.common.picselector.GlideEngine;
import com.renrotra.common.utils.DpUtils;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_mine.contract.IdentityValidationContract;
import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.mine.IdentifyResponse;
import com.renrotra.net.http.response.mine.UserOtherInfo;
import com.renrotra.net.http.utils.MySpUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.netease.nis.alivedetected.ActionType;
import com.netease.nis.alivedetected.AliveDetector;
import com.netease.nis.alivedetected.DetectedListener;
import com.netease.nis.alivedetected.NISCameraPreview;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public class IdentityValidationPresent extends BaseMvpPresent<IdentityValidationContract.IdentityValidationView> implements DetectedListener {

    private FragmentActivity activity;
    private NISCameraPreview mNisCameraPreview;
    private AliveDetector aliveDetector;
    /**
     * Pixel offset where the scan image starts; the animation also moves it up by this amount less
     * 20dp.
     */
    private int topMargin;
    private TranslateAnimation tAnim;
    private CommitBaseDialog commitBaseDialog;
    private ImageView mImageViewAnim;
    private CommitBaseDialog openGetPermissionDialog;
    private CommitBaseDialog closeCheckoutDialog;
    private CommitBaseDialog choosePhotoDialog;
    /**
     * Photo path recorded by the first checkoutNameAndId call that passes all field checks; it is
     * not replaced afterwards, so later calls compare new paths against it.
     */
    private String mPath;
    private boolean isCommit;
    /**
     * Latest record from getIdCheckoutInfo, overwritten even by a failed response's data; null
     * until a fetch stores one.
     */
    private IdentifyResponse identifyResponse;

    public IdentityValidationPresent(IdentityValidationContract.IdentityValidationView view, FragmentActivity activity) {
        super(view);
        this.activity = activity;
    }

    //检测姓名和身份证号码规则
    public void checkoutNameAndId(boolean isCommit, String name, String idNo, String path) {
        //为false时表示已审核通过的各项均未修改
        boolean isCheckout = true;
        // Each field is checked in turn: a field with status 2 may be left unchanged, and any
        // other status requires a value, where an empty one shows a toast and aborts. isCheckout
        // ends false only when the name and ID number equal the stored approved values and no new
        // photo path was given.
        if (identifyResponse != null && identifyResponse.nameStatus == 2) {
            if (identifyResponse.name.equals(name)) {
                isCheckout = false;
            }
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.customToastAll(activity, "姓名不能为空哦", 200);
            return;
        }

        // A non-approved ID number always forces isCheckout back to true, so an unchanged approved
        // name alone never skips the check.
        if (identifyResponse != null && identifyResponse.idnoStatus == 2) {
            if (!identifyResponse.idno.equals(idNo)) {
                isCheckout = true;
            }
        } else if (TextUtils.isEmpty(idNo)) {
            ToastUtil.customToastAll(activity, "身份证号码不能为空哦", 200);
            return;
        } else {
            isCheckout = true;
        }

        // A stored image with urlStatus 3 still needs a new path. Example: urlStatus 3, url
        // present, path empty passes the first empty check, then hits the second and asks for a
        // changed image.
        if (identifyResponse != null && identifyResponse.urlStatus == 2) {
            if (!TextUtils.isEmpty(path)) {
                isCheckout = true;
            }
        } else if (TextUtils.isEmpty(path) && (identifyResponse == null || TextUtils.isEmpty(identifyResponse.url))) {
            ToastUtil.customToastAll(activity, "图片不能为空", 200);
            return;
        } else if (TextUtils.isEmpty(path) && identifyResponse.urlStatus == 3) {
            ToastUtil.customToastAll(activity, "请修改图片后提交", 200);
            return;
        } else {
            isCheckout = true;
        }
        // Reached only when all three statuses are 2 and nothing changed, so the stored record is
        // shown again instead of starting detection.
        if (!isCheckout) {
            if (identifyResponse.idnoStatus == 2 && identifyResponse.urlStatus == 2 && identifyResponse.nameStatus == 2) {
                mvpView.showIdCheckoutInfo(isCommit, identifyResponse);
            } else {
                ToastUtil.customToastAll(activity, "您未修改任何数据哦", 200);
            }
            return;
        }
        // The first call to get here records the path; after that the same path is refused unless
        // a record is held whose urlStatus is 2.
        if (TextUtils.isEmpty(mPath)) {
            mPath = path;
        } else if (TextUtils.equals(mPath, path) && (identifyResponse == null || identifyResponse.urlStatus != 2)) {
            ToastUtil.customToastAll(activity, "图片未更换哦", 200);
            return;
        }

        this.isCommit = isCommit;
        // Passing every check only moves the view to the detection step; nothing is submitted
        // here.
        mvpView.checkoutStepState(true);
    }

    /**
     * The first call sizes the views and creates the detector, the animation and the listener;
     * later calls reuse them and only restart the scan and detection. Example: a 1080 px screen at
     * 3x density gives width 1080 − 360 = 720, preview height 720·4/3 = 960, a 720 square frame
     * and topMargin 720 − 180 = 540, and the scan image sweeps between 540 and 60 px.
     */
    public void startCheckout(NISCameraPreview nisCameraPreview, ImageView imageView, ImageView rectangle) {
        // mNisCameraPreview serves as the initialised marker; mImageViewAnim, tAnim and
        // aliveDetector are set only inside this same block.
        if (mNisCameraPreview == null) {
            mImageViewAnim = imageView;
            mNisCameraPreview = nisCameraPreview;
            mNisCameraPreview.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            aliveDetector = AliveDetector.getInstance();
            int appScreenWidth = ScreenUtils.getAppScreenWidth() - DpUtils.dip2px(activity, 120);
            int height = appScreenWidth * 4 / 3;
            topMargin = appScreenWidth - DpUtils.dip2px(activity, 60);
            ViewGroup.LayoutParams layoutParams = nisCameraPreview.getLayoutParams();
            layoutParams.width = appScreenWidth;
            layoutParams.height = height;
            nisCameraPreview.setLayoutParams(layoutParams);

            //设置背景的大小
            ViewGroup.LayoutParams rectangleLayoutParam = rectangle.getLayoutParams();
            rectangleLayoutParam.width = appScreenWidth;
            rectangleLayoutParam.height = appScreenWidth;
            rectangle.setLayoutParams(rectangleLayoutParam);

            //设置动画的大小
            ConstraintLayout.LayoutParams paramsAnim = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            paramsAnim.width = appScreenWidth - DpUtils.dip2px(activity, 20);
            paramsAnim.height = DpUtils.dip2px(activity, 120);
            paramsAnim.topMargin = topMargin;
            imageView.setLayoutParams(paramsAnim);

            tAnim = new TranslateAnimation(0, 0, 0, -topMargin + DpUtils.dip2px(activity, 20));
            tAnim.setDuration(1500);
            // A repeat count of −1 is Animation.INFINITE, and REVERSE mode sweeps the image up and
            // back down, 1.5 s each way, until it is cancelled.
            tAnim.setRepeatCount(-1);
            tAnim.setRepeatMode(Animation.REVERSE);
            aliveDetector.init(activity, mNisCameraPreview, "YOUR_BUSINESS_ID");
            aliveDetector.setTimeOut(1000 * 30);//设置超时时间
            aliveDetector.setDetectedListener(this);
        }

        // Reattached on every call because clearAnimation in the end callbacks detaches it from
        // the view.
        mImageViewAnim.setAnimation(tAnim);
        tAnim.start();
        aliveDetector.startDetect();
    }

    @Override
    public void onReady(boolean b) {
        // Only a false readiness result is handled: the scan stops and the view is asked to retry,
        // while true leaves detection running.
        if (!b) {
            tAnim.cancel();
            mImageViewAnim.clearAnimation();
            mvpView.checkoutState(false, "请重新检测");
        }
    }


    @Override
    public void onActionCommands(ActionType[] actionCommands) {
    }

    @Override
    public void onStateTipChanged(ActionType actionType, String currentTip) {
        // Each tip from the detector goes straight to the view as text.
        mvpView.showCheckoutInfo(currentTip);
    }

    @Override
    public void onCheck() {
    }

    @Override
    public void onPassed(boolean isPased, String statusDesc) {
        //检测结束
        tAnim.cancel();
        mImageViewAnim.clearAnimation();
        // The view gets the detector's description on success and a fixed failure message
        // otherwise.
        mvpView.checkoutState(isPased, (!isPased ? "验证失败" : statusDesc));
    }

    @Override
    public void onError(int errCode, String errMsg, String sessionId) {
        //检测错误
        tAnim.cancel();
        mImageViewAnim.clearAnimation();
        // errCode and sessionId are not passed on; the view sees only errMsg.
        mvpView.checkoutState(false, errMsg);
    }

    @Override
    public void onOverTime() {
        //超时
        mvpView.checkoutState(false, "检测超时，请重试");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both guards let onDestroy run even when startCheckout was never called.
        if (aliveDetector != null) {
            aliveDetector.stopDetect();
            aliveDetector.destroy();
        }

        //停止动画
        if (mImageViewAnim != null) {
            // tAnim needs no null check of its own, since it is created in the same block that
            // sets mImageViewAnim.
            tAnim.cancel();
            mImageViewAnim.clearAnimation();
        }
    }

    //检测是否开启权限
    public void checkoutPermission() {
        // "sp_camera_is_can" is set to "YES" in openAlbumPermission's forward-to-settings
        // callback. Until then the explanation dialog leads to a system request; after that, only
        // the settings dialog (type 1) is shown.
        if (!PermissionUtils.checkoutCheckoutIdPermission(activity)) {
            //提示开启权限
            if (MySpUtils.getString("sp_camera_is_can", "NO").equals("NO")) {
                openGetPermissionDialog();
            } else {
                showGetReadDialog(1);
            }
        } else {
            //开始检测
            mvpView.startCheckout(true);
        }
    }

    private void openGetPermissionDialog() {
        if (openGetPermissionDialog == null) {
            // Built once and reused; confirming requests camera and storage permissions through
            // openAlbumPermission.
            openGetPermissionDialog = CommitBaseDialog.Builder(activity).setMessage("使用真人活体检测，请先同意相机，读写权限。").setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                @Override
                public void onClick(View view) {
                    openGetPermissionDialog.dismiss();
                    openAlbumPermission();
                }
            }).setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                @Override
                public void onClick(View view) {
                    openGetPermissionDialog.dismiss();
                }
            }).build();
        }
        openGetPermissionDialog.show();
    }


    //调起相册权限
    private void openReadPermission() {
        // A full grant opens the gallery; being routed to settings marks sp_read_is_can, so
        // openPhoto later shows the settings dialog instead.
        PermissionManger.checkoutReadPermission(activity, new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope explainScope, List<String> list) {
            }
        }, new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope forwardScope, List<String> list) {
                MySpUtils.putString("sp_read_is_can", "YES");
            }
        }, new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    //打开相册
                    openPhoto();
                }
            }
        });
    }

    //打开相册权限
    private void openAlbumPermission() {
        PermissionManger.checkoutCheckoutIdPermission(activity, new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope explainScope, List<String> list) {
            }
        }, new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope forwardScope, List<String> list) {
                // Each permission routed to settings sets one flag by a substring of its name:
                // camera sets the camera flag, and storage-write or phone-state sets the read
                // flag.
                for (String permission : list) {
                    if (permission.contains("CAMERA")) {
                        //点击不再询问
                        MySpUtils.putString("sp_camera_is_can", "YES");
                    } else if (permission.contains("WRITE_EXTERNAL_STORAGE") || permission.contains("READ_PHONE_STATE")) {
                        //点击不再询问
                        MySpUtils.putString("sp_read_is_can", "YES");
                    }
                }
            }
        }, new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // A partial grant does nothing; detection starts only when every permission is
                // granted.
                if (allGranted) {
                    mvpView.startCheckout(true);
                }
            }
        });
    }

    //前往应用权限的dialog
    private void showGetReadDialog(int type) {
        if (commitBaseDialog == null) {
            commitBaseDialog = CommitBaseDialog.Builder(activity).setMessage(type == 1 ? "请前往系统设置，点击应用权限并打开相册和相机权限" : "请前往系统设置，点击应用权限并打开相册权限").setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                @Override
                public void onClick(View view) {
                    commitBaseDialog.dismiss();
                }
            }).setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                @Override
                public void onClick(View view) {
                    commitBaseDialog.dismiss();
                    PermissionManger.getAppDetailSettingIntent(activity);
                }
            }).build();
        }

        commitBaseDialog.show();
        // The cached dialog keeps the text of the type it was first built with, so the text is set
        // again on each show to match the current type.
        commitBaseDialog.setMsaage(type == 1 ? "请前往系统设置，点击应用权限并打开相册和相机权限" : "请前往系统设置，点击应用权限并打开相册权限");
    }

    public void getIdCheckoutInfo(boolean isCommit, String realName, String idNo, String path) {
        this.isCommit = isCommit;
        // Inside the observer, isCommit is this method's parameter, so the view gets the flag of
        // this request even if another call changes the field.
        ApiUtils.getIdCheckoutInfo(activity, isCommit, realName, idNo, path, new DefaultObserver<BaseResponse<IdentifyResponse>>(mvpView, true, true, activity) {
            @Override
            public void onSuccess(BaseResponse<IdentifyResponse> response) {
                identifyResponse = response.getData();
                mvpView.showIdCheckoutInfo(isCommit, identifyResponse);
            }

            @Override
            public void onFail(BaseResponse<IdentifyResponse> response) {
                super.onFail(response);
                // The stored record is replaced with whatever data the failed response carries,
                // which may be null, while the view is given null.
                identifyResponse = response.getData();
                mvpView.showIdCheckoutInfo(isCommit, null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors leave the previously stored record untouched.
                mvpView.showIdCheckoutInfo(isCommit, null);
            }
        });
    }

    public void getPhoto(String path) {
        // Nothing happens until a verification record has been stored.
        if (identifyResponse == null) {
            return;
        }

        // With urlStatus 0 or 1 and no picked image, the gallery opens at once; in every other
        // case the user must first confirm replacing the photo.
        if (identifyResponse.urlStatus == 0 || identifyResponse.urlStatus == 1) {
            if (TextUtils.isEmpty(path)) {
                //打开相册
                openPhoto();
            } else {
                showChangePhotoDialog();
            }
        } else {
            showChangePhotoDialog();
        }
    }

    private void showChangePhotoDialog() {
        if (choosePhotoDialog == null) {
            choosePhotoDialog = CommitBaseDialog.Builder(activity).setMessage("是否更换该张照片？").setOnConfirmClickListener("确定", new CommitBaseDialog.onConfirmClickListener() {
                @Override
                public void onClick(View view) {
                    choosePhotoDialog.dismiss();
                    openPhoto();
                }
            }).setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                @Override
                public void onClick(View view) {
                    choosePhotoDialog.dismiss();
                }
            }).build();
        }
        choosePhotoDialog.show();
    }

    //打开照片
    private void openPhoto() {
        // The read flag works like the camera flag: "NO" shows the explanation dialog, and "YES"
        // (set when routed to settings) shows settings dialog type 2.
        if (!PermissionUtils.checkReadPermissions(activity)) {
            if (MySpUtils.getString("sp_read_is_can", "NO").equals("NO")) {
                openGetReadPermissionDialog();
            } else {
                showGetReadDialog(2);
            }
        } else {
            // Picks a single compressed image with no camera button and no cropping; the result
            // returns to the activity with request code 188, which its result handling must match.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)//最大选择数量
                    .previewImage(true)// 是否可预览图片 true or false
                    .minimumCompressSize(135)// 小于135kb的图片不压缩
                    .minSelectNum(1)
                    .imageSpanCount(4)// 每行显示个数 int
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(false)// 是否显示拍照按钮 true or false
                    .previewImage(true)// 是否可预览图片 true or false
                    .enableCrop(false)
                    .compress(true)// 是否压缩 true or false
                    .rotateEnabled(false)
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .forResult(188);
        }
    }

    //打开相册权限的提示
    private void openGetReadPermissionDialog() {
        if (closeCheckoutDialog == null) {
            // Built once and reused; confirming requests read permission through
            // openReadPermission.
            closeCheckoutDialog = CommitBaseDialog.Builder(activity).setMessage("使用手机图片及人脸对比，请先同意相册权限。").setOnConfirmClickListener("开启", new CommitBaseDialog.onConfirmClickListener() {
                @Override
                public void onClick(View view) {
                    closeCheckoutDialog.dismiss();
                    openReadPermission();
                }
            }).setOnCancelClickListener("取消", new CommitBaseDialog.onCancelClickListener() {
                @Override
                public void onClick(View view) {
                    closeCheckoutDialog.dismiss();
                }
            }).build();
        }

        closeCheckoutDialog.show();
    }

    public void closeCheckout() {
        // Requires startCheckout to have run, since before that aliveDetector, tAnim and
        // mImageViewAnim are all null.
        aliveDetector.stopDetect();
        tAnim.cancel();
        mImageViewAnim.clearAnimation();
    }

    public void commitToken(String token) {
        // A verified token leads on to getUserOtherInfo, so the view hears of success only after
        // privileges are reloaded.
        ApiUtils.verifyToken(activity, token, new DefaultObserver<BaseResponse>(mvpView, false, true, activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                getUserOtherInfo();
            }
        });
    }

    public void getUserOtherInfo() {
        ApiUtils.getUserOtherInfo(activity, new DefaultObserver<BaseResponse<UserOtherInfo>>(mvpView, false, false, activity) {
            @Override
            public void onSuccess(BaseResponse<UserOtherInfo> response) {
                // Privileges are stored before the view is told the token state, so its callback
                // can read them.
                UserPrivilegeBean.setInfo(response.getData());
                mvpView.checkoutTokenState(true);
            }
        });
    }
}
